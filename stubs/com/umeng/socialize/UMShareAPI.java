// Stand-in for com.umeng.socialize.UMShareAPI (Umeng share SDK): get(Context) starts the SDK once.
package com.umeng.socialize;

import android.content.Context;

import com.umeng.socialize.utils.ContextUtil;

public final class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            ContextUtil.setContext(context.getApplicationContext());
            instance = new UMShareAPI();
        }
        return instance;
    }
}
