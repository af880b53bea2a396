/*
 * An eager singleton whose getContext returns null until init is called. init keeps the
 * application context rather than the context passed in, and calls UMShareAPI.get with it.
 */
package com.pribero.personal.starfinder.share;

import android.content.Context;

import com.umeng.socialize.UMShareAPI;

/**
 * Holds the application context and starts the Umeng share API once.
 */
public final class ShareManager {

    private static final ShareManager instance = new ShareManager();

    private Context context;

    public static ShareManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        UMShareAPI.get(this.context);
    }

    public Context getContext() {
        return context;
    }
}
