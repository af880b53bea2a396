/*
 * Fills an address form and saves it through the add-address call. initView reads an optional
 * address from the intent. When the address is present, the title and fields show it and save
 * sends its address id, so the same request edits that address; when absent, a new one is added.
 * save checks the two required fields, builds the request from the trimmed inputs and the stored
 * user's id, and closes the screen only on a 200 answer.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.AddAddressRequest;
import com.pribero.personal.starfinder.data.entry.BaseResponseInfo;
import com.pribero.personal.starfinder.data.entry.ComfireOrderInfoResponse;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Adds an address, or edits the one passed under "ADDRESS".
 */
public class EditorActivity extends BaseActivity implements View.OnClickListener {

    private EditText etName, etPhone, etCity, etAddress;
    private ComfireOrderInfoResponse.AddressBean address;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_editor;
    }

    @Override
    public void initView() {
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etCity = findViewById(R.id.et_city);
        etAddress = findViewById(R.id.et_address);
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        // A null extra means add mode; this check also picks the title and whether the fields are
        // filled.
        address = (ComfireOrderInfoResponse.AddressBean) getIntent().getSerializableExtra("ADDRESS");
        ((TextView) findViewById(R.id.tv_moddle)).setText(address == null ? "新增地址" : "编辑地址");
        if (address != null) {
            etName.setText(address.getConsignee_name());
            etPhone.setText(address.getConsignee_phone());
            etCity.setText(address.getCity());
            etAddress.setText(address.getAddress());
        }
    }

    /**
     * Nothing is fetched here; the form's data comes only from the intent extra read in initView.
     */
    @Override
    public void requestData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        } else if (v.getId() == R.id.tv_save) {
            save();
        }
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // Only name and phone are required. They are checked after trimming, so blanks alone fail;
        // city and address may be empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            AppManager.showToast("请填写收货人和手机号码");
            return;
        }
        AddAddressRequest request = new AddAddressRequest();
        // The user id is read from the stored login info each time save runs.
        request.setUid(JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class).getId());
        // The address id is set only in edit mode; without it the request adds a new address.
        if (address != null) {
            request.setAddress_id(address.getAddress_id());
        }
        request.setConsignee_name(name);
        request.setConsignee_phone(phone);
        request.setCity(etCity.getText().toString().trim());
        request.setAddress(etAddress.getText().toString().trim());
        compositeSubscription.add(DataManager.getInstance().getAddAddress(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponseInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AppManager.showToast(error);
                    }

                    @Override
                    public void onNext(BaseResponseInfo response) {
                        // The server's message is shown for every answer. On any status other than
                        // 200 the form stays open with its inputs for another try.
                        AppManager.showToast(response.getMessage());
                        if (response.getStatus() == 200) {
                            finish();
                        }
                    }
                }));
    }
}
