// Stand-in for com.alipay.sdk.util.PreferenceUtils (Alipay SDK): strings in the SDK's shared preferences.
package com.alipay.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceUtils {
    private static final String NAME = "alipay_sdk_prefs";

    private PreferenceUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
