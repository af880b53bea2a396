/*
 * Formats one log record as a comma-separated line. The line starts with a yyyyMMddHHmmssSSS
 * timestamp, followed by source, category, action and code, then three detail fields, each
 * shortened to at most 20 characters.
 */
package com.alipay.apdid.log;

import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class LogEntry {

    private String source;

    private String category;

    private String action;

    private String code;

    private String detailOne;

    private String detailTwo;

    private String detailThree;

    /**
     * Values are stored as given; no field is checked or trimmed here.
     */
    public LogEntry(String source,
                    String category,
                    String action,
                    String code,
                    String detailOne,
                    String detailTwo,
                    String detailThree) {
        super();
        this.source = source;
        this.category = category;
        this.action = action;
        this.code = code;
        this.detailOne = detailOne;
        this.detailTwo = detailTwo;
        this.detailThree = detailThree;
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // The timestamp is taken when toString runs, not when the entry was built, so two calls
        // can give different lines.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Calendar time = Calendar.getInstance();
        Date date = time.getTime();
        StringBuffer buf = new StringBuffer(dateFormat.format(date));
        // A null field is appended as the text null by string concatenation.
        buf.append("," + source);
        buf.append("," + category);
        buf.append("," + action);
        buf.append("," + code);
        // detail fields are cut to their first 20 characters
        if(CommonUtils.isBlank(detailOne)||detailOne.length()<20) {
        	buf.append("," + detailOne);
        }else{
        	String temp = detailOne.substring(0,20);
        	buf.append("," + temp);
        }
        if(CommonUtils.isBlank(detailTwo)||detailTwo.length()<20) {
        	buf.append("," + detailTwo);
        }else{
        	String temp = detailTwo.substring(0,20);
        	buf.append("," + temp);
        }
        if(CommonUtils.isBlank(detailThree)||detailThree.length()<20) {
        	buf.append("," + detailThree);
        }else{
        	String temp = detailThree.substring(0,20);
        	buf.append("," + temp);
        }
        
        return  buf.toString();
    }
}
