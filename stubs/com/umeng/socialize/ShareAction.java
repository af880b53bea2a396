// Stand-in for com.umeng.socialize.ShareAction (Umeng share SDK). The text is handed to the platform's app with a
// plain ACTION_SEND; when that app is not installed the listener hears onError, as with the real SDK.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final SHARE_MEDIA media = platform;
        if (callback != null) callback.onStart(media);
        Throwable error = null;
        try {
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text)
                    .setPackage(media.getPackageName());
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                throw new ActivityNotFoundException(media + " is not installed");
            }
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            error = e;
        }
        final Throwable result = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                // onResult arrives as soon as the other app has started, and onCancel is never
                // called; the Umeng SDK reports the outcome after the user returns from the
                // platform.
                if (result == null) callback.onResult(media);
                else callback.onError(media, result);
            }
        });
    }
}
