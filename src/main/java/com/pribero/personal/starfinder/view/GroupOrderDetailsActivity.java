/*
 * Shows the details of one group-buy order and runs that order's actions, all driven by a numeric
 * order state passed in the launching intent. initView reads the intent extras and the stored
 * login, builds a RefreshOrderBean holding page, position and state, and sets the labels and
 * buttons for that state. requestData fetches the details by mergeorder and fills the views,
 * starting a countdown for unpaid orders. Button clicks ask AspectLayoutHelper for an
 * OrderOperation keyed by the state, and this activity, as its listener, updates refreshOrder on
 * success. Back, the left arrow, delete and confirm-receipt each hand refreshOrder to
 * GroupBuyOrderActivity through CommonUtils.skipSetResult.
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
import com.pribero.personal.starfinder.handler.CountdownHandler;
import com.pribero.personal.starfinder.pay.AspectLayoutHelper;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.personalview.operation.ConfirmReceiptOperation;
import com.pribero.personal.starfinder.view.personalview.operation.DeleteOrderOperation;
import com.pribero.personal.starfinder.view.personalview.operation.TeamBuyOperation;
import com.pribero.personal.starfinder.view.personalview.operation.LogisticsOperation;
import com.pribero.personal.starfinder.view.personalview.operation.OrderOperation;
import com.pribero.personal.starfinder.view.personalview.operation.RemindShipAction;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 拼团订单详情
 */
public class GroupOrderDetailsActivity extends BaseActivity implements OrderOperation.ActionListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_moddle)
    TextView tvModdle;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_phone)
    TextView tvOrderPhone;
    @BindView(R.id.tv_order_address)
    TextView tvOrderAddress;
    @BindView(R.id.real_price)
    TextView realPrice;
    @BindView(R.id.logisitc_state)
    LinearLayout logisitc_state;
    @BindView(R.id.ll_whole_item)
    LinearLayout ll_whole_item;//整个商品条目点击
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;//提醒发货，删除订单，确定收货
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.goods_state)
    TextView goodsState;
    @BindView(R.id.goods_logistic_tv)
    TextView goodsLogisticTv;
    @BindView(R.id.order_mark)
    TextView orderMark;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.order_create_time)
    TextView orderCreateTime;
    @BindView(R.id.goods_icon)
    ImageView goodsIcon;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_spec)
    TextView goodsSpec;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.old_price)
    TextView oldPrice;
    private String TAG = getClass().getSimpleName();
    private String groupId;////快速建团id
    private String orderNumber;//订单编号
    private String mergeOrder;//获取订单详情的请求参数
    private int orderType;//订单状态(未支付、交易关闭、待发货、已完成)
    private int leftButtonOffset = 10;//左边按钮操作类型相对订单状态的偏移量
    private int orderPage;//订单页码
    private int position;//订单条目所在页条目下标
    private LoginResponse loginResponse;
    /**
     * Created only for state 1 once the details arrive. It is replaced on each reload, and its
     * messages are cleared in onDestroy.
     */
    CountdownHandler countDownHandler;//倒计时
    /**
     * Value handed back to GroupBuyOrderActivity. Its state starts as orderType and is overwritten
     * when an operation succeeds.
     */
    private RefreshOrderBean refreshOrder;
    /**
     * Holds the operation from the last button click. onOperationSucceeded checks its type to pick
     * a branch, so the most recent click decides what happens on success.
     */
    private OrderOperation orderOperation;
    /**
     * Stays null until requestData gets a status 200 response. btn1's logistics branch and btn2's
     * pay and confirm branches read it.
     */
    private OrderDetialsResponse.OrderInfoBean orderInfo;//订单详情信息

    @Override
    public int generateContentLayoutId() {
        return R.layout.order_details;
    }

    @Override
    public void initView() {
        tvModdle.setText("订单详情");
        // Defaults to -1 when the extra is missing. That matches no case in the switch below, so
        // the layout stays as inflated.
        orderType = getIntent().getIntExtra("type", -1);
        mergeOrder = getIntent().getStringExtra("mergeorder");
        orderNumber = getIntent().getStringExtra("orderno");
        groupId = getIntent().getStringExtra("group_id");
        orderPage = getIntent().getIntExtra("orderPage", -1);
        position = getIntent().getIntExtra("position", -1);
        // Decoded from the stored user JSON. Its token is sent with the detail request and with
        // the delete, pay and confirm operations.
        loginResponse = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);

        // Built before any load, so leaving the screen early still returns the page, the position
        // and the original state.
        refreshOrder = new RefreshOrderBean();
        refreshOrder.setPageOrder(orderPage);//订单页码
        refreshOrder.setOrderPosition(position);//订单条目所在页条目下标
        refreshOrder.setOrderState(orderType);//订单的状态


        // Only states 1 to 8 change the layout. Any other value leaves the buttons
        // and texts as inflated.
        switch (orderType) {
            case 1:
                payType.setVisibility(View.GONE);
                goodsState.setText("待付款");
                btn1.setText("删除订单");
                btn2.setText("去支付");
                break;
            case 2:
                payType.setVisibility(View.GONE);
                goodsState.setText("交易关闭");
                goodsLogisticTv.setText("超过30分钟未付款关闭订单");
                rl_bottom.setVisibility(View.GONE);
                break;
            case 3:
            case 4:
                // States 3 and 4 share one layout and differ only in the state text.
                goodsState.setText(orderType == 3 ? "待成团" : "拼团失败");
                rl_bottom.setVisibility(View.GONE);
                break;
            case 5:
                btn1.setVisibility(View.GONE);
                goodsState.setText("待发货");
                goodsLogisticTv.setText("已付款成功，等待商家发货");
                btn2.setText("提醒发货");
                break;
            case 6:
                btn1.setText("查看物流");
                btn2.setText("确认收货");
                logisitc_state.setVisibility(View.VISIBLE);
                goodsState.setText("已发货");
                goodsLogisticTv.setText("签收后超过7日系统会自动确认收货");
                break;
            case 7:
                payType.setVisibility(View.GONE);
                goodsState.setText("已收货");
                goodsLogisticTv.setText("已收货，待评价");
                rl_bottom.setVisibility(View.GONE);
                break;
            case 8:
                payType.setVisibility(View.GONE);
                goodsState.setText("已完成");
                rl_bottom.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler is null unless an unpaid order's details have loaded. Removing its pending
        // messages stops ticks from reaching views after the activity is destroyed.
        if (countDownHandler != null) {
            countDownHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Hands refreshOrder back under the key "result" with code 1, the same call the left
            // arrow makes. The default key handling still runs afterwards.
            CommonUtils.skipSetResult(this, GroupBuyOrderActivity.class, "result", refreshOrder, 1, true);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the same mergeorder details, which also restarts the countdown
        // for state 1.
        requestData();//订单详情
    }

    @OnClick({R.id.iv_left, R.id.btn1, R.id.btn2, R.id.ll_whole_item})
    public void onViewClicked(View view) {
        // A fresh parameter object is made for each click, so values set for one operation never
        // carry into the next.
        OrderParams orderParams = new OrderParams();
        switch (view.getId()) {
            case R.id.iv_left:
                CommonUtils.skipSetResult(this, GroupBuyOrderActivity.class, "result", refreshOrder, 1, true);
                break;
//            左边按钮的操作
            case R.id.btn1:
                // The left button asks for an operation keyed by the order state plus its
                // offset of 10, so state 1 asks for 11 and state 6 for 16, apart from the right
                // button's keys. Only a DeleteOrderOperation or LogisticsOperation result is acted
                // on; anything else does nothing.
                orderOperation = AspectLayoutHelper.create(orderType + leftButtonOffset, this, this);
//                删除订单
                if (orderOperation instanceof DeleteOrderOperation) {
                    orderParams.setUser_token(loginResponse.getUsertoken());
                    orderParams.setOrder_no(orderNumber);
                    orderOperation.executeWithPrompt(orderParams,"确认删除此订单么？");//删除订单
                } else if (orderOperation instanceof LogisticsOperation) {
//                    查看物流
                    orderParams.setLogisticUrl(orderInfo.getCheck_url());
                    orderOperation.execute(orderParams);//查看物流
                }
                break;
//            右边按钮的操作
            case R.id.btn2:
                // The right button uses the raw state as its key. Only pay, remind-ship and
                // confirm-receipt operations are acted on, and the remind branch sends an empty
                // parameter object.
                orderOperation = AspectLayoutHelper.create(orderType, this, this);
                if (orderOperation instanceof TeamBuyOperation) {
                    orderParams.setMergeorder(orderInfo.getMergeorder());
                    orderParams.setOrderno(orderNumber);
                    orderParams.setSpec_id(orderInfo.getTeam_id());
                    orderParams.setUser_token(loginResponse.getUsertoken());
                    orderOperation.executeWithPrompt(orderParams,null);//支付
                } else if (orderOperation instanceof RemindShipAction) {
//                    提醒发货
                    orderOperation.executeWithPrompt(orderParams,"已提醒商家发货");
                } else if (orderOperation instanceof ConfirmReceiptOperation) {
//                    确认收货
                    orderParams.setUser_token(loginResponse.getUsertoken());
                    orderParams.setOrder_no(orderInfo.getOrderno());
                    orderOperation.executeWithPrompt(orderParams,"确认收货么？");
                }
                break;
//            快速开团：整个商品条目点击
            case R.id.ll_whole_item:
                // Opens the group-buy screen for the group_id from the intent, whatever the order
                // state.
                CommonUtils.skipString(this, GroupBuyActivity.class, "group_id", groupId);
                break;
        }
    }

    @Override
    public final void onOperationSucceeded(OrderOperationResponse response, int requestCode) {
        // Takes the state reported by the response first. Delete then overrides it with 99, while
        // confirm-receipt keeps the reported state; any other operation type only updates the
        // state.
        refreshOrder.setOrderState(response.getType());
        if (orderOperation instanceof DeleteOrderOperation) {
//            删除成功后返回时需要改变订单的状态(不在显示)
            refreshOrder.setOrderState(99);//已删除
            CommonUtils.skipSetResult(this, GroupBuyOrderActivity.class, "result", refreshOrder, 1, true);
        } else if (orderOperation instanceof ConfirmReceiptOperation) {
//            确认收货后返回时需要改变订单的状态(已确定收货)
            btn2.setText("已确认收货");
            // Stops btn2 from starting another operation after receipt is confirmed.
            btn2.setClickable(false);
            CommonUtils.skipSetResult(this, GroupBuyOrderActivity.class, "result", refreshOrder, 1, true);
        }
    }

    @Override
    public void requestData() {
//        订单详情
        OrderParams orderParams = new OrderParams();
        // Details are looked up by mergeorder, not by the orderno extra.
        orderParams.setMergeorder(mergeOrder);
        orderParams.setUser_token(loginResponse.getUsertoken());
        // Adds the request to compositeSubscription. The call runs on the io scheduler and the
        // callbacks run on the main thread, so they can touch views.
        compositeSubscription.add(DataManager.getInstance().groupOrderDetails(orderParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber() {
                    @Override
                    public void onStart() {
                        startLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        showEmpty();
                    }

                    @Override
                    public void onNext(Object object) {
                        OrderDetialsResponse orderDetialsResponse = (OrderDetialsResponse) object;
                        // Only status 200 fills the page. Any other status, like a thrown error,
                        // shows the empty view instead.
                        if (orderDetialsResponse.getStatus() == 200) {
                            orderInfo = orderDetialsResponse.getOrder_info();
//                            等待付款，计时...............
                            if (orderType == 1) {
                                // Clearing the previous handler before replacing it keeps a
                                // refresh from leaving two countdowns writing to the same text.
                                if (countDownHandler != null) {
                                    countDownHandler.removeCallbacksAndMessages(null);
                                }
                                countDownHandler = new CountdownHandler();
                                // Starts the countdown by queueing message 0 with the response's
                                // remaining time as a Long. onTick later receives seconds, which
                                // formatDateTime turns into the shown text.
                                countDownHandler.obtainMessage(0, Long.valueOf(orderDetialsResponse.getOrder_info().getSurplus_time())).sendToTarget();
                                countDownHandler.setListener(new CountdownHandler.CountdownListener() {
                                    @Override
                                    public void onTick(long totalSeconds) {
                                        goodsLogisticTv.setText("剩余" + CommonUtils.formatDateTime(totalSeconds) + "订单关闭");
                                    }

                                    @Override
                                    public void onFinish(boolean complete) {
                                        // When time runs out, the page switches to the closed look
                                        // of state 2 and hides the bottom buttons. orderType and
                                        // refreshOrder still hold state 1.
                                        goodsLogisticTv.setText("超过30分钟未付款关闭订单");
                                        rl_bottom.setVisibility(View.GONE);
                                        goodsState.setText("交易关闭");
                                        countDownHandler.removeCallbacksAndMessages(null);
                                    }
                                });
                            }
//                            商品显示.........................................
                            Glide.with(GroupOrderDetailsActivity.this)
                                    .load(orderInfo.getThumbimage())
                                    .apply(CommonUtils.GlideImg())
                                    .into(goodsIcon);
//                            删除线
                            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            goodsName.setText(orderInfo.getTitle());
                            oldPrice.setText("原价：¥" + orderInfo.getOld_price());
                            realPrice.setText("¥" + orderInfo.getPrice());
                            goodsSpec.setText("规格：" + orderInfo.getSpec_name());
                            tvNumber.setText("数量：x1");
//                            信息显示.........................................
                            tvOrderName.setText(orderInfo.getConsignee());
                            tvOrderPhone.setText(orderInfo.getPhone());
                            tvOrderAddress.setText(orderInfo.getAddress());
                            orderMark.setText("备注：" + orderInfo.getAttached());
                            payType.setText("支付方式：" + orderInfo.getPaytype());
                            // States 5 and 6 (awaiting shipping and shipped) show the payment
                            // time; every other state shows the creation time.
                            orderCreateTime.setText(orderType == 5
                                    || orderType == 6?
                                    "付款时间：" + orderInfo.getPaytime()
                                    : "生成订单时间：" + orderInfo.getCreatetime());
                            orderNo.setText("订单号:" + orderInfo.getMergeorder());
                            // Loading is hidden only after every field has been filled.
                            stopLoading();
                        } else {
                            showEmpty();
                        }
                    }
                }));
    }
}
