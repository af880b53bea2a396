/*
 * Shows one order's details and offers the actions its state allows. initView reads the order
 * number, list position, page index and stock flag from the intent, and starts a RefreshOrderBean.
 * requestData fetches the order, fills the views, sets which buttons show for that state and
 * builds the product adapter. The adapter reports checkbox changes to onSelectionChanged, which
 * rebuilds the refund list that btn4 uses. btn2 and btn3 pass the state to startOperation, which
 * picks an OrderOperation; leaving through the back key or back image returns the bean to
 * OrderActivity.
 */
package com.pribero.personal.starfinder.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.StarsApplication;
import com.pribero.personal.starfinder.adapter.MyOrederDetailAdapter;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.OrderDetialsResponse;
import com.pribero.personal.starfinder.data.entry.OrderOperationResponse;
import com.pribero.personal.starfinder.data.entry.OrderParams;
import com.pribero.personal.starfinder.data.entry.RefreshOrderBean;
import com.pribero.personal.starfinder.data.entry.TuiKuanShoHouBean;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.FileUtils;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.personalview.operation.ConfirmReceiptAction;
import com.pribero.personal.starfinder.view.personalview.operation.DeleteOrderAction;
import com.pribero.personal.starfinder.view.personalview.operation.LogisticsOperation;
import com.pribero.personal.starfinder.view.personalview.operation.MergePayAction;
import com.pribero.personal.starfinder.view.personalview.operation.OrderOperation;
import com.pribero.personal.starfinder.view.personalview.operation.RemindShipAction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves both as the product adapter's selection listener and as the listener for any
 * OrderOperation it starts, so the list and the operations report back here.
 */
public class OrderDetailActivity extends BaseActivity implements MyOrederDetailAdapter.OnOrderSelectionListener, OrderOperation.ActionListener {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_moddle)
    TextView tvModdle;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_phone)
    TextView tvOrderPhone;
    @BindView(R.id.tv_order_address)
    TextView tvOrderAddress;
    @BindView(R.id.tv_order_trabe)
    TextView tvOrderTrabe;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_all_price)
    TextView tvOrderAllPrice;
    @BindView(R.id.tv_order_order_number)
    TextView tvOrderOrderNumber;
    @BindView(R.id.tv_order_waymethod)
    TextView tvOrderWaymethod;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.ry_orderdetail)
    RecyclerView ryOrderdetail;
    @BindView(R.id.tv_remarks)
    TextView tv_remarks;
    @BindView(R.id.tv_type_title)
    TextView tvTypeTitle;
    @BindView(R.id.tv_type_price)
    TextView tvTypePrice;
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.btn3)
    TextView btn3;
    @BindView(R.id.btn4)
    TextView btn4;
    private LoginResponse loginResponse;
    private String orderNo;
    private MyOrederDetailAdapter adapter;
    /**
     * Order state as fetched; btn2 and btn3 pass it to startOperation.
     */
    private int orderState;
    private OrderDetialsResponse orderDetails;
    private OrderOperation operation;
    private int position;
    /**
     * Added to the order state when btn3 is pressed, so the second button maps to a different
     * operation code. For example, state 1 becomes code 5.
     */
    private int statusOffset = 4;
    /**
     * 1 marks a stock order, which makes merge payment also send the first product's specification
     * id. It is -1 when the intent lacks is_stock.
     */
    private int isStock;
    private String tag;
    private List<OrderDetialsResponse.OrderGoodsBean.ProductBean> products;
    /**
     * Holds the same fetched value as orderState. This copy is written as text into each refund
     * entry.
     */
    private int orderStatus;
    /**
     * Server flag; the text "0" makes btn4 show refundTip instead of opening the refund screen.
     */
    private String allowRefund;
    private String refundTip;
    /**
     * Rebuilt from the checked products on every selection change. It stays empty until at least
     * one product is checked.
     */
    private List<TuiKuanShoHouBean> refundList = new ArrayList<>();
    /**
     * Carries the page index, row position and latest order state back to OrderActivity, which
     * uses them to patch one list row.
     */
    private RefreshOrderBean refreshBean;
    private int orderPage;

    public OrderDetailActivity() {
        tag = getClass().getSimpleName();
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_order_detail;
    }


    @Override
    public void initView() {
        StarsApplication.getInstance().addActivity(this);
        tvModdle.setText("");
        ryOrderdetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ryOrderdetail.setNestedScrollingEnabled(false);
        // If this yields null, requestData sends OrderParams without tokens or an order number.
        loginResponse = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
        orderNo = getIntent().getStringExtra("order_no");
        position = getIntent().getIntExtra("position", -1);
        Log.e(tag, "initView: " + position);
        orderPage = getIntent().getIntExtra("orderPage", -1);
        isStock = getIntent().getIntExtra("is_stock", -1);
        // The bean starts with the list coordinates only. Its state is set once the details
        // arrive, and again after a confirmed receipt.
        refreshBean = new RefreshOrderBean();
        refreshBean.setPageOrder(orderPage);
        refreshBean.setOrderPosition(position);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Hands the bean back to OrderActivity before the default back-key handling runs.
            CommonUtils.skipSetResult(this, OrderActivity.class, "result", refreshBean, 1, true);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void requestData() {
        OrderParams orderParams = new OrderParams();
        if (null != loginResponse) {
            orderParams.setUsertoken(loginResponse.getUsertoken());
            orderParams.setLogintoken(loginResponse.getLogintoken());
            orderParams.setOrderno(orderNo);
        }
        // The 5-second timeout turns a slow reply into onError, which shows the empty view.
        // Results are delivered on the main thread so the callbacks can touch views.
        compositeSubscription.add(DataManager.getInstance().orderDetails(orderParams)
                .timeout(5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<OrderDetialsResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showEmpty();
                    }

                    @Override
                    public void onStart() {
                        startLoading();
                    }

                    @Override
                    public void onNext(OrderDetialsResponse response) {
                        // Any status other than 200 shows the empty view instead of the details.
                        if (response.getStatus() == 200) {
                            if (null != response) {
                                orderDetails = response;
                                // Kept for onSelectionChanged, which reads each product's
                                // selection flag and prices.
                                products = response.getOrder_goods().getProduct();
                                orderStatus = response.getOrder_info().getOrderstate();
                                allowRefund = response.getOrder_info().getAllow_refund();
                                refundTip = response.getOrder_info().getTip();
                                tvOrderName.setText(response.getConsignee_info().getConsignee());
                                tvOrderPhone.setText(response.getConsignee_info().getPhone());
                                tvOrderAddress.setText(response.getConsignee_info().getAddress());
                                tvOrderTrabe.setText(response.getOrder_goods().getStore_name());
                                tvOrderNumber.setText(String.format(getString(R.string.total_num), response.getOrder_goods().getTotle_num()));
                                tvOrderAllPrice.setText(response.getOrder_goods().getTotle_price() + "");
                                tvOrderOrderNumber.setText(response.getOrder_info().getOrderno() + "");
                                tvOrderWaymethod.setText(response.getOrder_info().getPaytype() + "");
                                tvOrderTime.setText(response.getOrder_info().getCreatetime() + "");
                                tv_remarks.setText(response.getOrder_info().getAttached() + "");
                                // updateStatusView reads orderDetails for state 1, so orderDetails
                                // must be assigned before this call.
                                updateStatusView(response.getOrder_info().getOrderstate());
                                orderState = response.getOrder_info().getOrderstate();
                                refreshBean.setOrderState(orderState);
                                // The refund button shows only for states 2, 3 and 4; state 1 or
                                // any other value hides it.
                                if (2 == response.getOrder_info().getOrderstate() || 3 == response.getOrder_info().getOrderstate() || 4 == response.getOrder_info().getOrderstate()) {
                                    btn4.setVisibility(View.VISIBLE);
                                } else {
                                    btn4.setVisibility(View.GONE);
                                }
                                // A new adapter is built for every response, with the products,
                                // state and store id. This activity is its selection listener.
                                adapter = new MyOrederDetailAdapter(OrderDetailActivity.this, response.getOrder_goods().getProduct(), response.getOrder_info().getOrderstate(), response.getOrder_goods().getStore_id(), OrderDetailActivity.this);
                                ryOrderdetail.setAdapter(adapter);
                            }
                            stopLoading();
                        } else {
                            showEmpty();
                        }
                    }
                })
        );
    }

    @OnClick({R.id.iv_left, R.id.btn4, R.id.btn1, R.id.btn2, R.id.btn3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Sends the same result as the back key, so both ways out update the order list.
                CommonUtils.skipSetResult(this, OrderActivity.class, "result", refreshBean, 1, true);
                break;
            case R.id.btn4:
                //申请退款
                if (refundList.size() == 0) {
                    AppManager.showToast("");
                } else {
                    // With products selected, the server flag decides: "0" shows the server's tip,
                    // and any other value opens AfterSaleActivity with the selected entries.
                    if ("0".equals(allowRefund)) {
                        AppManager.showToast(refundTip);
                    } else {
                        CommonUtils.skipSerializableList(this, AfterSaleActivity.class, "selectList", (ArrayList) refundList, false);
                    }
                }
                break;
            case R.id.btn1:
                // Opens the invoice screen with the order number and total price. This reads
                // orderDetails directly, so the details must already be loaded.
                CommonUtils.skipStrings(this, InvoiceActivity.class, new String[]{"orderno", "price"}, new String[]{orderDetails.getOrder_info().getOrderno(), orderDetails.getOrder_goods().getTotle_price()});
                break;
            case R.id.btn2:
                // btn2 passes 1, so the operation code is the raw order state; btn3 passes 2,
                // which adds statusOffset.
                startOperation(orderState, 1);
                break;
            case R.id.btn3:
                startOperation(orderState, 2);
                break;
            default:
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh fetches the whole order again, rebuilding the adapter and button states.
        requestData();
    }

    @Override
    public void onSelectionChanged() {
        // Cleared first so entries from the previous selection are not kept.
        refundList.clear();
        double price = 0;
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).isFlag()) {
                // A sub price that is not a number makes parseDouble throw NumberFormatException.
                price = price + Double.parseDouble(products.get(i).getSub_price());
                TuiKuanShoHouBean refundBean = new TuiKuanShoHouBean();
                refundBean.orderno = orderNo;
                refundBean.goodsname = products.get(i).getGoodsname();
                refundBean.number = products.get(i).getNumber();
                refundBean.specification = products.get(i).getSpecification();
                refundBean.price = products.get(i).getPrice();
                refundBean.thumbimage = products.get(i).getThumbimage();
                refundBean.specificationid = products.get(i).getSpecificationid();
                refundBean.orderstate = orderStatus + "";
                refundList.add(refundBean);
            }
        }
        // The total is known only after the first loop, so a second pass gives every entry the
        // same figure. For example, checked sub prices 12.5 and 7.5 give two entries, each with
        // allPrice formatted from 20.0.
        for (TuiKuanShoHouBean refundBean : refundList) {
            refundBean.allPrice = FileUtils.formatPrice(price);
        }
    }

    /**
     * Sets the status image, banner text and bottom buttons for states 1 to 4; any other state
     * leaves the views unchanged. Only state 4 makes btn3 unclickable.
     */
    private void updateStatusView(int orderStatus) {
        switch (orderStatus) {
            case 1:
                ivType.setBackgroundResource(R.drawable.order_dsk);
                tvTypePrice.setText(orderDetails.getOrder_goods().getTotle_price() + "");
                tvTypeTitle.setVisibility(View.GONE);
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
                btn3.setText("");
                btn3.setClickable(true);
                break;
            case 2:
                ivType.setBackgroundResource(R.drawable.order_dfh);
                tvTypePrice.setText("");
                tvTypeTitle.setText("\u5df2\u4ed8\u6b3e\u6210\u529f\uff0c\u7b49\u5f85\u5546\u5bb6\u53d1\u8d27");
                btn2.setVisibility(View.GONE);
                btn1.setVisibility(View.VISIBLE);
                btn1.setText("");
                btn3.setText("");
                btn3.setClickable(true);
                break;
            case 3:
                ivType.setBackgroundResource(R.drawable.order_dfh);
                tvTypePrice.setText("");
                tvTypeTitle.setText("\u7b7e\u6536\u540e\u8d85\u8fc77\u5929\u7cfb\u7edf\u4f1a\u81ea\u52a8\u786e\u8ba4\u6536\u8d27");
                btn1.setVisibility(View.VISIBLE);
                btn1.setText("");
                btn2.setText("");
                btn3.setText("");
                btn3.setClickable(true);
                break;
            case 4:
                ivType.setBackgroundResource(R.drawable.order_dsk);
                tvTypePrice.setText("");
                tvTypeTitle.setVisibility(View.GONE);
                btn1.setVisibility(View.VISIBLE);
                btn1.setText("");
                btn2.setVisibility(View.GONE);
                btn3.setText("");
                btn3.setClickable(false);
                break;
        }
    }

    /**
     * Turns an order state and a button number into an operation code, then runs the operation
     * chosen for that code. Button 1 keeps the state, button 2 adds statusOffset, and anything
     * else gives code 0. For example, state 3 with btn3 gives code 7. Each branch below fills only
     * the parameters its operation type needs.
     */
    private void startOperation(int orderStatus, int status) {
        switch (status) {
            case 1:
                break;
            case 2:
                orderStatus = orderStatus + statusOffset;
                break;
            default:
                orderStatus = 0;
                break;
        }
        operation = CommonUtils.getBaseOrderOperationInstantce(orderStatus, this, this);
        OrderParams params = new OrderParams();
        final OrderDetialsResponse.OrderInfoBean order_info = orderDetails.getOrder_info();
        final OrderDetialsResponse.OrderGoodsBean order_goods = orderDetails.getOrder_goods();
        operation.setActivity(this);
        // The operation is told the list row so it can report it back through
        // onOperationSucceeded.
        operation.setPosition(position);
        if (operation instanceof DeleteOrderAction) {
        } else if (operation instanceof RemindShipAction) {
            // The shipping reminder runs with no parameters, only prompt text.
            operation.executeWithPrompt(null, "\u5df2\u63d0\u9192\u5546\u5bb6\u53d1\u8d27");
        } else if (operation instanceof LogisticsOperation) {
            // The logistics number travels in the logistic URL field.
            params.setLogisticUrl(order_info.getLogisticno());
            operation.execute(params);
        } else if (operation instanceof MergePayAction) {
            params.setMergeorder(order_info.getMergeorder());
            params.setOrderno(order_info.getOrderno());
            params.setUser_token(loginResponse.getUsertoken());
            params.setAmount(order_goods.getTotle_price());
            params.setStore_token(order_goods.getStore_token());
            // Only a stock order adds the stock flag and the first product's specification id;
            // other orders send neither.
            if (isStock == 1) {
                params.setIs_stock(isStock);
                params.setSpec_id(order_goods.getProduct().get(0).getSpecificationid());
            }
            operation.executeWithPrompt(params, null);
        } else if (operation instanceof ConfirmReceiptAction) {
            params.setOrder_no(order_info.getOrderno());
            params.setLogin_token(loginResponse.getLogintoken());
            params.setUser_token(loginResponse.getUsertoken());
            params.setStore_token(order_goods.getStore_token());
            if (operation instanceof ConfirmReceiptAction) {
                operation.executeWithPrompt(params, "");
            }
        }
    }

    /**
     * Only a confirmed receipt changes this screen: it redraws as state 4 and records 4 in
     * refreshBean, so the row in OrderActivity follows. Other successful operations leave both the
     * view and the bean as they were.
     */
    @Override
    public void onOperationSucceeded(OrderOperationResponse response, int position) {
        if (operation instanceof ConfirmReceiptAction) {
            updateStatusView(4);
            refreshBean.setOrderState(4);
        }
    }
}
