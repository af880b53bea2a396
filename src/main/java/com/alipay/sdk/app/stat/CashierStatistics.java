/*
 * Collects cashier payment statistics in a static StatisticsReporter and uploads them once per
 * payment; the class also serves as a JSON codec for Collection types. init creates the reporter,
 * and the log methods add entries or errors to it. reportStatistics formats them with order
 * numbers parsed from the pay order string, starts a StatisticsUploadTask thread and drops the
 * reporter. serialize, deserialize and supports convert between collections and JSONArray,
 * encoding and decoding each element.
 */
package com.alipay.sdk.app.stat;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.json.codec.JsonDecoder;
import com.alipay.json.codec.JsonEncoder;
import com.alipay.json.codec.ObjectDeserializer;
import com.alipay.json.codec.ObjectSerializer;

import org.json.compat.JSONArray;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeSet;

public class CashierStatistics implements ObjectSerializer, ObjectDeserializer
{


    /**
     * Null until init runs and again after each reportStatistics; while it is null, every log call
     * does nothing.
     */
    private static StatisticsReporter reporter;

    /**
     * Returns an empty string for empty input or when none of the four keys has a value; the keys
     * found are joined as key=value in a fixed order, separated by ';'.
     */
    public static String extractBizParams(String bizParams){
        if(TextUtils.isEmpty(bizParams)){
            return "";
        }

        String[] params = bizParams.split("&");
        if(params.length == 0)
            return "";

        String bizType = null;
        String bizNo = null;
        String tradeNo = null;
        String userId = null;

        // Pieces are matched with contains, not by exact key, and the first non-empty value for
        // each key wins. Example: biz_type="pay"&out_trade_no=1&trade_no=2 gives
        // biz_type=pay;trade_no=2, since out_trade_no is kept out of the trade_no match.
        for (String param : params) {
            if(TextUtils.isEmpty(bizType) && param.contains("biz_type")){
                bizType = extractParamValue(param);
            }
            if(TextUtils.isEmpty(bizNo) && param.contains("biz_no")){
                bizNo = extractParamValue(param);
            }
            if(TextUtils.isEmpty(tradeNo) && param.contains("trade_no") && !param.startsWith("out_trade_no")){
                tradeNo = extractParamValue(param);
            }
            if(TextUtils.isEmpty(userId) && param.contains("app_userid")){
                userId = extractParamValue(param);
            }
        }


        StringBuilder sb = new StringBuilder();
        if(!TextUtils.isEmpty(bizType)){
            sb.append("biz_type=" + bizType + ";");
        }
        if(!TextUtils.isEmpty(bizNo)){
            sb.append("biz_no=" + bizNo + ";");
        }
        if(!TextUtils.isEmpty(tradeNo)){
            sb.append("trade_no=" + tradeNo + ";");
        }
        if(!TextUtils.isEmpty(userId)){
            sb.append("app_userid=" + userId + ";");
        }
        String ret = sb.toString();
        if(ret.endsWith(";")){
            ret = ret.substring(0, ret.length() - 1);
        }
        return ret;
    }

    /**
     * Takes the text between the first and second '=' with double quotes removed, so a=b=c gives
     * b; a piece with no '=' or nothing after it gives null.
     */
    private static String extractParamValue(String param){
        String[] values = param.split("=");
        if(values.length > 1){
            String value = values[1];
            if(value.contains("\"")){
                value = value.replaceAll("\"", "");
            }
            return value;
        }
        return null;
    }

    /**
     * Checks run in order, so Collection and Set resolve to HashSet, SortedSet to TreeSet and List
     * to ArrayList. EnumSet takes its element class from the first type argument. Other classes
     * are built with their no-argument constructor, and a failure becomes
     * IllegalArgumentException.
     */
    private static Collection<Object> createCollection(Class<?> collectionClass, Type type) {
        if (collectionClass == AbstractCollection.class) return new ArrayList<Object>();
        if (collectionClass.isAssignableFrom(HashSet.class)) return new HashSet<Object>();
        if (collectionClass.isAssignableFrom(LinkedHashSet.class)) return new LinkedHashSet<Object>();
        if (collectionClass.isAssignableFrom(TreeSet.class)) return new TreeSet<Object>();
        if (collectionClass.isAssignableFrom(ArrayList.class))
            return new ArrayList<Object>();
        if (collectionClass.isAssignableFrom(EnumSet.class)) {
            Type elemType = type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            return EnumSet.noneOf((Class) elemType);
        }

        try {
            return (Collection<Object>) collectionClass.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("create instane error, class " + collectionClass.getName());
        }
    }
    /**
     * Does nothing before init. payOrderStr must be non-null whenever errors were recorded,
     * because it is split without a check.
     */
    public static synchronized void reportStatistics(Context context, String payOrderStr)
    {
        String tradeNo = null;
        if(reporter != null)
        {
            StatisticsReporter record = reporter;
            String payload;
            // nothing is sent unless errors were recorded
            if(TextUtils.isEmpty(record.errorInfo))
            {
                // An empty payload still starts the upload task, which then only retries a record
                // saved earlier.
                payload = "";
            } else
            {
                String[] params = payOrderStr.split("&");
                String outTradeNo;
                if(params != null)
                {
                    outTradeNo = null;
                    for(String param : params)
                    {
                        // Only pieces with exactly one '=' count, so a value that contains '=' is
                        // ignored; keys match case-insensitively, and quotes are stripped.
                        String[] pair = param.split("=");
                        if(pair != null && pair.length == 2)
                        {
                            if(pair[0].equalsIgnoreCase("partner"))
                                pair[1].replace("\"", "");
                            else if(pair[0].equalsIgnoreCase("out_trade_no"))
                                outTradeNo = pair[1].replace("\"", "");
                            else if(pair[0].equalsIgnoreCase("trade_no"))
                                tradeNo = pair[1].replace("\"", "");
                        }
                    }
                } else
                {
                    outTradeNo = null;
                }
                String normalizedTradeNo = StatisticsReporter.normalize(tradeNo);
                String normalizedOutTradeNo = StatisticsReporter.normalize(outTradeNo);
                // Fields are the trade number, the out trade number, and the out trade number
                // normalized a second time, with '-' in the unused slots.
                record.orderInfo = String.format("%s,%s,-,%s,-,-,-", normalizedTradeNo, normalizedOutTradeNo,
                        StatisticsReporter.normalize(normalizedOutTradeNo));
                payload = String.format("[(%s),(%s),(%s),(%s),(%s),(%s),(%s),(%s),(%s),(%s)]", record.head,
                        record.orderInfo, record.appInfo, record.sdkInfo, record.deviceInfo, record.networkInfo,
                        record.sessionInfo, record.extraInfo, record.errorInfo, record.tail);
            }
            new Thread(new StatisticsUploadTask(context, payload)).start();
            // Cleared after every report, so each payment's statistics go out once and init must
            // run again before more logging.
            reporter = null;
        }
    }

    /**
     * Keeps an existing reporter, so entries gathered since the last report are not discarded.
     */
    public static void init(Context context)
    {
        if(reporter == null)
            reporter = new StatisticsReporter(context);
    }

    public static synchronized void logInfo(String category, String name, String message)
    {
        if(reporter != null)
            reporter.addEntry(category, name, message);
    }

    public static synchronized void logError(String category, String name, Throwable throwable)
    {
        if(reporter != null)
            reporter.addError(category, name, throwable);
    }

    /**
     * Uses the throwable's simple class name as the entry name.
     */
    public static synchronized void logException(String category, Throwable throwable)
    {
        if(reporter != null && throwable.getClass() != null)
            reporter.addError(category, throwable.getClass().getSimpleName(), throwable);
    }
    /*
    * 就是把obj ...转了一个json
    * */
    @Override
    public Object serialize(Object obj)
    {
        // obj must be Iterable; each element is encoded on its own and the results are returned as
        // a List.
        List list = new ArrayList();
        for(Iterator iterator = ((Iterable)obj).iterator(); iterator.hasNext(); list.add(JsonEncoder.encode(iterator.next())));
        return list;
    }

    @Override
    public Object deserialize(Object obj, Type type)
    {
        Object result = null;//就是个collection
        // Only an exact JSONArray is converted; any other input returns null.
        if(obj.getClass().equals(JSONArray.class))
        {
            Class rawClass = com.scwang.smartrefresh.header.flyrefresh.CommonUtils.getRawClass(type);
            JSONArray array = (JSONArray)obj;
            result = createCollection(rawClass, type);
            // Without a type argument the element type is unknown, so raw collection types are
            // rejected.
            if(type instanceof ParameterizedType)
            {
                Type elementType = ((ParameterizedType)type).getActualTypeArguments()[0];
                for(int i = 0; i < array.length(); i++)
                    ((Collection)result).add(JsonDecoder.decode(array.get(i), elementType));

            } else
            {
                throw new IllegalArgumentException("Does not support the implement for generics.");
            }
        }
        return result;
    }

    @Override
    public boolean supports(Class<?> clazz)
    {
        // Claims every Collection subtype, interfaces included, which createCollection then
        // resolves.
        return Collection.class.isAssignableFrom(clazz);
    }

}
