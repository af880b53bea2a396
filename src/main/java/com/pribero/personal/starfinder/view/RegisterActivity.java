/*
 * Runs one phone-and-code form in three modes, chosen by the "do_what" extra. The mode picks which
 * code endpoint is called and what the next button does. The visibility of the password row marks
 * the step: hidden for the code step, visible for the password step. request sends a call and
 * shows the server's message; for step calls that succeed it either reveals the password row or
 * closes the screen. changePhone handles mode 2 on its own, updating the stored user and
 * broadcasting the change.
 */
package com.pribero.personal.starfinder.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.BaseResponseInfo;
import com.pribero.personal.starfinder.data.entry.LoginRequest;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.UploadProfileResponse;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;

import butterknife.BindView;
import butterknife.OnClick;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Phone + SMS code form. int extra "do_what": 0 register (code, verify, then password), 1 reset
 * the password (code, then new password), 2 change the bound phone (new phone and its code).
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.input_account)
    EditText inputAccount;
    @BindView(R.id.input_authcode)
    EditText inputAuthcode;
    @BindView(R.id.get_authcode)
    TextView getAuthcode;
    @BindView(R.id.next_step)
    TextView nextStep;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_input_password)
    LinearLayout llInputPassword;
    /**
     * A divider shown together with the password row.
     */
    @BindView(R.id.vv)
    View vv;
    /**
     * 0 means register, 1 reset password and 2 change phone; a missing extra means register.
     */
    private int doWhat;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        doWhat = getIntent().getIntExtra("do_what", 0);
        // Example: do_what 1 sets the title to 找回密码.
        title.setText(doWhat == 2 ? "更换手机号" : doWhat == 1 ? "找回密码" : "注册");
    }

    @Override
    public void requestData() {
    }

    @OnClick({R.id.back, R.id.input_account, R.id.input_authcode, R.id.get_authcode, R.id.next_step})
    public void onViewClicked(View view) {
        // Read on every click, even back, since the code and next-step branches both need it.
        String phone = inputAccount.getText().toString().trim();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.get_authcode:
                if (TextUtils.isEmpty(phone)) {
                    AppManager.showToast("请输入手机号");
                    return;
                }
                DataManager dm = DataManager.getInstance();
                // Each mode has its own code endpoint. step is false, so success only shows the
                // message.
                request(doWhat == 2 ? dm.getUpdateCode(phone) : doWhat == 1 ? dm.getReAuthCode(phone) : dm.getAuthCode(phone), false);
                break;
            case R.id.next_step:
                if (TextUtils.isEmpty(phone)) {
                    AppManager.showToast("请输入手机号");
                    return;
                }
                LoginRequest request = new LoginRequest();
                request.setPhone(phone);
                request.setCode(inputAuthcode.getText().toString().trim());
                if (doWhat == 2) {
                    // Changing the phone is a single step: the new number and its code go
                    // together, with no password row.
                    changePhone(request);
                } else if (llInputPassword.getVisibility() != View.VISIBLE) {
                    // step one: the code (a new account's is checked by the server first)
                    if (doWhat == 0) request(DataManager.getInstance().vertifyAuthCode(request), true);
                    else showPasswordStep();
                } else {
                    // At this step the request carries phone, code and password together.
                    request.setPassword(((EditText) findViewById(R.id.input_password)).getText().toString());
                    request(doWhat == 0 ? DataManager.getInstance().registerPwd(request)
                            : DataManager.getInstance().updatePwd(request), true);
                }
                break;
        }
    }

    private void showPasswordStep() {
        llInputPassword.setVisibility(View.VISIBLE);
        vv.setVisibility(View.VISIBLE);
    }

    /** Shows the server's message; on success a step request opens the next step or ends the form. */
    private void request(Observable<BaseResponseInfo> observable, final boolean step) {
        compositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponseInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AppManager.showToast(error);
                    }

                    @Override
                    public void onNext(BaseResponseInfo response) {
                        AppManager.showToast(response.getMessage());
                        // Code requests and failed replies stop after the message.
                        if (!step || response.getStatus() != 200) return;
                        // The same password-row test as in onViewClicked decides whether this
                        // reply ends step one or the whole form.
                        if (llInputPassword.getVisibility() != View.VISIBLE) showPasswordStep();
                        else finish();
                    }
                }));
    }

    private void changePhone(LoginRequest request) {
        // The current user comes from preferences; without one the call is not sent and nothing is
        // shown.
        final LoginResponse user = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
        if (user == null) return;
        request.setUsertoken(user.getUsertoken());
        compositeSubscription.add(DataManager.getInstance().resetPhoneNum(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<UploadProfileResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AppManager.showToast(error);
                    }

                    @Override
                    public void onNext(UploadProfileResponse response) {
                        AppManager.showToast(response.getMessage());
                        if (response.getStatus() != 200) return;
                        // Falls back to the typed number when the reply carries no phone, so the
                        // stored user always gets the new number.
                        user.setPhone(response.getPhone() != null ? response.getPhone() : inputAccount.getText().toString().trim());
                        PrefsHelper.saveUserInfo(JsonUtils.toJson(user));
                        // The broadcast stays within this app's package, and UPDATE_PHONE tells
                        // receivers that only the phone changed.
                        sendBroadcast(new Intent("UPDATE_USERINFO").setPackage(getPackageName()).putExtra("UPDATE_USERINFO", "UPDATE_PHONE"));
                        finish();
                    }
                }));
    }
}
