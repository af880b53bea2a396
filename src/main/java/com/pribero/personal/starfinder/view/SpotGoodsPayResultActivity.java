/*
 * Shows the result of a spot-goods payment and offers two exits. The back arrow only closes the
 * screen. The check-order button first opens OrderActivity, passing a tab index worked out from
 * the stored result, and then closes.
 */
package com.pribero.personal.starfinder.view;

import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.pay.PayConstants;

/**
 * Result of a spot-goods payment: "pay_result" 1 paid, 2 not paid (the order stays unpaid).
 */
public class SpotGoodsPayResultActivity extends BaseActivity implements View.OnClickListener {

    private int payResult;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initView() {
        // A missing extra defaults to 2, so any value other than 1 is shown and routed as not
        // paid.
        payResult = getIntent().getIntExtra("pay_result", 2);
        ((TextView) findViewById(R.id.tv_moddle)).setText("支付结果");
        ((TextView) findViewById(R.id.tv_pay_result)).setText(payResult == 1 ? "支付成功" : "支付未完成");
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.tv_check_order).setOnClickListener(this);
    }

    @Override
    public void requestData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_check_order) {
            // an unpaid order is found in tab 1 (to pay), a paid one in the full list
            CommonUtils.skipInteger(this, OrderActivity.class, PayConstants.payStateKey, payResult == 1 ? 0 : 1);
        }
        // Both registered buttons reach this call, so the result screen closes after either
        // choice.
        finish();
    }
}
