/*
 * Adapts a LogCleaner to Runnable so its cleanup can run on a thread; only JSONException is caught
 * and logged, and any other exception still leaves run.
 */
package com.alipay.apdid.log;

import android.util.Log;

import org.json.JSONException;

/** Runs one log cleanup on its own thread; a failed cleanup is logged and left for the next run. */
final class LogCleanTask implements Runnable {
    private final LogCleaner cleaner;

    LogCleanTask(LogCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public final void run() {
        try {
            cleaner.cleanOldLogs();
        } catch (JSONException e) {
            Log.e("LogCleanTask", "cleanOldLogs", e);
        }
    }
}
