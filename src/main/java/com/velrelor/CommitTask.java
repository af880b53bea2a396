/*
 * Commits a SharedPreferences editor on an AsyncTask worker thread, and reports any failure to
 * ErrorReporter instead of throwing.
 */
package com.velrelor;

import android.content.SharedPreferences;
import android.os.AsyncTask;

/** Commits a SharedPreferences editor off the calling thread. */
final class CommitTask extends AsyncTask {
    private SharedPreferences.Editor editor = null;

    CommitTask(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    private Void commitEditor() {
        try {
            // A null editor makes the task do nothing and still return null.
            if (this.editor != null) {
                // commit() writes synchronously, so the write blocks this worker thread, not the
                // thread that calls execute.
                this.editor.commit();
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, "SPUtil", "commit");
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return commitEditor();
    }
}
