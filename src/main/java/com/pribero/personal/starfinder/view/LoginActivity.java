/*
 * Signs the user in with phone plus SMS code or with phone plus password, switched by
 * passwordMode. One click handler routes the back button, the code request, the mode toggle and
 * the links to RegisterActivity. login builds the request from whichever fields the current mode
 * shows. A successful login stores the user as JSON in preferences, broadcasts ACTION_LOGIN_RESULT
 * within this app's package and closes the screen, so other screens learn of the login from the
 * broadcast.
 */
package com.pribero.personal.starfinder.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.BaseResponseInfo;
import com.pribero.personal.starfinder.data.entry.LoginRequest;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.personalview.presenter.PayPresenter;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Login with phone and SMS code, or phone and password. On success the user is stored, the login
 * result is broadcast and the screen that asked for the login is shown again.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private TextView tvLoginMode;
    /**
     * false means SMS-code login, which is the starting mode; each tap on tv_login_mode flips it.
     */
    private boolean passwordMode;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_moddle)).setText("登录");
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        tvLoginMode = findViewById(R.id.tv_login_mode);
        // All six views share this activity as their click listener, and onClick tells them apart
        // by id.
        for (int id : new int[]{R.id.iv_left, R.id.tv_get_code, R.id.tv_login, R.id.tv_login_mode, R.id.tv_register, R.id.tv_forget}) {
            findViewById(id).setOnClickListener(this);
        }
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
            case R.id.tv_get_code:
                // phone() shows its own hint when the number is empty, so an empty number sends no
                // request.
                if (phone() != null) {
                    compositeSubscription.add(DataManager.getInstance().getAuthCode(phone())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MessageSubscriber()));
                }
                break;
            case R.id.tv_login_mode:
                passwordMode = !passwordMode;
                etPassword.setVisibility(passwordMode ? View.VISIBLE : View.GONE);
                ((View) etCode.getParent()).setVisibility(passwordMode ? View.GONE : View.VISIBLE);
                // The label names the other mode, the one a tap would switch to.
                tvLoginMode.setText(passwordMode ? "验证码登录" : "密码登录");
                break;
            case R.id.tv_register:
                // do_what 0 opens RegisterActivity as registration; the 1 below opens it as
                // password reset.
                CommonUtils.skipInteger(this, RegisterActivity.class, "do_what", 0);
                break;
            case R.id.tv_forget:
                CommonUtils.skipInteger(this, RegisterActivity.class, "do_what", 1);
                break;
            case R.id.tv_login:
                login();
                break;
        }
    }

    /** The phone typed in, or null (with a hint) when it is empty. */
    private String phone() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            AppManager.showToast("请输入手机号");
            return null;
        }
        return phone;
    }

    private void login() {
        LoginRequest request = new LoginRequest();
        request.setPhone(phone());
        // phone() has already shown the hint, so the method just stops here.
        if (request.getPhone() == null) return;
        if (passwordMode) {
            // The password is sent as typed, without trim, while the code below is trimmed.
            request.setPassword(etPassword.getText().toString());
        } else {
            request.setCode(etCode.getText().toString().trim());
        }
        compositeSubscription.add(DataManager.getInstance().postLogin(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponseInfo<LoginResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AppManager.showToast(error);
                    }

                    @Override
                    public void onNext(BaseResponseInfo<LoginResponse> response) {
                        // A 200 status without user data counts as a failure, because saving and
                        // broadcasting need the user object.
                        if (response.getStatus() != 200 || response.getData() == null) {
                            AppManager.showToast(response.getMessage());
                            return;
                        }
                        PrefsHelper.saveUserInfo(JsonUtils.toJson(response.getData()));
                        // setPackage keeps the broadcast inside this app, and UPDATE_All tells
                        // receivers to refresh all user info.
                        Intent result = new Intent(PayPresenter.ACTION_LOGIN_RESULT).setPackage(getPackageName());
                        sendBroadcast(result.putExtra("UPDATE_USERINFO", "UPDATE_All"));
                        finish();
                    }
                }));
    }

    /** Shows the server's message of a plain request. */
    static final class MessageSubscriber extends DefaultFilterSubscriber<BaseResponseInfo> {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            AppManager.showToast(error);
        }

        @Override
        public void onNext(BaseResponseInfo response) {
            // Any reply, success or not, only shows the server's message; nothing else on screen
            // changes.
            AppManager.showToast(response.getMessage());
        }
    }
}
