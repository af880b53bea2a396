// Stand-in for com.bumptech.glide.Glide (Glide 4) under its obfuscated name; a(Activity) and b(Context) are with(..).
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public final class c {
    private c() {
    }

    public static RequestManager a(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager b(Context context) {
        return Glide.with(context);
    }
}
