/*
 * Runs a once-per-second countdown by reposting itself on the main looper, so the listener always
 * runs on the UI thread.
 */
package com.pribero.personal.starfinder.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Counts seconds down on the main thread. Start it with obtainMessage(0, Long seconds).sendToTarget();
 * it reports each remaining second through onTick and calls onFinish instead of onTick(0).
 */
public class CountdownHandler extends Handler {

    private CountdownListener listener;

    public CountdownHandler() {
        super(Looper.getMainLooper());
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        // obj must be a Long; any other object, or null, throws here.
        long seconds = (Long) msg.obj;
        if (seconds <= 0) {
            if (listener != null) {
                listener.onFinish(true);
            }
            return;
        }
        if (listener != null) {
            listener.onTick(seconds);
        }
        // Reposts with the same what, so removeMessages(what) stops the countdown. A start of 3
        // gives onTick 3, 2, 1, then onFinish(true) about three seconds later.
        sendMessageDelayed(obtainMessage(msg.what, seconds - 1), 1000);
    }

    public interface CountdownListener {
        void onTick(long totalSeconds);

        void onFinish(boolean complete);
    }
}
