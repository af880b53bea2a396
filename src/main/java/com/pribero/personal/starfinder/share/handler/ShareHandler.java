/*
 * Builds a Umeng ShareAction from a ShareRequest and registers itself as the callback. Umeng's
 * start, result, error and cancel events become calls on the ShareResultListener.
 */
package com.pribero.personal.starfinder.share.handler;

import android.app.Activity;

import com.pribero.personal.starfinder.share.listener.ShareResultListener;
import com.pribero.personal.starfinder.share.model.ShareRequest;
import com.pribero.personal.starfinder.share.type.ShareType;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares through Umeng and reports to the listener: 1 success, 0 failure, 2 cancelled.
 */
public class ShareHandler implements UMShareListener {

    private final ShareResultListener listener;

    public ShareHandler(ShareResultListener listener) {
        this.listener = listener;
    }

    public void share(Activity activity, ShareRequest request) {
        String text = request.getTitle();
        // A link is shared as the title, one space, then the URL, while a TEXT request shares the
        // title alone.
        if (request.getType() == ShareType.LINK) {
            text = text + " " + request.getUrl();
        }
        new ShareAction(activity)
                .setPlatform(request.getShareMedia())
                .withText(text)
                .setCallback(this)
                .share();
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
        listener.showShareLoading();
    }

    @Override
    public void onResult(SHARE_MEDIA media) {
        // Every successful callback maps to 1, whatever the platform.
        listener.onShareResult(1);
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable throwable) {
        // On error the listener gets onShareError first and then onShareResult(0), in that order.
        listener.onShareError();
        listener.onShareResult(0);
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
        listener.onShareResult(2);
    }
}
