/*
 * Collects invoice details for one order and sends them to the server. The order number and price
 * arrive as intent extras in initView. The personal or company choice lives in invoiceType, which
 * selectType updates together with the tab colours and the company-name field. submit reads that
 * state, adds the stored login tokens and posts the request, and it closes the screen only when
 * the server answers with status 200.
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
import com.pribero.personal.starfinder.data.entry.InvoiceInfoBean;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 开发票 for the order in "orderno" over the amount in "price"; type 1 personal, 2 company.
 */
public class InvoiceActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvPersonal, tvCompany;
    private EditText etCompanyName, etTaxpayerNumber;
    /**
     * Both stay null when the starting intent lacks the extras; a null price shows an empty
     * amount.
     */
    private String orderno, price;
    /**
     * 1 means personal and 2 means company. Only selectType changes it, and submit reads it.
     */
    private int invoiceType = 1;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_invoice;
    }

    @Override
    public void initView() {
        orderno = getIntent().getStringExtra("orderno");
        price = getIntent().getStringExtra("price");
        ((TextView) findViewById(R.id.tv_moddle)).setText("发票");
        tvPersonal = findViewById(R.id.tv_personal);
        tvCompany = findViewById(R.id.tv_company);
        etCompanyName = findViewById(R.id.et_company_name);
        etTaxpayerNumber = findViewById(R.id.et_taxpayer_number);
        ((TextView) findViewById(R.id.tv_invoice_price)).setText(price == null ? "" : "¥" + price);
        tvPersonal.setOnClickListener(this);
        tvCompany.setOnClickListener(this);
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        // The screen starts on the personal invoice, so the company-name field begins hidden.
        selectType(1);
    }

    /**
     * Keeps the type, the highlight colours and the company-name visibility in step. The
     * taxpayer-number field stays visible for both types.
     */
    private void selectType(int type) {
        invoiceType = type;
        tvPersonal.setTextColor(getResources().getColor(type == 1 ? R.color.colorff593e : R.color.color_333333));
        tvCompany.setTextColor(getResources().getColor(type == 2 ? R.color.colorff593e : R.color.color_333333));
        etCompanyName.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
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
            case R.id.tv_personal:
                selectType(1);
                break;
            case R.id.tv_company:
                selectType(2);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        String company = etCompanyName.getText().toString().trim();
        // Only a company invoice needs a name; a personal one may go with the field empty.
        if (invoiceType == 2 && TextUtils.isEmpty(company)) {
            AppManager.showToast("请填写公司名称");
            return;
        }
        // The tokens come from the logged-in user, stored as JSON in preferences.
        LoginResponse user = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
        InvoiceInfoBean bean = new InvoiceInfoBean();
        bean.setLogin_token(user.getLogintoken());
        bean.setUser_token(user.getUsertoken());
        // For a personal invoice the company is sent as null, even if the hidden field still holds
        // text typed before switching. The taxpayer number is sent for either type.
        bean.setInvoice_info(bean.new InvoiceInfo(price, orderno, invoiceType == 2 ? company : null, invoiceType,
                etTaxpayerNumber.getText().toString().trim()));
        compositeSubscription.add(DataManager.getInstance().giveInvoice(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponseInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber handles the failure first, and then its error text
                        // is shown.
                        super.onError(e);
                        AppManager.showToast(error);
                    }

                    @Override
                    public void onNext(BaseResponseInfo response) {
                        // The server's message is shown for every reply. Only status 200 closes
                        // the screen, so a rejected request can be corrected and sent again.
                        AppManager.showToast(response.getMessage());
                        if (response.getStatus() == 200) {
                            finish();
                        }
                    }
                }));
    }
}
