/*
 * Writes a swallowed failure to the Android error log as "<action> failed" with its stack trace.
 */
package com.velrelor;

import android.util.Log;

/** Logs a failure that the caller swallows, tagged with where it happened. */
final class ErrorReporter {
    private ErrorReporter() {
    }

    static void report(Throwable th, String tag, String action) {
        Log.e(tag, action + " failed", th);
    }
}
