/*
 * Registers one receiver on the activity for the user-info and login-result broadcasts while a
 * view is attached, and passes each broadcast on to that view. attachView registers only when no
 * view is set, so later calls just swap the view. detachView unregisters and clears the view, so
 * attach and detach must be paired around the activity's life.
 */
package com.pribero.personal.starfinder.view.personalview.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Brings the app's user broadcasts to a view while it is attached: "UPDATE_USERINFO" (profile
 * changed, logout) and the login result LoginActivity sends.
 */
public class PayPresenter {

    public static final String ACTION_UPDATE_USERINFO = "UPDATE_USERINFO";
    public static final String ACTION_LOGIN_RESULT = "com.pribero.personal.starfinder.LOGIN_RESULT";

    private final Activity activity;
    private PayView view;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Login results go to onLoginResult first, but every broadcast, login ones included,
            // then reaches both handleUserInfoUpdate and handleIntent, so a view must check the
            // action itself.
            if (view == null) return;
            if (ACTION_LOGIN_RESULT.equals(intent.getAction())) view.onLoginResult(intent);
            view.handleUserInfoUpdate(intent);
            view.handleIntent(intent);
        }
    };

    public PayPresenter(Activity activity) {
        this.activity = activity;
    }

    public void attachView(PayView view) {
        if (this.view == null) {
            IntentFilter filter = new IntentFilter(ACTION_UPDATE_USERINFO);
            filter.addAction(ACTION_LOGIN_RESULT);
            // From Android 13 on, the receiver is registered as not exported, so broadcasts from
            // other apps do not reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.registerReceiver(receiver, filter);
            }
        }
        this.view = view;
    }

    public void detachView() {
        // Unregistering only while a view is set avoids the IllegalArgumentException
        // unregisterReceiver throws for a receiver that is not registered.
        if (view != null) activity.unregisterReceiver(receiver);
        view = null;
    }

    /** The calls a view gets; each one it does not need stays empty. */
    public interface PayView {
        default void onLoginResult(Intent intent) {
        }

        default void handleUserInfoUpdate(Intent intent) {
        }

        default void handleIntent(Intent intent) {
        }
    }
}
