// Stand-in for com.umeng.socialize.utils.Log (Umeng share SDK).
package com.umeng.socialize.utils;

public final class Log {
    private static final String TAG = "umengsocial";

    private Log() {
    }

    public static void um(String msg) {
        android.util.Log.i(TAG, msg);
    }
}
