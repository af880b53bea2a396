/*
 * Appends log lines to one file whose directory, name and line prefix are set through setConfig.
 * log and logException each turn their input into a single entry and pass it to writeEntries.
 * writeEntries builds the line and writes it, and starts the file over when it would grow past a
 * size limit.
 */
package com.alipay.apdid.log;

import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class LogWriter {

    private static String logDir = "";

    private static String logFileName = "";

    /** Prefix written at the start of every entry line */
    private static String header = "";

    public synchronized static void log(String data) {
        List<String> list = new ArrayList<String>();
        list.add(data);
        writeEntries(list);
    }

    public synchronized static void setConfig(String fileDir, String fileName,
                                              String entryTitle) {
        logDir = fileDir;
        logFileName = fileName;
        header = entryTitle;
    }

    public synchronized static void logException(Throwable e) {
        // A null throwable still writes a line, with an empty entry after the prefix.
        String stackException = "";
        List<String> list = new ArrayList<String>();
        if (e != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            stackException = sw.toString();
        }
        list.add(stackException);
        writeEntries(list);
    }

    private synchronized static void writeEntries(List<String> entries) {
        // Until setConfig supplies a non-blank file name and header, every log call is dropped
        // without notice.
        if (CommonUtils.isBlank(logFileName)||CommonUtils.isBlank(header)) {
            return;
        }
        StringBuffer buf = new StringBuffer();
        buf.append(header);
        String entryMessage = "";
        for (String entry : entries) {
            // Each entry is joined as ", " plus its text, so one entry gives the header, the entry
            // and a newline.
            entryMessage = ", " + entry;
            buf.append(entryMessage);
        }
        buf.append("\n");

        // Any failure to create or write the file is swallowed, so logging never throws to the
        // caller.
        try {
        	File path = new File(logDir);
            if (!path.exists()) {
                path.mkdirs();
            }
            File logFile = new File(logDir,logFileName);
            if (!logFile.exists()) {
                logFile.createNewFile();
            }

            // append while the file stays within 51200 bytes, otherwise start it over
            FileWriter writer = null;
            // Example: a 51000-byte file and a 300-character line give 51300, so the file is
            // overwritten with just that line.
            long allowSize = logFile.length() + buf.length();
            if (allowSize <= 51200L) {
                writer = new FileWriter(logFile, true);
            } else {
                writer = new FileWriter(logFile);
            }
            try {
                writer.write(buf.toString());
                writer.flush();
            } finally {
                writer.close();
            }
        } catch (Exception e) {

        }
    }
}
