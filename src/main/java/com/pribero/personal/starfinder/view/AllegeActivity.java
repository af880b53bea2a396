/*
 * Lets the buyer send an appeal text for an after-sale order to the server. initView reads the
 * selected after-sale items from the "selectList" extra and wires the back and submit buttons.
 * submit checks the text and builds an AfterSaleRequest from the stored user token and the first
 * item's order number. It then hands the request to send, which sets the message and returns the
 * server call. titleId and send are package-private, so a subclass in the same package can change
 * the title and the endpoint while submit stays the same. On status 200 it broadcasts an
 * after-sale action, finishes the app's activity stack and then itself.
 */
package com.pribero.personal.starfinder.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.StarsApplication;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.AfterSaleRequest;
import com.pribero.personal.starfinder.data.entry.BaseResponseInfo;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.TuiKuanShoHouBean;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 申诉：商家拒绝后申请平台介入，售后商品由 "selectList" 传入
 */
public class AllegeActivity extends BaseActivity implements View.OnClickListener {

    TextView tvModdle;
    EditText edContent;
    TextView tvSubmit;

    /**
     * Only the first element is used, for its orderno; submit assumes the extra held at least one
     * item.
     */
    ArrayList<TuiKuanShoHouBean> selectList;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_allege;
    }

    /** 标题 */
    int titleId() {
        return R.string.aftersale_allege_title;
    }

    /** 填好内容的请求 */
    Observable<BaseResponseInfo> send(AfterSaleRequest request, String content) {
        // The message is set here rather than in submit, so every request that send builds carries
        // the typed text.
        request.setMessage(content);
        return DataManager.getInstance().getAllege(request);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        selectList = (ArrayList<TuiKuanShoHouBean>) getIntent().getSerializableExtra("selectList");
        tvModdle = findViewById(R.id.tv_moddle);
        edContent = findViewById(R.id.ed_content);
        tvSubmit = findViewById(R.id.tv_submit);
        tvModdle.setText(titleId());
        findViewById(R.id.iv_left).setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void requestData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Trimmed, so text made only of spaces counts as empty and is refused.
        String content = edContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            // The field's own hint is used as the toast text, so the prompt matches what the
            // layout asks for.
            AppManager.showToast(edContent.getHint().toString());
            return;
        }
        LoginResponse userInfo = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
        AfterSaleRequest request = new AfterSaleRequest();
        request.setUser_token(userInfo.getUsertoken());
        request.setOrder_no(selectList.get(0).orderno);
        // Disabled until the call ends in onNext or onError, so repeated taps cannot send the
        // appeal twice; both paths turn it back on.
        tvSubmit.setEnabled(false);
        // Added to compositeSubscription so that BaseActivity.onDestroy unsubscribes it; the call
        // runs on the io scheduler and its result is handled on the main thread, where the views
        // may be touched.
        compositeSubscription.add(send(request, content).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultFilterSubscriber<BaseResponseInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        tvSubmit.setEnabled(true);
                        // error comes from DefaultFilterSubscriber and is shown after
                        // super.onError has handled the failure.
                        AppManager.showToast(error);
                    }

                    @Override
                    public void onNext(BaseResponseInfo response) {
                        tvSubmit.setEnabled(true);
                        // Any status other than 200 leaves the screen open with the typed text and
                        // shows the server's message.
                        if (response.getStatus() == 200) {
                            AppManager.showToast(R.string.aftersale_submitted);
                            // Sent before the activities are closed, so receivers of this action
                            // can reload the after-sale data.
                            sendBroadcast(new Intent("com.pribero.personal.starfinder.after_sale"));
                            //关闭售后详情，回到刷新后的售后列表
                            StarsApplication.getInstance().finishAllActivities();
                            finish();
                        } else {
                            AppManager.showToast(response.getMessage());
                        }
                    }
                }));
    }
}
