/*
 * Shows a short toast of a string resource from a background thread, preparing a looper there
 * first.
 */
package com.pribero.personal.starfinder.util;

import android.os.Looper;
import android.widget.Toast;

import com.pribero.personal.starfinder.StarsApplication;

final class ToastResTask implements Runnable {

    private int resId;

    ToastResTask(int resId) {
        this.resId = resId;
    }

    @Override public final void run() {
        Looper.prepare();
        // resId goes to the resource-id overload of makeText, which looks up the text through the
        // application context.
        Toast.makeText(StarsApplication.getAppContext(), resId, Toast.LENGTH_SHORT).show();
        // Quits once the toast is gone, so the thread ends.
        new android.os.Handler().postDelayed(Looper.myLooper()::quitSafely, 5000);
        Looper.loop();
    }
}
