// Stand-in for com.umeng.commonsdk.UMConfigure (Umeng common SDK). No statistics are sent from here; it only keeps
// the settings it is given.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    static boolean logEnabled;
    static String appKey;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        // deviceType is ignored here, while the Umeng SDK records it.
        appKey = pushSecret;
    }
}
