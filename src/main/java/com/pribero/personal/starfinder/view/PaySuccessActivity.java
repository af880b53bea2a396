/*
 * Shows the payment result and offers a way on to the orders list. The text depends on the
 * "pay_result" extra; a missing extra counts as 0 and shows failure. Every click closes the
 * screen, after first opening OrderActivity when the check-order button was tapped.
 */
package com.pribero.personal.starfinder.view;

import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.pay.PayConstants;

/**
 * Shown by PayHelper after a normal order is paid ("pay_result" 1).
 */
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_moddle)).setText("支付结果");
        ((TextView) findViewById(R.id.tv_pay_result)).setText(
                getIntent().getIntExtra("pay_result", 0) == 1 ? "支付成功" : "支付失败");
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.tv_check_order).setOnClickListener(this);
    }

    @Override
    public void requestData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_check_order) {
            // Passes 0 under PayConstants.payStateKey to OrderActivity. The screen still finishes
            // below, so going back from the orders list does not return here.
            CommonUtils.skipInteger(this, OrderActivity.class, PayConstants.payStateKey, 0);
        }
        // The back arrow and check-order both end here.
        finish();
    }
}
