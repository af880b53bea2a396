/*
 * WebView client for the product details page that cancels any page load hitting an SSL
 * certificate error instead of continuing.
 */
package com.pribero.personal.starfinder.view;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class GroupBuyWebViewClient extends WebViewClient {
    GroupBuyWebViewClient(GroupBuyActivity activity) {
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
