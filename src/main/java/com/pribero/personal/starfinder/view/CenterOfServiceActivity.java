/*
 * Shows a service-center screen. initView sets up the WebView. requestData then fetches a response
 * on an io thread and, on the main thread, loads its URL into the WebView and keeps its phone
 * number in tel. Tapping the connect row opens a bottom-anchored dialog built by showTipsDialog,
 * whose shared listener either dismisses it or dials tel. The two feedback rows open
 * FeedBackActivity with TYPE "1" or "2". The dialog field links the builder and the listener:
 * showTipsDialog stores each new dialog there, and the listener dismisses through that field.
 */
package com.pribero.personal.starfinder.view;

import android.app.Dialog;
import android.net.http.SslError;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.BaseResponseInfo;
import com.pribero.personal.starfinder.util.FileUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 服务中心界面
 */
public class CenterOfServiceActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_moddle)
    TextView tvModdle;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.connect_service)
    LinearLayout connectService;
    @BindView(R.id.feed_dpt)
    LinearLayout feed_dpt;
    @BindView(R.id.feed_back)
    LinearLayout feedBack;
    /**
     * Phone number from the last response with status 200. It stays null until such a response
     * arrives, and whatever it holds is passed as is to the dialog text and to callPhone.
     */
    private String tel;
    /**
     * Most recently shown tips dialog. Each connect tap replaces it, and the click listener
     * dismisses whichever dialog is stored here.
     */
    private Dialog dialog;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_service_center;
    }

    @Override
    public void initView() {
        tvModdle.setText("");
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
        // 根据站点布局，适应单列布局， 它强制所有内容在单列视图中显示，并适应屏幕宽度。
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //是否允许JS打开新窗口，默认为false
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        //是否开启DOM存储API功能
        webSettings.setDomStorageEnabled(true);
        //使用wide viewport
        webSettings.setUseWideViewPort(true);
        // Any SSL certificate error cancels the page load instead of proceeding, so a page whose
        // certificate check fails shows nothing.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书校验失败时取消加载
            }
        });

    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Single handler for the three rows; the back arrow uses the separate no-argument overload.
     */
    @OnClick({R.id.connect_service, R.id.feed_back, R.id.feed_dpt})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.connect_service:
                // A new dialog is built on every tap. The listener switches on the clicked view's
                // id: cancel only dismisses, while call_phone first dials tel and then dismisses.
                showTipsDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.cancel:
                                dialog.dismiss();
                                break;
                            case R.id.call_phone:
                                FileUtils.callPhone(CenterOfServiceActivity.this, tel);
                                dialog.dismiss();
                                break;
                        }
                    }
                }, tel);

                break;
            case R.id.feed_back:
                // Both feedback rows open the same screen and differ only in the TYPE extra: "1"
                // here and "2" for feed_dpt.
                com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skipString(this, FeedBackActivity.class, "TYPE", "1");
                break;
            case R.id.feed_dpt:
                com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skipString(this, FeedBackActivity.class, "TYPE", "2");
                break;
        }
    }

    @Override
    public void requestData() {
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // WebView and loading views must be touched. The subscription is added to the shared
        // compositeSubscription.
        compositeSubscription.add(DataManager.getInstance().centerOfService()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponseInfo>() {
                    @Override
                    public void onStart() {
                        startLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the base error handling runs first, then showEmpty is called.
                        super.onError(e);
                        showEmpty();
                    }

                    @Override
                    public void onNext(BaseResponseInfo baseResponseInfo) {
                        // Only status 200 loads the page and updates tel. Any other status leaves
                        // both unchanged but still reaches stopLoading below.
                        if (baseResponseInfo.getStatus() == 200) {
                            webView.loadUrl(baseResponseInfo.getUrl());
                            tel=baseResponseInfo.getTel();
                        }
                        stopLoading();
                    }
                }));
    }

    /**
     * Builds and shows a titleless dialog from dialog_custom_service. It wires the same listener
     * to its cancel and call_phone views, puts phone in its tel text, and returns the dialog. The
     * local TextView named tel hides the field of the same name inside this method.
     */
    private Dialog showTipsDialog(final View.OnClickListener onClickListener, String phone) {
        Dialog dialog = new Dialog(this, R.style.BoDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(CenterOfServiceActivity.this);
        View view = inflater.inflate(R.layout.dialog_custom_service, null, false);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView tel = view.findViewById(R.id.tel);
        tel.setText(phone);
        TextView call_phone = view.findViewById(R.id.call_phone);
        cancel.setOnClickListener(onClickListener);
        call_phone.setOnClickListener(onClickListener);
        dialog.setContentView(view);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //窗口放在屏幕底部
        lp.x = 0;
        lp.y = window.getWindowManager().getDefaultDisplay().getHeight();
        //给窗口设置动画效果
        window.setWindowAnimations(R.style.dialogWindowAnim);

        //将属性设置给窗口
        window.setAttributes(lp);

        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗口
        dialog.onWindowAttributesChanged(lp);

        // Stored before show, so the listener, which dismisses through this field, acts on this
        // dialog and not an earlier one.
        this.dialog=dialog;
        dialog.show();
        return dialog;
    }
}
