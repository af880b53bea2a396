// Stand-in for the Alipay SDK's statistics record: ten comma-joined sections; entries and errors are appended as
// "category,name,text" parts separated by "^".
package com.alipay.sdk.app.stat;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StatisticsReporter {
    public String head;
    public String orderInfo;
    public String appInfo;
    public String sdkInfo;
    public String deviceInfo;
    public String networkInfo;
    public String sessionInfo;
    public String extraInfo;
    public String errorInfo;
    public String tail;

    public StatisticsReporter(Context context) {
        head = normalize(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
        orderInfo = "-";
        appInfo = normalize(context.getPackageName());
        sdkInfo = "-";
        deviceInfo = normalize(Build.MODEL) + "," + Build.VERSION.SDK_INT;
        networkInfo = "-";
        sessionInfo = "-";
        extraInfo = "-";
        errorInfo = "";
        tail = "-";
    }

    /** Blank gives "-"; the separators of the record format are replaced by spaces. */
    public static String normalize(String value) {
        if (value == null || value.trim().isEmpty()) return "-";
        return value.replaceAll("[,()\\[\\]^]", " ");
    }

    public void addEntry(String category, String name, String message) {
        extraInfo = append(extraInfo, normalize(category) + "," + normalize(name) + "," + normalize(message));
    }

    public void addError(String category, String name, Throwable throwable) {
        errorInfo = append(errorInfo, normalize(category) + "," + normalize(name) + ","
                + normalize(Log.getStackTraceString(throwable)));
    }

    private static String append(String current, String part) {
        return current == null || current.isEmpty() || "-".equals(current) ? part : current + "^" + part;
    }
}
