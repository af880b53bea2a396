/*
 * Shows an order confirmation for a group buy from the SelectedGoodsInfo passed as the
 * "goods_info" intent extra, loads the user's delivery address from the server, and starts payment
 * when the pay button is tapped. initView fills the goods, price and message views from that
 * extra, and it must run before requestData or a click reads goodsInfo. requestData fetches the
 * address on an IO thread and shows it on the main thread, with a loading indicator around the
 * call. The pay button hands the stored pay request to AspectLayoutHelper and saves the goods info
 * as JSON in preferences.
 */
package com.pribero.personal.starfinder.view;

import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.pay.PayConstants;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.ComfireOrderInfoResponse;
import com.pribero.personal.starfinder.data.entry.CompleteUserAdress;
import com.pribero.personal.starfinder.data.entry.JoinGroupRequest;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.SelectedGoodsInfo;
import com.pribero.personal.starfinder.pay.AspectLayoutHelper;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupCommitOrderAcrivity extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_moddle)
    TextView tvModdle;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.user_address)
    TextView userAddress;
    @BindView(R.id.show_address)
    LinearLayout showAddress;

    @BindView(R.id.goods_icon)
    ImageView goodsIcon;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.spe_name)
    TextView speName;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.single_price)
    TextView singlePrice;
    @BindView(R.id.et_leave_msg)
    EditText etLeaveMsg;
    @BindView(R.id.way_of_payment)
    TextView wayOfPayment;
    @BindView(R.id.old_price)
    TextView oldPrice;
    @BindView(R.id.real_price)
    TextView realPrice;
    @BindView(R.id.total_num)
    TextView totalNum;
    @BindView(R.id.tv_firm_allPrice)
    TextView tvFirmAllPrice;
    @BindView(R.id.tv_firm_pay)
    TextView tvFirmPay;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.alipay_selected_icon)
    ImageView alipaySelectedIcon;
    @BindView(R.id.alipay)
    LinearLayout alipay;
    @BindView(R.id.wx_selected_icon)
    ImageView wxSelectedIcon;
    @BindView(R.id.wx_pay)
    LinearLayout wxPay;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.free_captain)
    TextView freeCaptain;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    /**
     * Order details from the intent; initView reads them and so does the pay button.
     */
    private SelectedGoodsInfo goodsInfo;

    @Override
    public int generateContentLayoutId() {
        return R.layout.group_pay;
    }

    @Override
    public void initView() {
        tvModdle.setText("确认订单");
        showAddress.setVisibility(View.VISIBLE);
        // Both pay-method choices are hidden, because the method comes from goodsInfo's pay name
        // and is shown read-only in wayOfPayment.
        wxPay.setVisibility(View.GONE);
        alipay.setVisibility(View.GONE);
        goodsInfo = (SelectedGoodsInfo) getIntent().getSerializableExtra("goods_info");

        wayOfPayment.setText(goodsInfo.getPayName());
        // setFlags replaces all paint flags with strike-through, so both old-price labels are
        // drawn crossed out.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        Glide.with(this).load(goodsInfo.getImgUrl()).apply(com.scwang.smartrefresh.header.flyrefresh.CommonUtils.GlideImg()).into(goodsIcon);
        // When payType is 1, the crossed-out price shows the goods price and the amount due is 0;
        // otherwise the old price is crossed out and the goods price is due. For example, payType
        // 1 with price 59 gives ¥59 crossed out and ¥0 due.
        oldPrice.setText("¥" + (goodsInfo.getPayType() == 1 ? goodsInfo.getPrice() : goodsInfo.getOldPrice()));
        realPrice.setText("¥" + (goodsInfo.getPayType() == 1 ? "0" : goodsInfo.getPrice()));

        goodsName.setText(goodsInfo.getTitle());

        right.setVisibility(View.GONE);
        // The message is shown from goodsInfo but cannot take focus, so the user cannot edit it on
        // this screen.
        etLeaveMsg.setFocusable(false);
        etLeaveMsg.setText(goodsInfo.getMsg());
        speName.setText("规格：" + goodsInfo.getSpecification());

        num.setText("数量：" + goodsInfo.getPurchaseNum());
        // total_pay is a format string filled in with the purchase count.
        totalNum.setText(String.format(getString(R.string.total_pay), goodsInfo.getPurchaseNum()));

        // The total follows the same payType rule as realPrice.
        tvFirmAllPrice.setText("¥" + (goodsInfo.getPayType() == 1 ? "0" : goodsInfo.getPrice()));
        // Sets the shared PayConstants.payStateCode to 3 when this screen is set up, before any
        // payment starts from it.
        PayConstants.payStateCode = 3;
    }


    @Override
    public void requestData() {
        // The request carries the user token parsed from the login JSON kept in preferences.
        JoinGroupRequest request = new JoinGroupRequest(JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class).getUsertoken());
        // The call runs on an IO thread and its callbacks run on the main thread, so they can
        // update views directly.
        compositeSubscription.add(DataManager.getInstance().getUserCompleteAdress(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultFilterSubscriber() {
            @Override
            public void onStart() {
                // The loading indicator shown here is stopped in both onError and onNext.
                startLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                AppManager.showToast("获取用户信息失败");
                stopLoading();
            }

            @Override
            public void onNext(Object o) {
                CompleteUserAdress userAdress = (CompleteUserAdress) o;
                // Only status 200 fills the name, phone and address, where the address is the city
                // followed by the street address with no separator. Any other status shows a
                // failure toast and leaves the views unchanged.
                if (userAdress.getStatus() == 200) {
                    ComfireOrderInfoResponse.AddressBean adressBean = userAdress.getAddress_info();
                    userName.setText(adressBean.getConsignee_name());
                    userPhone.setText(adressBean.getConsignee_phone());
                    userAddress.setText(adressBean.getCity() + adressBean.getAddress());
                } else {
                    AppManager.showToast("获取用户信息失败");
                }

                stopLoading();
            }
        }));
    }

    @OnClick({R.id.iv_left, R.id.tv_firm_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_firm_pay:
                // The merged order is stored in the shared PayConstants.payData before pay is
                // started.
                PayConstants.payData = goodsInfo.getPayRequest().getMergeorder();
                // The channel depends on an exact match of the pay name against one fixed label: a
                // match selects TENPAY and any other name selects ALIPAY_FOR_GROUP. getPayName
                // must not be null here, or equals throws.
                AspectLayoutHelper.pay(goodsInfo.getPayName().equals("微信支付") ? "TENPAY" : "ALIPAY_FOR_GROUP", goodsInfo.getPayRequest(), this);
                // The goods info is saved to preferences as JSON after payment is started.
                PrefsHelper.saveLastGroupGoods(JsonUtils.toJson(goodsInfo));
                break;
        }
    }
}
