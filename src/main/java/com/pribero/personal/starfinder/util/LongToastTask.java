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
        Looper.loop();
    }
}
