/*
 * Collects a text, an optional contact and, for complaints, a store name, then posts them to the
 * feedback or the complaint endpoint. initView decides the mode once from the "TYPE" extra and
 * shows the store-name field only for complaints. submit reads the fields, picks the DataManager
 * call for that mode and subscribes through compositeSubscription. The loading overlay covers the
 * call from onStart to its end, and only status 200 closes the screen.
 */
package com.pribero.personal.starfinder.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.BaseResponseInfo;
import com.pribero.personal.starfinder.data.entry.FeedBackRequest;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 意见反馈 / 投诉: extra "TYPE" "1" sends a feedback, "2" a complaint (with an optional store
 * name). An empty text is refused before anything is sent.
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    private EditText etContent;
    private EditText etContact;
    private EditText etStoreName;
    /**
     * True only when TYPE is exactly "2"; any other value, or none, gives the feedback mode.
     */
    private boolean complaint;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        complaint = "2".equals(getIntent().getStringExtra("TYPE"));
        ((TextView) findViewById(R.id.tv_moddle)).setText(complaint ? R.string.service_complaint_title : R.string.service_feedback_title);
        etContent = findViewById(R.id.et_content);
        etContact = findViewById(R.id.et_contact);
        etStoreName = findViewById(R.id.et_store_name);
        // Hidden for feedback, and its text is read only when complaint is true.
        etStoreName.setVisibility(complaint ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void requestData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            // Empty here means blank after trimming; nothing is sent and no loading is shown.
            AppManager.showToast(R.string.service_content_hint);
            return;
        }
        LoginResponse userInfo = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
        // A null user info gives a null token, and the request is still sent without one; the
        // contact is trimmed and may be empty.
        FeedBackRequest request = new FeedBackRequest(userInfo == null ? null : userInfo.getUsertoken(),
                content, etContact.getText().toString().trim());
        Observable<BaseResponseInfo> call;
        if (complaint) {
            // Trimmed store name; it may be empty, since only the content is checked.
            request.setStore_name(etStoreName.getText().toString().trim());
            call = DataManager.getInstance().addComplaint(request);
        } else {
            call = DataManager.getInstance().addFeedBack(request);
        }
        compositeSubscription.add(call
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponseInfo>() {
                    @Override
                    public void onStart() {
                        // The overlay appears only if the layout has activity_container; otherwise
                        // the base class ignores the call.
                        startLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the screen stays open, so the typed text is kept for another
                        // try.
                        stopLoading();
                    }

                    @Override
                    public void onNext(BaseResponseInfo info) {
                        stopLoading();
                        // On any other status the server message is shown and the fields keep
                        // their text.
                        if (info.getStatus() == 200) {
                            AppManager.showToast(R.string.service_submitted);
                            finish();
                        } else {
                            AppManager.showToast(info.getMessage());
                        }
                    }
                }));
    }
}
