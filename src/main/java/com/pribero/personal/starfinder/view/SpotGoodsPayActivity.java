/*
 * Payment screen for a spot-goods purchase. It reads a PurchaseRquest from the intent, marks it as
 * stock and requests order info; the response fills the goods, store and total views and is kept
 * in orderInfo. Choosing WeChat Pay or Alipay sets payMethod and swaps the selection icons. The
 * confirm button either shows a notice held from a 202/203 response, or builds an
 * ImproveOrderRequest from orderInfo and posts it; OrderCommitSubscriber then reads orderInfo,
 * payMethod and loadingDialog back from this activity. Both requests run on an IO thread, deliver
 * on the main thread and are added to compositeSubscription.
 */
package com.pribero.personal.starfinder.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.ComfireOrderInfoResponse;
import com.pribero.personal.starfinder.data.entry.ImproveOrderRequest;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.PurchaseRquest;
import com.pribero.personal.starfinder.pay.PayConstants;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.personalview.presenter.PayPresenter;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpotGoodsPayActivity extends BaseActivity implements PayPresenter.PayView {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.tv_moddle)
    TextView tvModdle;
    @BindView(R.id.search_bar)
    ImageView searchBar;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.goods_icon)
    ImageView goodsIcon;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.spe_name)
    TextView speName;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.adress_icon)
    ImageView adressIcon;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.way_of_payment)
    TextView wayOfPayment;
    @BindView(R.id.wx_selected_icon)
    ImageView wxSelectedIcon;
    @BindView(R.id.wx_pay)
    LinearLayout wxPay;
    @BindView(R.id.alipay_selected_icon)
    ImageView alipaySelectedIcon;
    @BindView(R.id.alipay)
    LinearLayout alipay;
    @BindView(R.id.activity_container)
    FrameLayout activityContainer;
    @BindView(R.id.total_num)
    TextView totalNum;
    @BindView(R.id.tv_firm_allPrice)
    TextView tvFirmAllPrice;
    @BindView(R.id.tv_firm_pay)
    TextView tvFirmPay;
    private PayPresenter payPresenter;
    /**
     * Package-private so OrderCommitSubscriber can dismiss it. It is created on each commit tap
     * and stays null until the first one.
     */
    Dialog loadingDialog;

    /**
     * Holds the latest order-info response that had a non-null order list. While it is null, the
     * confirm button does nothing.
     */
    ComfireOrderInfoResponse orderInfo;


    @Override
    public int generateContentLayoutId() {

        return R.layout.activity_stop_goods;
    }

    @Override
    public void initView() {
        tvModdle.setText("选择支付方式");

        // The caller must pass a PurchaseRquest under "purchaseRquest". It is read once here, and
        // every requestData call and every commit reuses it.
        purchaseRequest = (PurchaseRquest) getIntent().getSerializableExtra("purchaseRquest");
        purchaseRequest.setIs_stock(1);
        // 将支付状态修改
        PayConstants.payStateCode = 2;

        payPresenter = new PayPresenter(this);

        // Registers this activity as the presenter's PayView; onDestroy detaches it again.
        payPresenter.attachView(this);

    }

    @Override
    public void handleIntent(Intent intent) {
        // The first load relies on purchaseRequest, which initView sets.
        requestData();
    }

    @Override
    public void onDestroy() {
        // Detaching before super lets the presenter drop its reference to this activity.
        payPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {

        requestData();
    }

    /**
     * One handler serves four views and tells them apart by id. The back icon only finishes the
     * activity.
     */
    @OnClick({R.id.iv_left, R.id.wx_pay, R.id.alipay, R.id.tv_firm_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.wx_pay:
                // This string goes into the commit request and, through OrderCommitSubscriber,
                // into orderInfo. It matches the field's default, so a user who never taps a
                // method pays with WXPAY.
                payMethod = "WXPAY";
                wayOfPayment.setText(getString(R.string.wxpay));
                updateSelectedIcons(wxSelectedIcon, alipaySelectedIcon);

                break;
            case R.id.alipay:
                payMethod = "ALIPAY";
                wayOfPayment.setText(getString(R.string.alipay));
                updateSelectedIcons(alipaySelectedIcon, wxSelectedIcon);
                break;
            case R.id.tv_firm_pay:
                // noticeMessage is set only by a 202 or 203 response and cleared by a 200, so
                // while it is set the commit is blocked and the message is shown. Status 202 also
                // opens UpdatePersonalInfoActivity.
                if (!TextUtils.isEmpty(noticeMessage)) {
                    AppManager.showToast(noticeMessage);
                    if (orderStatus == 202) {
                        CommonUtils.skip(this, UpdatePersonalInfoActivity.class);
                    }
                } else if (orderInfo != null) {
                    // The dialog is shown before the request and closed by OrderCommitSubscriber
                    // on success or error.
                    loadingDialog = CommonUtils.createLogingDialog(this);
                    loadingDialog.show();
                    // The stored user JSON supplies the usertoken placed in the request's
                    // userinfo.
                    LoginResponse loginResponse = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);

                    ImproveOrderRequest improveOrderRequest = new ImproveOrderRequest();

                    // 单店token
                    improveOrderRequest.setStore_token(orderInfo.getStoreinfo().getStore_token());

                    // UserinfoBean is an inner class, so it is created through the request
                    // instance. The total price, buy method and current payMethod come from
                    // orderInfo, purchaseRequest and this activity.
                    ImproveOrderRequest.UserinfoBean userinfoBean = improveOrderRequest.new UserinfoBean(loginResponse.getUsertoken(),
                            "",
                            "",
                            Double.valueOf(orderInfo.getTotle_price()), purchaseRequest.getBuy_method(), payMethod);

                    // The request's userinfo carries the stock-goods flag as 1.
                    userinfoBean.setIs_stock_goods(1);//标记是现货
                    improveOrderRequest.setUserinfo(userinfoBean);
                    // Builds one OrderinfoBean per supplier, each holding one ProductBean per
                    // goods item. For example, two suppliers with 3 and 1 items give two beans
                    // carrying 3 and 1 products.
                    ArrayList<ImproveOrderRequest.OrderinfoBean> orderinfoBeans = new ArrayList<>();
                    List<ComfireOrderInfoResponse.OrderinfoBean> supplierOrders = orderInfo.getOrderinfo();
                    for (int i = 0; i < supplierOrders.size(); i++) {
                        ArrayList<ImproveOrderRequest.OrderinfoBean.ProductBean> productBeans = new ArrayList<>();
                        List<ComfireOrderInfoResponse.OrderinfoBean.GoodsinfoBean> goodsinfo = supplierOrders.get(i).getGoodsinfo();
                        ImproveOrderRequest.OrderinfoBean orderinfoBean = improveOrderRequest.new OrderinfoBean();
                        for (int j = 0; j < goodsinfo.size(); j++) {
                            ComfireOrderInfoResponse.OrderinfoBean.GoodsinfoBean goodsinfoBean = goodsinfo.get(j);
                            ImproveOrderRequest.OrderinfoBean.ProductBean productBean = orderinfoBean.new ProductBean(goodsinfoBean.getApply_id(), goodsinfoBean.getApply_goods_id(), goodsinfoBean.getSpec_name(), goodsinfoBean.getGoods_name(), goodsinfoBean.getProductsid(), goodsinfoBean.getSpec_id(), goodsinfoBean.getNumber());
                            productBeans.add(productBean);
                        }
                        orderinfoBean.setProduct(productBeans);
                        // Each bean takes the supplier id of the supplier it came from.
                        orderinfoBean.setSupplier_id(supplierOrders.get(i).getSupplier_id());

                        orderinfoBeans.add(orderinfoBean);
                    }

                    improveOrderRequest.setOrderinfo(orderinfoBeans);

                    // OrderCommitSubscriber handles the reply, updating orderInfo and navigating
                    // on status 200.
                    compositeSubscription.add(DataManager.getInstance().commitOrder(improveOrderRequest)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new OrderCommitSubscriber(this)));
                }
                break;
        }

    }

    /**
     * Static so it touches only the two icons given: the first gets the selected background and
     * the second the unselected one.
     */
    private static void updateSelectedIcons(ImageView selectedIcon, ImageView unselectedIcon) {
        selectedIcon.setBackgroundResource(R.drawable.select_icon);
        unselectedIcon.setBackgroundResource(R.drawable.unselect_icon);
    }



    /**
     * Starts as WXPAY and is changed only by the two payment rows.
     */
    String payMethod = "WXPAY";
    private PurchaseRquest purchaseRequest;
    /**
     * Both are set from 202/203 responses. orderStatus matters only when noticeMessage is
     * non-empty, to decide whether to open the profile screen.
     */
    private String noticeMessage;
    private int orderStatus;

    @Override
    public void requestData() {
        // Used for the first load and for pull-to-refresh. onStart shows the loading state, and
        // every onNext path and onError end it.
        compositeSubscription.add(DataManager.getInstance().getOrderInfo(purchaseRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<ComfireOrderInfoResponse>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request leaves orderInfo and noticeMessage as they were, so an
                        // earlier successful load can still be committed.
                        AppManager.showToast("");
                        stopLoading();
                    }

                    @Override
                    public void onStart() {
                        startLoading();
                    }

                    @Override
                    public void onNext(ComfireOrderInfoResponse comfireOrderInfoResponse) {

                        // Status 200 fills the views and clears any earlier notice, so later taps
                        // commit the order.
                        if (comfireOrderInfoResponse.getStatus() == 200) {
                            // If the order list is null, the views and orderInfo keep their
                            // previous values, but the notice is still cleared below.
                            if (comfireOrderInfoResponse != null && comfireOrderInfoResponse.getOrderinfo() != null) {
                                orderInfo = comfireOrderInfoResponse;
                                // Only the first goods item of the first supplier is shown. Item
                                // count and total price come from the response-level totle_sum and
                                // totle_price.
                                ComfireOrderInfoResponse.OrderinfoBean.GoodsinfoBean goodsinfoBean = comfireOrderInfoResponse.getOrderinfo().get(0).getGoodsinfo().get(0);
                                ComfireOrderInfoResponse.AddressBean address = comfireOrderInfoResponse.getAddress();
                                Glide.with((Activity) SpotGoodsPayActivity.this).load(goodsinfoBean.getThumbimage()).apply(CommonUtils.GlideImg())
                                        .into(goodsIcon);
                                goodsName.setText(goodsinfoBean.getGoods_name());
                                speName.setText(goodsinfoBean.getSpec_name() + "");
                                num.setText(goodsinfoBean.getNumber() + "");
                                tvPrice.setText(goodsinfoBean.getGoods_price() + "");

                                storeName.setText(address.getStore_name());
                                tvAddress.setText(address.getAddress());
                                // total_pay is a format string that receives totle_sum.
                                totalNum.setText(String.format(getString(R.string.total_pay),comfireOrderInfoResponse.getTotle_sum()));
                                tvFirmAllPrice.setText(comfireOrderInfoResponse.getTotle_price() + "");
                            }
                            noticeMessage = null;
                        } else if (comfireOrderInfoResponse.getStatus() == 202
                                || comfireOrderInfoResponse.getStatus() == 203) {
                            // A 202 or 203 response fills the screen the same way as a 200, but
                            // also keeps its message and status, which blocks the commit in
                            // onViewClicked.
                            if (comfireOrderInfoResponse != null && comfireOrderInfoResponse.getOrderinfo() != null) {
                                orderInfo = comfireOrderInfoResponse;
                                ComfireOrderInfoResponse.OrderinfoBean.GoodsinfoBean goodsinfoBean = comfireOrderInfoResponse.getOrderinfo().get(0).getGoodsinfo().get(0);
                                ComfireOrderInfoResponse.AddressBean address = comfireOrderInfoResponse.getAddress();
                                Glide.with((Activity) SpotGoodsPayActivity.this).load(goodsinfoBean.getThumbimage()).apply(CommonUtils.GlideImg())
                                        .into(goodsIcon);
                                goodsName.setText(goodsinfoBean.getGoods_name());
                                speName.setText(goodsinfoBean.getSpec_name() + "");
                                num.setText(goodsinfoBean.getNumber() + "");
                                tvPrice.setText(goodsinfoBean.getGoods_price() + "");

                                storeName.setText(address.getStore_name());
                                tvAddress.setText(address.getAddress());
                                totalNum.setText(String.format(getString(R.string.total_pay),comfireOrderInfoResponse.getTotle_sum()));
                                tvFirmAllPrice.setText(comfireOrderInfoResponse.getTotle_price() + "");
                            }
                            // Stored here and shown when the user taps confirm, not right away.
                            noticeMessage = comfireOrderInfoResponse.getMessage();
                            orderStatus = comfireOrderInfoResponse.getStatus();
                        } else {
                            // Any other status leaves the views, orderInfo and notice unchanged.
                            AppManager.showToast("");
                        }
                        // Runs after every branch, so the loading state ends even when nothing was
                        // shown.
                        stopLoading();
                    }
                }));
    }


}
