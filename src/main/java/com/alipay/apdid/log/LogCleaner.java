/*
 * Uploads the newest finished log file in a directory and deletes the older files, on a background
 * thread that start() launches. Files are ordered by name, so the names must sort by day. A file
 * named with today's yyyyMMdd date plus .log is treated as still in use and kept.
 */
package com.alipay.apdid.log;

import com.alipay.apdid.client.impl.ApdidProvider;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogCleaner {
    private File logDir = null;
    private ApdidProvider logUploader = null;

    public LogCleaner(String logDir, ApdidProvider logUploader) {
        this.logDir = new File(logDir);
        this.logUploader = logUploader;
    }

    private static String buildErrorJson(String data) {
        JSONObject jsonObj = new JSONObject();
        String str = "";
        try {
            jsonObj.put("type", "id");
            jsonObj.put("error", data);
        } catch (Exception ex) {
            return str;
        }
        str = jsonObj.toString();
        return str;
    }

    final synchronized void cleanOldLogs() throws JSONException {
        if ((this.logDir != null) && (this.logDir.exists())
            && (this.logDir.isDirectory()) && (this.logDir.list().length != 0)) {
            List<String> fileList = new ArrayList();
            for (String fileName : this.logDir.list()) {
                fileList.add(fileName);
            }
            Collections.sort(fileList);
            // After sorting, the last name is taken as the newest file.
            String lastString = fileList.get(fileList.size() - 1);
            int deleteFileListSize = fileList.size();

            Date date = Calendar.getInstance().getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            String pickString = dateFormat.format(date) + ".log";
            // Today's file is skipped and left out of deletion; if it is the only file, nothing
            // happens. Example: names A, B and today's C give lastString B and a delete count of
            // 2.
            if (lastString.equals(pickString)) {
                if (fileList.size() < 2) {
                    return;
                }
                lastString = fileList.get(fileList.size() - 2);
                deleteFileListSize--;
            }
            String jsonStr = CommonUtils.readFile(this.logDir.getAbsolutePath(),
                lastString);
            // The file content goes in as the error field of a JSON object whose type is "id"; a
            // JSONException from reportData reaches the caller.
            jsonStr = buildErrorJson(jsonStr);
            boolean ret = this.logUploader.reportData(jsonStr);
            // On a failed report the delete count drops by one, so the file just read survives for
            // the next run; in the example only A is then deleted, because the loop removes the
            // oldest names first.
            if (!ret) {
                deleteFileListSize--;
            }
            for (int i = 0; i < deleteFileListSize; i++) {
                String deleteFileName = fileList.get(i);
                File deleteFile = new File(this.logDir, deleteFileName);
                deleteFile.delete();
            }
        }
    }

    public final void start() {
        Thread thread = new Thread(new LogCleanTask(this));
        thread.start();
    }
}
