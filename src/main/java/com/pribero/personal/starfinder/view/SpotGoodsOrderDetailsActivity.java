/*
 * Shows the details of one order, picked by the order number passed in the intent, and lets the
 * user confirm pickup. initView reads the intent extras and the stored login, and seeds a
 * RefreshOrderBean with the list position and page. requestData fetches the order off the main
 * thread and fills the views on success; it also keeps the response, which the click handlers
 * need. Confirming pickup runs an order operation whose success callback updates the view and the
 * bean. Both the left icon and the back key hand that bean to CommonUtils.skipSetResult when
 * leaving.
 */
package com.pribero.personal.starfinder.view;

import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.OrderDetialsResponse;
import com.pribero.personal.starfinder.data.entry.OrderOperationResponse;
import com.pribero.personal.starfinder.data.entry.OrderParams;
import com.pribero.personal.starfinder.data.entry.RefreshOrderBean;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.homeview.MainFragment;
import com.pribero.personal.starfinder.view.homeview.ShopDetailsActivity;
import com.pribero.personal.starfinder.view.personalview.operation.ConfirmReceiptAction;
import com.pribero.personal.starfinder.view.personalview.operation.OrderOperation;

import java.util.concurrent.TimeUnit;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpotGoodsOrderDetailsActivity extends BaseActivity implements OrderOperation.ActionListener {

    @BindView(R.id.adress_icon)
    ImageView adressIcon;
    @BindView(R.id.goods_icon)
    ImageView goodsIcon;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_param_spec)
    TextView goodsParamSpec;
    @BindView(R.id.goods_number)
    TextView goodsNumber;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.take_goods_code)
    TextView takeGoodsCode;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.to_store)
    LinearLayout toStore;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.way_of_payment)
    TextView wayOfPayment;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.tv_firm_pay)
    TextView tvFirmPay;
    @BindView(R.id.rl_orederDetail)
    RelativeLayout rlOrederDetail;
    @BindView(R.id.tv_moddle)
    TextView tvModdle;
    @BindView(R.id.token_icon)
    ImageView tokenIcon;
    @BindView(R.id.iv_left)
    ImageView ivLeft;

    /**
     * These are the order number to fetch and the caller's list position, read once from the
     * intent.
     */
    private String requestedOrderNo;
    private int position;
    private LoginResponse loginResponse;
    private OrderDetialsResponse orderDetails;
    private RefreshOrderBean refreshOrderBean;
    private OrderOperation orderOperation;
    /**
     * The page and the stock flag come from the intent; the stock flag is sent with the fetch
     * request.
     */
    private int orderPage;
    private int isStock;
    /**
     * This offset is added to the fetched order state before an operation is chosen for the pickup
     * button.
     */
    private int takeGoodsStateOffset = 4;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_spot_order;
    }

    @Override
    public void initView() {
        // A missing int extra defaults to -1, and that value is passed on unchanged.
        requestedOrderNo = getIntent().getStringExtra("order_no");
        getIntent().getIntExtra("orderState", -1);
        position = getIntent().getIntExtra("position", -1);
        orderPage = getIntent().getIntExtra("orderPage", -1);
        isStock = getIntent().getIntExtra("is_stock", -1);
        loginResponse = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
        tvModdle.setText("订单详情");
        // refreshOrderBean gathers the position, the page and later the order state; it is what
        // gets handed back when leaving.
        refreshOrderBean = new RefreshOrderBean();
        refreshOrderBean.setOrderPosition(position);
        refreshOrderBean.setPageOrder(orderPage);
    }

    @OnClick({R.id.iv_left, R.id.tv_firm_pay, R.id.to_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Leaving by the left icon passes refreshOrderBean, including any updated state,
                // under the key "result" with code 1.
                CommonUtils.skipSetResult(this, OrderActivity.class, "result", refreshOrderBean, 1, true);
                break;
            case R.id.tv_firm_pay:
                // Only a successful load sets orderDetails, so this branch depends on requestData
                // having completed.
                int orderstate = orderDetails.getOrder_info().getOrderstate();
                // Because stockOrderState is fixed at 2, the switch always adds the offset. For
                // example, a fetched state of 0 becomes 4 before the operation is chosen.
                int stockOrderState = 2;
                switch (stockOrderState) {
                    case 1:
                        break;
                    case 2:
                        orderstate += takeGoodsStateOffset;
                        break;
                    default:
                        orderstate = 0;
                        break;
                }
                orderOperation = CommonUtils.getBaseOrderOperationInstantce(orderstate, this, this);
                OrderParams orderParams = new OrderParams();
                OrderDetialsResponse.OrderInfoBean orderInfoBean = orderDetails.getOrder_info();
                OrderDetialsResponse.OrderGoodsBean order_goods = orderDetails.getOrder_goods();
                // Only a ConfirmReceiptAction result acts; any other operation type makes this tap do
                // nothing.
                if (orderOperation instanceof ConfirmReceiptAction) {
                    orderOperation.setActivity(this);
                    orderOperation.setPosition(position);
                    orderParams.setOrder_no(orderInfoBean.getOrderno());
                    orderParams.setLogin_token(loginResponse.getLogintoken());
                    orderParams.setUser_token(loginResponse.getUsertoken());
                    orderParams.setStore_token(order_goods.getStore_token());
                    orderOperation.executeWithPrompt(orderParams, "确认取货吗？");
                }
                break;
            case R.id.to_store:
                // The store id comes from the loaded order goods, so this branch also needs a
                // completed load.
                CommonUtils.skipString(this, ShopDetailsActivity.class, MainFragment.STORE_SHOP_ID_EXTRA, orderDetails.getOrder_goods().getStore_id());
                break;
        }
    }

    @Override
    public void requestData() {
        // Without a stored login, the request is sent with an empty OrderParams.
        OrderParams orderParams = new OrderParams();
        if (loginResponse != null) {
            orderParams.setUsertoken(loginResponse.getUsertoken());
            orderParams.setLogintoken(loginResponse.getLogintoken());
            orderParams.setOrderno(requestedOrderNo);
            orderParams.setIs_stock(isStock);
        }
        // The subscription is kept in compositeSubscription. The network call runs on the io
        // scheduler and the callbacks run on the main thread. If no response arrives within 5
        // seconds, a TimeoutException reaches onError, which shows the empty view.
        compositeSubscription.add(DataManager.getInstance()
                .orderDetails(orderParams)
                .timeout(5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((new DefaultFilterSubscriber<OrderDetialsResponse>() {
                    @Override
                    public void onStart() {
                        startLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The parent subscriber handles the error first, then the screen switches
                        // to its empty state; stopLoading is not called on this path.
                        showEmpty();
                    }

                    @Override
                    public void onNext(OrderDetialsResponse orderDetialsResponse) {
                        // Only status 200 counts as success; any other status shows the empty
                        // view, just as an error does. Only the first product of order_goods is
                        // displayed, and the order number doubles as the pickup code.
                        if (orderDetialsResponse.getStatus() == 200) {
                            orderDetails = orderDetialsResponse;
                            OrderDetialsResponse.OrderGoodsBean.ProductBean productBean = orderDetialsResponse.getOrder_goods().getProduct().get(0);
                            OrderDetialsResponse.ConsigneeInfoBean consignee_info = orderDetialsResponse.getConsignee_info();
                            OrderDetialsResponse.OrderInfoBean order_info = orderDetialsResponse.getOrder_info();
                            Glide.with(SpotGoodsOrderDetailsActivity.this).load(productBean.getThumbimage()).apply(CommonUtils.GlideImg()).into(goodsIcon);
                            goodsName.setText(productBean.getGoodsname());
                            goodsParamSpec.setText("规格：" + productBean.getSpecification());
                            goodsNumber.setText("数量：" + productBean.getNumber());
                            goodsPrice.setText("¥" + productBean.getPrice());
                            takeGoodsCode.setText(order_info.getOrderno());
                            storeName.setText(consignee_info.getConsignee());
                            tvAddress.setText(consignee_info.getAddress());
                            createTime.setText("支付时间：" + order_info.getPaytime());
                            wayOfPayment.setText("支付方式：" + order_info.getPaytype());
                            orderNo.setText("订单号：" + order_info.getOrderno());
                            // The fetched state goes into refreshOrderBean, so the caller gets it
                            // back even if nothing changes on this screen.
                            refreshOrderBean.setOrderState(order_info.getOrderstate());
                            showOrderState(order_info.getOrderstate());
                            stopLoading();
                        } else {
                            showEmpty();
                        }
                    }
                })));
    }

    /**
     * Any state other than 4 leaves the layout's default look, and nothing here reverts the look
     * once it is applied. Making tvFirmPay unclickable stops further pickup attempts from this
     * button.
     */
    private void showOrderState(int orderState) {
        // 4: goods already taken
        if (orderState == 4) {
            // Strike-through is added to the paint flags already set, such as anti-aliasing.
            takeGoodsCode.getPaint().setFlags(takeGoodsCode.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            takeGoodsCode.setTextColor(getResources().getColor(R.color.tags));
            tvFirmPay.setBackgroundResource(R.drawable.corner_bg_stroke_black_90);
            tvFirmPay.setTextColor(getResources().getColor(R.color.color_333333));
            tvFirmPay.setClickable(false);
            tvFirmPay.setText("已取货");
            tokenIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOperationSucceeded(OrderOperationResponse response, int position) {
        // The state reported by the operation updates both the returned bean and the view through
        // the same method used after the fetch.
        refreshOrderBean.setOrderState(response.getOrderState());
        showOrderState(response.getOrderState());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key passes refreshOrderBean the same way iv_left does, and the event still goes
        // on to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CommonUtils.skipSetResult(this, OrderActivity.class, "result", refreshOrderBean, 1, true);
        }
        return super.onKeyDown(keyCode, event);
    }
}
