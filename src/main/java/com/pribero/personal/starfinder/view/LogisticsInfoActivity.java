/*
 * Shows a parcel's tracking page in a WebView. initView sets the title and the WebView settings
 * before requestData loads the URL passed as "logisticsInfo". The back arrow closes the screen.
 */
package com.pribero.personal.starfinder.view;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribero.personal.starfinder.R;

/**
 * The tracking page of a parcel: the URL comes under "logisticsInfo".
 */
public class LogisticsInfoActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_moddle)
    TextView tvModdle;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_logistics_info;
    }

    @Override
    public void initView() {
        tvModdle.setText(R.string.orders_logistics_title);
        // JavaScript and DOM storage are switched on so that scripted tracking pages can render.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书校验失败时取消加载
            }
        });
    }

    @Override
    public void requestData() {
        // The URL is taken straight from the intent extra, with no change.
        webView.loadUrl(getIntent().getStringExtra("logisticsInfo"));
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
