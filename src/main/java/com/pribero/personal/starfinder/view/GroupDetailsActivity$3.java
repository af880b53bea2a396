package com.pribero.personal.starfinder.view;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class GroupDetailsActivity$3 extends WebViewClient {
    GroupDetailsActivity$3(GroupDetailsActivity activity) {
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
