/*
 * Shows a summary of one committed spot-goods order and starts its payment. initView reads the
 * ComfireOrderInfoResponse from the "COMMIT" extra and fills the goods row from the first goods of
 * the first order, then the store address, pay way and totals. onClick passes the order number,
 * store token and total price to AspectLayoutHelper.pay, using the pay way stored in the order.
 * onDestroy calls AspectLayoutHelper.release after the base cleanup. Without the extra, the screen
 * keeps its layout defaults and the pay button does nothing.
 */
package com.pribero.personal.starfinder.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.entry.ComfireOrderInfoResponse;
import com.pribero.personal.starfinder.data.entry.PayRequest;
import com.pribero.personal.starfinder.pay.AspectLayoutHelper;
import com.pribero.personal.starfinder.pay.PayConstants;

/**
 * Pays a committed spot-goods order ("COMMIT"); the spot twin of CommitOrderActivity. The pay way
 * was chosen in SpotGoodsPayActivity, so the way rows of the shared layout are hidden.
 */
public class ConfirmSpotGoodsActivity extends BaseActivity implements View.OnClickListener {

    private ComfireOrderInfoResponse orderInfo;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_stop_goods;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_moddle)).setText("确认订单");
        findViewById(R.id.wx_pay).setVisibility(View.GONE);
        findViewById(R.id.alipay).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_firm_pay)).setText("去支付");
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.tv_firm_pay).setOnClickListener(this);
        // When this extra is missing, initView returns early and orderInfo stays null, which
        // onClick checks before paying.
        orderInfo = (ComfireOrderInfoResponse) getIntent().getSerializableExtra("COMMIT");
        if (orderInfo == null) {
            return;
        }
        // Only the first goods of the first order is shown; both lists are assumed to hold at
        // least one entry.
        ComfireOrderInfoResponse.OrderinfoBean.GoodsinfoBean goods = orderInfo.getOrderinfo().get(0).getGoodsinfo().get(0);
        Glide.with(this).load(goods.getThumbimage()).apply(CommonUtils.GlideImg()).into((ImageView) findViewById(R.id.goods_icon));
        ((TextView) findViewById(R.id.goods_name)).setText(goods.getGoods_name());
        ((TextView) findViewById(R.id.spe_name)).setText(goods.getSpec_name() + "");
        ((TextView) findViewById(R.id.num)).setText(goods.getNumber() + "");
        ((TextView) findViewById(R.id.tv_price)).setText(goods.getGoods_price() + "");
        // The address is optional; without it, the store name and address keep their layout text.
        if (orderInfo.getAddress() != null) {
            ((TextView) findViewById(R.id.store_name)).setText(orderInfo.getAddress().getStore_name());
            ((TextView) findViewById(R.id.tv_address)).setText(orderInfo.getAddress().getAddress());
        }
        ((TextView) findViewById(R.id.way_of_payment)).setText("WXPAY".equals(orderInfo.getWayOfPayment()) ? getString(R.string.wxpay) : getString(R.string.alipay));
        ((TextView) findViewById(R.id.total_num)).setText(String.format(getString(R.string.total_pay), orderInfo.getTotle_sum()));
        ((TextView) findViewById(R.id.tv_firm_allPrice)).setText(orderInfo.getTotle_price() + "");
    }

    @Override
    public void requestData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        } else if (v.getId() == R.id.tv_firm_pay && orderInfo != null) {
            // AspectLayoutHelper.pay refuses WeChat Pay when WeChat is not installed
            PayConstants.payData = orderInfo.getOrderNo();
            AspectLayoutHelper.pay(orderInfo.getWayOfPayment(), new PayRequest(orderInfo.getOrderNo(), orderInfo.getStoreinfo().getStore_token(), orderInfo.getTotle_price()), this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, once the subscriptions are cancelled and the activity is
        // unregistered.
        AspectLayoutHelper.release();
    }
}
