/*
 * Shows a web page in a WebView. initView reads the URL and title from the intent extras under
 * URL_KEY and TITLE_KEY, shows the title, configures the WebView with the same settings as the
 * service screen, and loads the URL. The back arrow finishes the activity. requestData does
 * nothing, because the page comes from the intent.
 */
package com.pribero.personal.starfinder.view;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribero.personal.starfinder.R;

public class CommonWebViewActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_moddle)
    TextView tvModdle;
    @BindView(R.id.web_view)
    WebView webView;
    private String url;
    private String title;
    /**
     * Senders should put the URL and title under these constants, since initView looks up exactly
     * these key strings.
     */
    public static String URL_KEY = "url";
    public static String TITLE_KEY = "titil";

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_common_webview;
    }

    @Override
    public void initView() {
        // A missing extra leaves url or title null, and that null is passed as is to setText and
        // loadUrl.
        url = getIntent().getStringExtra(URL_KEY);
        title = getIntent().getStringExtra(TITLE_KEY);
        tvModdle.setText(title);
        //获得WebSettings对象
        WebSettings webSettings = webView.getSettings();
        //是否允许执行js，默认为false
        webSettings.setJavaScriptEnabled(true);
        //禁用保存表单数据
        webSettings.setSaveFormData(false);
        //是否允许保存密码，默认为true
        webSettings.setSavePassword(false);
        //设置是否支持缩放
        webSettings.setSupportZoom(true);
        //是否允许访问文件，默认为true,如果允许可能会存在安全隐患，建议设为false
        webSettings.setAllowFileAccess(true);
        //是否启动内置缩放装置
        webSettings.setBuiltInZoomControls(true);
        // 建议使用该方法，传入枚举常量（NARROW_COLUMNS，NORMAL，SINGLE_COLUMN）
        // 根据站点布局，适应单列布局， 它强制所有内容在单列视图中显示，设置适应屏幕宽度。
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //是否允许JS打开新窗口，默认为false
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        //使用wide viewport
        webSettings.setUseWideViewPort(true);

        webSettings.setDomStorageEnabled(true);


        // A certificate error cancels the load, so no page is shown after a failed SSL check.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书校验失败时取消加载
            }
        });
        webView.loadUrl(url);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Nothing to fetch here; all content comes from the intent URL.
     */
    @Override
    public void requestData() {

    }
}
