/*
 * Shows a long toast from a background thread by giving that thread its own looper for the toast
 * to use.
 */
package com.pribero.personal.starfinder.util;

import android.os.Looper;
import android.widget.Toast;

import com.pribero.personal.starfinder.StarsApplication;

final class LongToastTask implements Runnable {

    private String text;

    LongToastTask(String text) {
        this.text = text;
    }

    @Override public final void run() {
        Looper.prepare();
        Toast.makeText(StarsApplication.getAppContext(), text, Toast.LENGTH_LONG).show();
        // Quits once the toast is gone, so the thread ends.
        new android.os.Handler().postDelayed(Looper.myLooper()::quitSafely, 5000);
        // Blocks this thread until quitSafely runs five seconds later.
        Looper.loop();
    }
}
