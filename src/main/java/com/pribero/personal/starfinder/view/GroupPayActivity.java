/*
 * Confirms a group-buy purchase. It shows the goods, price and count from the SelectedGoodsInfo
 * extra, loads the buyer's shipping address, lets the buyer choose between two pay ways and then
 * sends joinTeam. initView fills the static parts and starts on the alipay label; requestData
 * fetches the address, which joinTeam requires. On a 200 reply the order numbers, team id, pay
 * label, message and a PayRequest are written into the same goodsInfo object, which is passed to
 * the next screen. The token is read once in initView and used by both requests.
 */
package com.pribero.personal.starfinder.view;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.ComfireOrderInfoResponse;
import com.pribero.personal.starfinder.data.entry.CommiteOrderResponse;
import com.pribero.personal.starfinder.data.entry.CompleteUserAdress;
import com.pribero.personal.starfinder.data.entry.JoinGroupRequest;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.PayRequest;
import com.pribero.personal.starfinder.data.entry.SelectedGoodsInfo;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Opens (payType 1) or joins (payType 0) a team for the goods in the "goodsinfo" extra. The buyer
 * sees the shipping address, picks the payment and may leave a message; joinTeam creates the
 * order, which goes on to GroupCommitOrderAcrivity under "goods_info" to be paid.
 */
public class GroupPayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the extra in initView, which assumes it is present, and changed after a successful
     * joinTeam before being passed on.
     */
    private SelectedGoodsInfo goodsInfo;
    /**
     * An empty string when no login is stored; read once and used by both the address request and
     * the joinTeam request.
     */
    private String token;
    /**
     * Null until requestData succeeds with an address; joinTeam refuses to send while it is null.
     */
    private ComfireOrderInfoResponse.AddressBean address;
    private ImageView wxSelectedIcon;
    private ImageView alipaySelectedIcon;
    /**
     * Holds the label of the selected pay way; joinTeam copies this text into goodsInfo as the pay
     * name, so the next screen gets the label.
     */
    private TextView wayOfPayment;
    private EditText etLeaveMsg;

    @Override
    public int generateContentLayoutId() {
        return R.layout.group_pay;
    }

    @Override
    public void initView() {
        goodsInfo = (SelectedGoodsInfo) getIntent().getSerializableExtra("goodsinfo");
        String infoPref = PrefsHelper.getUserInfo();
        token = TextUtils.isEmpty(infoPref) ? "" : JsonUtils.fromJson(infoPref, LoginResponse.class).getUsertoken();
        ((TextView) findViewById(R.id.tv_moddle)).setText(goodsInfo.getPayType() == 1 ? "开团" : "参团");
        wxSelectedIcon = findViewById(R.id.wx_selected_icon);
        alipaySelectedIcon = findViewById(R.id.alipay_selected_icon);
        wayOfPayment = findViewById(R.id.way_of_payment);
        etLeaveMsg = findViewById(R.id.et_leave_msg);
        Glide.with(this).load(goodsInfo.getImgUrl()).apply(CommonUtils.GlideImg()).into((ImageView) findViewById(R.id.goods_icon));
        ((TextView) findViewById(R.id.goods_name)).setText(goodsInfo.getTitle());
        ((TextView) findViewById(R.id.spe_name)).setText("规格：" + goodsInfo.getSpecification());
        ((TextView) findViewById(R.id.num)).setText("数量：" + goodsInfo.getPurchaseNum());
        ((TextView) findViewById(R.id.total_num)).setText(String.format(getString(R.string.total_pay), goodsInfo.getPurchaseNum()));
        // Same price rule as GroupCommitOrderAcrivity: the captain opening a team pays 0.
        TextView oldPrice = findViewById(R.id.old_price);
        // Adds the strike-through flag while keeping the paint flags already set.
        oldPrice.getPaint().setFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        oldPrice.setText("¥" + (goodsInfo.getPayType() == 1 ? goodsInfo.getPrice() : goodsInfo.getOldPrice()));
        // Example with price 30 and old price 45: opening shows ¥30 struck through and ¥0 to pay,
        // and joining shows ¥45 struck through and ¥30. The same string fills both the item line
        // and the total line.
        String price = "¥" + (goodsInfo.getPayType() == 1 ? "0" : goodsInfo.getPrice());
        ((TextView) findViewById(R.id.real_price)).setText(price);
        ((TextView) findViewById(R.id.tv_firm_allPrice)).setText(price);
        // The pay rows share one listener with back and submit, and onClick tells them apart by
        // id.
        for (int id : new int[]{R.id.iv_left, R.id.wx_pay, R.id.alipay, R.id.tv_firm_pay}) {
            findViewById(id).setOnClickListener(this);
        }
        // Starts on the alipay row, so its label is the pay name when the buyer taps neither row.
        selectPay(false);
    }

    /**
     * Sets both icons and the label together, so exactly one way shows as selected; false means
     * the alipay row.
     */
    private void selectPay(boolean wx) {
        wxSelectedIcon.setImageResource(wx ? R.drawable.select_icon : R.drawable.unselect_icon);
        alipaySelectedIcon.setImageResource(wx ? R.drawable.unselect_icon : R.drawable.select_icon);
        wayOfPayment.setText(getString(wx ? R.string.wxpay : R.string.alipay));
    }

    @Override
    public void onRefresh() {
        // A retry from the empty view reloads the address.
        requestData();
    }

    /**
     * Loads the buyer's shipping address, which the order is sent to.
     */
    @Override
    public void requestData() {
        // A JoinGroupRequest built with only the token serves as the address query; it goes
        // through compositeSubscription behind the loading overlay.
        compositeSubscription.add(DataManager.getInstance().getUserCompleteAdress(new JoinGroupRequest(token))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<CompleteUserAdress>() {
                    @Override
                    public void onStart() {
                        startLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AppManager.showToast("获取用户信息失败");
                        stopLoading();
                    }

                    @Override
                    public void onNext(CompleteUserAdress userAdress) {
                        stopLoading();
                        // A non-200 status or a missing address leaves address null, so joinTeam
                        // keeps asking for an address.
                        if (userAdress.getStatus() != 200 || userAdress.getAddress_info() == null) {
                            AppManager.showToast(userAdress.getMessage());
                            return;
                        }
                        address = userAdress.getAddress_info();
                        // The address block is made visible only once an address has been bound.
                        findViewById(R.id.show_address).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.user_name)).setText(address.getConsignee_name());
                        ((TextView) findViewById(R.id.user_phone)).setText(address.getConsignee_phone());
                        ((TextView) findViewById(R.id.user_address)).setText(address.getCity() + address.getAddress());
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.wx_pay:
            case R.id.alipay:
                // Both rows go to selectPay, with true only for the wx_pay row.
                selectPay(v.getId() == R.id.wx_pay);
                break;
            case R.id.tv_firm_pay:
                joinTeam();
                break;
        }
    }

    /**
     * Opening a team sends the product's teambuy id, joining one sends the team id; both arrive
     * in apply_id.
     */
    private void joinTeam() {
        if (address == null) {
            AppManager.showToast("请先填写收货地址");
            return;
        }
        // Not trimmed; it is final so the success callback can store the same text in goodsInfo.
        final String remark = etLeaveMsg.getText().toString();
        // The pay type goes out as a string, "1" for opening and "0" for joining, together with
        // the consignee fields of the loaded address.
        JoinGroupRequest request = new JoinGroupRequest(token, String.valueOf(goodsInfo.getPayType()),
                address.getConsignee_name(), address.getConsignee_phone(), address.getCity(), address.getAddress(), remark);
        if (goodsInfo.getPayType() == 1) {
            request.setTeambuy_id(goodsInfo.getApply_id());
        } else {
            request.setTeam_id(goodsInfo.getApply_id());
        }
        // Subscribed through compositeSubscription, so leaving the screen cancels a pending order
        // call.
        compositeSubscription.add(DataManager.getInstance().joinTeam(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<CommiteOrderResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // error comes from DefaultFilterSubscriber and is shown after
                        // super.onError.
                        AppManager.showToast(error);
                    }

                    @Override
                    public void onNext(CommiteOrderResponse response) {
                        // A non-200 reply leaves goodsInfo unchanged and keeps the buyer on this
                        // screen.
                        if (response.getStatus() != 200) {
                            AppManager.showToast(response.getMessage());
                            return;
                        }
                        goodsInfo.setPayName(wayOfPayment.getText().toString());
                        goodsInfo.setMsg(remark);
                        // getNo fills orderno here, while getOrderNo goes into the PayRequest;
                        // both come from the same reply.
                        goodsInfo.setOrderno(response.getNo());
                        // PayHelper opens the team page with spec_id as the team id.
                        goodsInfo.setSpec_id(response.getTeam_id());
                        // The total from the reply, not the price shown on this screen, goes into
                        // the PayRequest as a string, together with the shop token from goodsInfo.
                        goodsInfo.setPayRequest(new PayRequest(response.getOrderNo(), goodsInfo.getShoptoken(),
                                String.valueOf(response.getTotalprice())));
                        CommonUtils.skipSerializable(GroupPayActivity.this, GroupCommitOrderAcrivity.class, "goods_info", goodsInfo, true);
                    }
                }));
    }
}
