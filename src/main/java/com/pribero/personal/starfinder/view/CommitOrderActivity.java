/*
 * Shows an order confirmation built from a ComfireOrderInfoResponse passed as the "COMMIT" intent
 * extra. initView fills the address, payment label, totals, message and store list from it. The
 * pay button opens a tips dialog. Confirming either shows a toast, when the payment is WXPAY and
 * WeChat is not installed, or builds a PayRequest and hands it to AspectLayoutHelper.pay, then
 * records the order number in PayConstants.payData. onDestroy releases AspectLayoutHelper after
 * the base teardown.
 */
package com.pribero.personal.starfinder.view;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.ComfireOrderListAdapter;
import com.pribero.personal.starfinder.pay.PayConstants;
import com.pribero.personal.starfinder.customerview.RecyclerViewDecoration;
import com.pribero.personal.starfinder.data.entry.ComfireOrderInfoResponse;
import com.pribero.personal.starfinder.data.entry.PayRequest;
import com.pribero.personal.starfinder.pay.AspectLayoutHelper;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.FileUtils;

/**
 * 提交订单界面
 */
public class CommitOrderActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_moddle)
    TextView tvModdle;
    @BindView(R.id.search_bar)
    ImageView searchBar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.user_address)
    TextView userAddress;
    @BindView(R.id.right)
    ImageView ivRight;
    @BindView(R.id.show_address)
    LinearLayout showAddress;
    @BindView(R.id.way_of_payment)
    TextView wayOfPayment;
    @BindView(R.id.invoice)
    LinearLayout invoice;
    @BindView(R.id.total_num)
    TextView totalNum;
    @BindView(R.id.tv_firm_allPrice)
    TextView tvFirmAllPrice;
    @BindView(R.id.tv_firm_pay)
    TextView tvFirmPay;
    @BindView(R.id.rcyStoreList)
    RecyclerView rcyStoreList;
    @BindView(R.id.et_leave_msg)
    EditText et_leave_msg;
    private RecyclerViewDecoration decoration;
    /**
     * Set in initView from the intent; every later step reads the address, prices and order data
     * from it.
     */
    private ComfireOrderInfoResponse orderInfo;
    /**
     * Payment method code from the order. "WXPAY" selects the WeChat label and the install check;
     * any other value gets the Alipay label.
     */
    private String paymentWay;
    /**
     * Replaced on each pay tap; the dialog's listener dismisses through this field.
     */
    private Dialog tipsDialog;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_commmit;
    }

    @Override
    public void initView() {
        showAddress.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);
        tvModdle.setText("");
        orderInfo= (ComfireOrderInfoResponse) getIntent().getSerializableExtra("COMMIT");
        // Without the extra, the views keep their layout defaults and no adapter is set.
        if (orderInfo!=null){
            userName.setText(orderInfo.getAddress().getConsignee_name());
            userAddress.setText(orderInfo.getAddress().getAddress());
            userPhone.setText(orderInfo.getAddress().getConsignee_phone());
            paymentWay=orderInfo.getWayOfPayment();
            wayOfPayment.setText(paymentWay.equals("WXPAY")?getString(R.string.wxpay):getString(R.string.alipay));
            // The total_pay format string takes getTotle_sum(). On the next line the price becomes
            // text by concatenating an empty string.
            totalNum.setText(String.format(getString(R.string.total_pay),orderInfo.getTotle_sum()));
            tvFirmAllPrice.setText(orderInfo.getTotle_price()+"");
            //添加留言
            et_leave_msg.setText(orderInfo.getMsg());

            rcyStoreList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
            // The null check keeps the spacing decoration and adapter from being added twice if
            // initView runs again. The spacing is the m10dp dimension truncated to whole pixels.
            if(decoration == null) {
                decoration = new RecyclerViewDecoration((int) getResources().getDimension(R.dimen.m10dp));
                rcyStoreList.addItemDecoration(decoration);
                rcyStoreList.setAdapter(new ComfireOrderListAdapter(this, orderInfo.getOrderinfo()));
            }
        }

    }

    /**
     * Left empty, so a refresh does nothing on this screen.
     */
    @Override
    public void onRefresh() {

    }


    @OnClick({R.id.iv_left, R.id.tv_firm_pay})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_firm_pay:
                // A new dialog is created on each tap of pay, with an empty title and a message
                // asking for payment within 30 minutes or the order is cancelled.
                tipsDialog = com.scwang.smartrefresh.header.flyrefresh.CommonUtils.createTipsDialog(CommitOrderActivity.this,new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.btn_sure:
                                // WeChat payment needs the WeChat app. When it is missing, a toast
                                // is shown and no payment starts, but the dialog still closes
                                // below.
                                if (paymentWay.equals("WXPAY")&&!FileUtils.isWeChatInstalled(CommitOrderActivity.this)){
                                    AppManager.showToast("");
                                }else {
                                    PayRequest payRequest=new PayRequest(orderInfo.getOrderNo(),orderInfo.getStoreinfo().getStore_token(),orderInfo.getTotle_price());
                                    AspectLayoutHelper.pay(paymentWay,payRequest,CommitOrderActivity.this);
                                    // The order number goes into the static PayConstants.payData,
                                    // where it outlives this activity.
                                    PayConstants.payData=orderInfo.getOrderNo();
                                }
                                // 确认后同样关闭对话框
                            case R.id.btn_cancel:
                                tipsDialog.dismiss();
                                break;
                        }

                    }
                },"","请在30分钟内完成支付，否则订单会被取消");
                tipsDialog.show();
                break;
        }

    }

    @Override
    public void requestData() {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // AspectLayoutHelper is released after the base teardown each time this screen is
        // destroyed, whether or not pay was called.
        AspectLayoutHelper.release();
    }
}
