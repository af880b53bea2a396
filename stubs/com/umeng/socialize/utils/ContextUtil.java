// Stand-in for com.umeng.socialize.utils.ContextUtil (Umeng share SDK): the application context UMShareAPI was given.
package com.umeng.socialize.utils;

import android.content.Context;

public final class ContextUtil {
    private static Context context;

    private ContextUtil() {
    }

    public static void setContext(Context c) {
        context = c;
    }

    public static Context getContext() {
        return context;
    }
}
