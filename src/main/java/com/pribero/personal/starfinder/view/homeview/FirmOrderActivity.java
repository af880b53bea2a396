/*
 * Runs an order confirmation screen. requestData sends the PurchaseRquest taken from the intent,
 * then fills in the address block, the item count, the total and a per-supplier list, and keeps
 * the response in orderInfo. Clicks let the user pick an address (returned through
 * onActivityResult), a payment method or a coupon. The coupon dialog reports back through
 * onCodeConfirmed and onMoreCouponClicked, which update the shared coupon fields and the displayed
 * price. submitOrder turns orderInfo, the address, payment method, coupon serial number and note
 * into an ImproveOrderRequest, and on status 200 passes the updated orderInfo to
 * CommitOrderActivity. orderInfo must be loaded before a coupon is confirmed or an order is
 * submitted, because both read its total.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.header.flyrefresh.ActivityUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.ComfireOrderListAdapter;
import com.pribero.personal.starfinder.customerview.CouponDialog;
import com.pribero.personal.starfinder.customerview.RecyclerViewDecoration;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.ComfireOrderInfoResponse;
import com.pribero.personal.starfinder.data.entry.CommiteOrderResponse;
import com.pribero.personal.starfinder.data.entry.CouponRequestBean;
import com.pribero.personal.starfinder.data.entry.ImproveOrderRequest;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.PurchaseRquest;
import com.pribero.personal.starfinder.pay.PayConstants;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.BaseActivity;
import com.pribero.personal.starfinder.view.CommitOrderActivity;
import com.pribero.personal.starfinder.view.InvoiceActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements CouponConfirmListener so the CouponDialog it creates can call back into
 * onCodeConfirmed and onMoreCouponClicked.
 */
public class FirmOrderActivity extends BaseActivity implements CouponDialog.CouponConfirmListener {

    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_moddle)
    TextView tvModdle; @BindView(R.id.search_bar)
    ImageView searchBar;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.firm_address)
    ImageView firmAddress;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.user_address)
    TextView userAddress;
    @BindView(R.id.show_address)
    LinearLayout showAddress;
    @BindView(R.id.invoice)
    LinearLayout invoice;
    @BindView(R.id.tv_firm_allPrice)
    TextView tvFirmAllPrice;
    @BindView(R.id.way_of_payment)
    TextView wayOfPayment;
    @BindView(R.id.wx_selected_icon)
    ImageView wxSelectedIcon;
    @BindView(R.id.alipay_selected_icon)
    ImageView alipaySelectedIcon;
    @BindView(R.id.coupon_code)
    TextView coupon_code;
    @BindView(R.id.rl_check_address)
    RelativeLayout rlCheckAddress;
    @BindView(R.id.rcy_store_list)
    RecyclerView rcyStoreList;
    @BindView(R.id.total_num)
    TextView totalNum;
    @BindView(R.id.et_leave_msg)
    EditText et_leave_msg;


    /**
     * Read from the intent in initView and sent by requestData; submitOrder also takes the buy
     * method from it.
     */
    private PurchaseRquest purchaseRequest;
    /**
     * Server response for this purchase, set in requestData. It supplies the total, store token
     * and goods for submitOrder, and after a successful commit it is updated and passed on to the
     * next screen.
     */
    private ComfireOrderInfoResponse orderInfo;
    private RecyclerViewDecoration storeDecoration;
    /**
     * The delivery address. It starts as the one in the order info and is replaced by the result
     * of AddressActivity; submitOrder refuses to run while it is null.
     */
    private ComfireOrderInfoResponse.AddressBean address;


    /**
     * Sent as the payment method in the order; the click handler switches it between "WXPAY" and
     * "ALIPAY".
     */
    private String paymentMethod = "WXPAY";
    public static int requestCode = 0;
    private Dialog loadingDialog;
    private CouponDialog couponDialog;
    /**
     * True once the dialog has confirmed a coupon and false again after onMoreCouponClicked. It
     * selects dialog type 2 or 1 and takes part in the submit check.
     */
    private boolean couponApplied;
    private CouponRequestBean couponRequest;

    /**
     * Minimum order total the confirmed coupon needs; submitOrder blocks the order when a coupon
     * is applied but the total is below this.
     */
    private double couponMinPrice;
    /**
     * Coupon serial number sent with the order; null when no coupon is chosen.
     */
    private String serialNumber;
    /**
     * Amount taken off the total in submitOrder. It stays 0 unless a coupon is confirmed, so
     * without a coupon the full total is paid.
     */
    private double couponDiscount;
    /**
     * Set only when the confirmed coupon's minimum is met by the total; in that case submitOrder
     * accepts the order without re-checking the minimum.
     */
    private boolean discountApplied;

    @Override
    public void onRefresh() {

    }


    /**
     * One handler for every bound click; ButterKnife routes each listed view id here.
     */
    @OnClick({R.id.iv_left, R.id.tv_firm_pay, R.id.show_address, R.id.invoice, R.id.alipay, R.id.wx_pay, R.id.choose_coupon, R.id.rl_check_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.show_address:
            case R.id.rl_check_address:
                Intent intent = new Intent(this, AddressActivity.class);
                // AddressActivity is started with request code 0, the code onActivityResult checks
                // before reading the picked address.
                intent.putExtra("selected_address", 0);
                startActivityForResult(intent, 0);
                break;
            case R.id.invoice:
                ActivityUtils.skip(this, InvoiceActivity.class);
                break;
            case R.id.tv_firm_pay:
                // 提交订单
                submitOrder();
                break;
            case R.id.wx_pay:
                paymentMethod = "WXPAY";
                wayOfPayment.setText(getString(R.string.wxpay));
                // The chosen method's icon goes first so it is shown selected and the other
                // unselected.
                selectPaymentIcons(wxSelectedIcon, alipaySelectedIcon);
                break;
            case R.id.alipay:
                paymentMethod = "ALIPAY";
                wayOfPayment.setText(getString(R.string.alipay));
                selectPaymentIcons(alipaySelectedIcon, wxSelectedIcon);
                break;
            case R.id.choose_coupon:
                // The user token for the coupon query comes from the login response saved as JSON
                // in preferences.
                LoginResponse loginInfo = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
                couponRequest = new CouponRequestBean();
                couponRequest.setUser_token(loginInfo.getUsertoken());
                couponDialog = new CouponDialog(this);
                couponDialog.setOnCodeConfirmedListener(this);
                // Type 2 asks about the coupon already applied and also sends the text shown in
                // coupon_code as the condition; type 1 is sent when no coupon is applied.
                couponRequest.setType(couponApplied ? 2 : 1);
                if (couponRequest.getType() == 2) {
                    couponRequest.setDiscountCondition(coupon_code.getText().toString());
                }
                couponDialog.setCouponRequest(couponRequest)
                        .show();
                break;
        }
    }

    /**
     * Marks the first argument selected and the second unselected, whatever the parameter names
     * say; the Alipay branch passes the icons in swapped order.
     */
    private static void selectPaymentIcons(ImageView wxSelectedIcon, ImageView alipaySelectedIcon) {
        wxSelectedIcon.setBackgroundResource(R.drawable.select_icon);
        alipaySelectedIcon.setBackgroundResource(R.drawable.unselect_icon);
    }

    /**
     * Builds and sends the order. A toast is shown instead when no address is set, or when a
     * coupon is applied whose minimum the total does not reach.
     */
    private void submitOrder() {
        if (address == null) {
            AppManager.showToast("");
            return;
        }
        // Passes when the discount was already accepted, when no coupon is applied, or when the
        // total meets the coupon minimum. Example: minimum 100 and total "80" give false || false
        // || false, so only the toast appears; a total of "120" passes.
        if (discountApplied || !couponApplied || !(Double.valueOf(orderInfo.getTotle_price()) < couponMinPrice)) {
            // The stored total stays undiscounted until the order is accepted, so a retry takes the discount once.
            final String payPrice = Double.valueOf(orderInfo.getTotle_price()) - couponDiscount + "";

            // The dialog is dismissed in both onNext and onError, so every path closes it.
            loadingDialog = ActivityUtils.createLogingDialog(this);
            loadingDialog.show();
            LoginResponse loginInfo = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);

            ImproveOrderRequest request = new ImproveOrderRequest();
            request.setStore_token(orderInfo.getStoreinfo().getStore_token());
            request.setSerial_number(serialNumber);
            // UserinfoBean is an inner class, so it is created through the request instance it
            // belongs to.
            ImproveOrderRequest.UserinfoBean userinfoBean = request.new UserinfoBean(
                    loginInfo.getUsertoken(),
                    et_leave_msg.getText().toString(),
                    address.getAddress_id(),
                    Double.valueOf(payPrice),
                    purchaseRequest.getBuy_method(),
                    paymentMethod

            );
            request.setUserinfo(userinfoBean);

            ArrayList<ImproveOrderRequest.OrderinfoBean> orderInfoList = new ArrayList<>();

            List<ComfireOrderInfoResponse.OrderinfoBean> orderInfoListResponse = orderInfo.getOrderinfo();
            // Produces one OrderinfoBean per supplier group and one ProductBean per goods item.
            // Example: groups of 2 and 1 goods give two OrderinfoBeans holding 2 and 1 products.
            for (int i = 0; i < orderInfoListResponse.size(); i++) {
                ArrayList<ImproveOrderRequest.OrderinfoBean.ProductBean> productList = new ArrayList<>();
                List<ComfireOrderInfoResponse.OrderinfoBean.GoodsinfoBean> goodsInfo = orderInfoListResponse.get(i).getGoodsinfo();

                ImproveOrderRequest.OrderinfoBean orderInfoBean = request.new OrderinfoBean();
                for (int j = 0; j < goodsInfo.size(); j++) {
                    ComfireOrderInfoResponse.OrderinfoBean.GoodsinfoBean goods = goodsInfo.get(j);
                    // ProductBean is an inner class of OrderinfoBean, so each product is tied to
                    // the bean for its own supplier.
                    ImproveOrderRequest.OrderinfoBean.ProductBean productBean = orderInfoBean.new ProductBean(
                            goods.getApply_id(),
                            goods.getApply_goods_id(),
                            goods.getSpec_name(),
                            goods.getGoods_name(),
                            goods.getProductsid(),
                            goods.getSpec_id(),
                            goods.getNumber()
                    );
                    productList.add(productBean);
                }
                orderInfoBean.setProduct(productList);
                orderInfoBean.setSupplier_id(orderInfoListResponse.get(i).getSupplier_id());
                orderInfoList.add(orderInfoBean);
            }
            request.setOrderinfo(orderInfoList);
            // The request runs on an IO thread and its result arrives on the main thread, because
            // the callbacks touch views and start an activity.
            compositeSubscription.add(DataManager.getInstance().commitOrder(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultFilterSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            CommiteOrderResponse response = (CommiteOrderResponse) o;
                            // Only status 200 counts as an accepted order; any other status shows
                            // the server message and leaves orderInfo unchanged.
                            if (response.getStatus() == 200) {
                                // orderInfo is filled with the paid price, order number, method,
                                // note and address so CommitOrderActivity gets the whole order
                                // under the key "COMMIT".
                                orderInfo.setTotle_price(payPrice);
                                orderInfo.setOrderNo(response.getOrderNo());
                                orderInfo.setWayOfPayment(paymentMethod);
                                orderInfo.setMsg(et_leave_msg.getText().toString());
                                orderInfo.setAddress(address);
                                ActivityUtils.skipSerializable(FirmOrderActivity.this, CommitOrderActivity.class, "COMMIT", orderInfo, true);
                            } else {
                                AppManager.showToast(response.getMessage());
                            }
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            AppManager.showToast("");
                            loadingDialog.dismiss();
                        }
                    }));
        }else {
            AppManager.showToast("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the address picker started with code 0 that returned PICK_ADDRESS; any
        // other result leaves the current address in place.
        if (requestCode == 0 && resultCode == AddressActivity.PICK_ADDRESS) {
            address = (ComfireOrderInfoResponse.AddressBean) data.getSerializableExtra("result");
            showAddressInfo(address);

        }
    }

    /**
     * Hides the "choose address" row and shows the name, address and phone instead; a null address
     * changes nothing.
     */
    private void showAddressInfo(ComfireOrderInfoResponse.AddressBean address) {
        if (address == null)
            return;
        showAddress.setVisibility(View.VISIBLE);
        rlCheckAddress.setVisibility(View.GONE);
        userName.setText(address.getConsignee_name());
        userAddress.setText(address.getAddress());
        userPhone.setText(address.getConsignee_phone());


    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_firm_order;
    }

    @Override
    public void initView() {
        tvModdle.setText("");
        // The purchase request sent by requestData comes from this intent extra, so it has to be
        // read before that request is made.
        purchaseRequest = (PurchaseRquest) getIntent().getSerializableExtra("purchaseRquest");
        rcyStoreList.setNestedScrollingEnabled(false);
        PayConstants.payStateCode = 1;
    }


    @Override
    public void requestData() {
        // Loads the order details. onStart shows the loading view, and both onNext and onError
        // stop it.
        compositeSubscription.add(DataManager.getInstance().getOrderInfo(purchaseRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        ComfireOrderInfoResponse response = (ComfireOrderInfoResponse) o;
                        if (response.getStatus() == 200) {
                            if (response != null) {
                                orderInfo = response;
                                address = orderInfo.getAddress();
                                // && binds tighter than ||, so the picker row is shown when there
                                // is no address object, or when both its address text and phone
                                // are null.
                                if (address == null || address.getAddress() == null && address.getConsignee_phone() == null) {//判断收货地址是否为空
                                    rlCheckAddress.setVisibility(View.VISIBLE);
                                } else {
                                    showAddressInfo(address);
                                }
                                totalNum.setText(String.format(getString(R.string.total_pay), response.getTotle_sum()));
                                tvFirmAllPrice.setText(response.getTotle_price() + "");
                                rcyStoreList.setLayoutManager(new LinearLayoutManager(FirmOrderActivity.this, LinearLayoutManager.VERTICAL, false));
                                // The decoration and adapter are added only on the first
                                // successful load, so repeat loads neither stack spacing nor
                                // replace the list.
                                if (storeDecoration == null) {
                                    // getDimension returns pixels as a float, and the cast drops
                                    // the fraction.
                                    int dp = (int) getResources().getDimension(R.dimen.m10dp);
                                    storeDecoration = new RecyclerViewDecoration(dp);
                                    storeDecoration.setIncludeEdge(true);
                                    rcyStoreList.addItemDecoration(storeDecoration);
                                    rcyStoreList.setAdapter(new ComfireOrderListAdapter(FirmOrderActivity.this, response.getOrderinfo()));
                                }
                            }
                        } else {
                            AppManager.showToast("");
                        }
                        stopLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AppManager.showToast("");
                        stopLoading();
                    }

                    @Override
                    public void onStart() {
                        startLoading();
                    }
                }));

    }


    /**
     * Records the confirmed coupon. The shown price drops by the amount only when the total meets
     * the minimum, which also sets discountApplied. The dialog is then reopened as type 2, with
     * the coupon text as its condition.
     */
    @Override
    public void onCodeConfirmed(boolean moreCoupon, double minPrice, double amount, String serialNumber) {
        couponApplied = true;
        couponMinPrice = minPrice;
        this.serialNumber = serialNumber;
        couponDiscount = amount;
        coupon_code.setText("" + minPrice + "" + amount);
        // Example: a total of "120" and a minimum of 100 shows "110.0" for an amount of 10; a
        // total of "80" keeps the undiscounted price shown.
        if (Double.valueOf(orderInfo.getTotle_price())>= minPrice){
            tvFirmAllPrice.setText(Double.valueOf(orderInfo.getTotle_price())  - amount+"");
            discountApplied=true;
        }

        couponRequest.setType(2);
        couponRequest.setDiscountCondition(coupon_code.getText().toString());
        couponDialog.setCouponRequest(couponRequest)
                .show();
    }

    @Override
    public void onMoreCouponClicked(boolean apply, String minPrice) {
        couponApplied = false;
        couponDiscount = 0;
        serialNumber = null;
        coupon_code.setText(minPrice);
        couponRequest.setType(1);
        couponDialog.setCouponRequest(couponRequest)
                .show();
        discountApplied=false;
        tvFirmAllPrice.setText(""+orderInfo.getTotle_price());

    }

}
