/*
 * Runs a payment through the SDK's PayTask and acts on the result on the handler. pay2 makes the
 * blocking pay call on a new thread and posts the raw result string as message 1. The handler
 * parses it with PayResult, and PayConstants.payStateCode picks the flow: 1 and 2 open a result
 * screen and report the order, while 3 reports a group order and opens the group details. On a
 * non-success status each flow returns to its own screen instead. Order reports go through
 * OrderStateSubscriber, which uses retryCount to limit resends.
 */
package com.pribero.personal.starfinder.pay.flow;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.pribero.personal.starfinder.pay.PayConstants;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.OrderParams;
import com.pribero.personal.starfinder.data.entry.SelectedGoodsInfo;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.GroupBuyActivity;
import com.pribero.personal.starfinder.view.GroupBuyOrderActivity;
import com.pribero.personal.starfinder.view.GroupDetailsActivity;
import com.pribero.personal.starfinder.view.PaySuccessActivity;
import com.pribero.personal.starfinder.view.SpotGoodsPayResultActivity;
import com.pribero.personal.starfinder.view.homeview.StarsShopDetailsActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 支付帮助类
 */
public final class PayHelper {
    private String tag = getClass().getSimpleName();
    /**
     * This field is static and replaced on every getInstance call, so screens and the PayTask use
     * whichever activity asked last.
     */
    private static Activity activity;
    private static PayHelper instance;
    /**
     * It is package-private so OrderStateSubscriber can increment it and compare it against the
     * limit of 3.
     */
    int retryCount;

    public PayHelper() {
    }

    /**
     * Returns one shared helper, but always records act as the current activity, even when the
     * helper already exists.
     */
    public static PayHelper getInstance(Activity act) {
        activity = act;
        if (instance == null) {
            instance = new PayHelper();
        }
        return instance;
    }

    /**
     * The no-argument Handler takes the looper of the thread that builds the helper, so result
     * screens and toasts are handled on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // Each payment result starts its own order-state retries.
                    retryCount = 0;
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResultInfo();
                    String resultStatus = payResult.getResultStatus();
                    Log.e(tag, "handleMessage: " + resultStatus + resultInfo + payResult.getMemo());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The request body is the same in every flow: PayConstants.payData as
                        // mergeorder, plus the user token parsed from the stored login JSON.
                        if (PayConstants.payStateCode == 1) {
                            com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skipInteger(activity, PaySuccessActivity.class, "pay_result", 1);
                            OrderParams orderParams = new OrderParams();
                            orderParams.setMergeorder(PayConstants.payData);
                            orderParams.setUser_token(JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class).getUsertoken());
                            DataManager.getInstance()

                                    .updateOrderState(orderParams)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new OrderStateSubscriber(PayHelper.this));
                        } else if (PayConstants.payStateCode == 2) {
                            com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skipInteger(activity, SpotGoodsPayResultActivity.class, "pay_result", 1);
                            OrderParams orderParams = new OrderParams();
                            orderParams.setMergeorder(PayConstants.payData);
                            orderParams.setUser_token(JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class).getUsertoken());
                            DataManager.getInstance()
                                    .updateOrderState(orderParams)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new OrderStateSubscriber(PayHelper.this));
                        } else if (PayConstants.payStateCode == 3) {
                            OrderParams orderParams = new OrderParams();
                            orderParams.setMergeorder(PayConstants.payData);
                            orderParams.setUser_token(JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class).getUsertoken());
                            // Group orders are reported with updateGroupOrderState. The team_id
                            // passed on is the spec id of the last group goods saved in prefs.
                            DataManager.getInstance()
                                    .updateGroupOrderState(orderParams)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new OrderStateSubscriber(PayHelper.this));
                            SelectedGoodsInfo selectedGoodsInfo = JsonUtils.fromJson(PrefsHelper.getLastGroupGoods(), SelectedGoodsInfo.class);
                            com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skipStrings(activity, GroupDetailsActivity.class,
                                    new String[]{"type", "team_id"}, new String[]{"1", selectedGoodsInfo.getSpec_id()});
                        }

                    } else {
                        // For a non-9000 status, flow 1 closes every tracked activity except
                        // StarsShopDetailsActivity and IndexActivity. Flow 2 opens the spot goods
                        // result with pay_result 2. Flow 3 opens GroupBuyOrderActivity and closes
                        // all but GroupBuyActivity and IndexActivity.
                        if (PayConstants.payStateCode == 1) {
                            AppManager.getInstance().finishActivitiesExcept(StarsShopDetailsActivity.class);
                        } else if (PayConstants.payStateCode == 2) {
                            com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skipInteger(activity, SpotGoodsPayResultActivity.class, "pay_result", 2);
                        } else if (PayConstants.payStateCode == 3) {
                            com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skip(activity, GroupBuyOrderActivity.class);
                            AppManager.getInstance().finishActivitiesExcept(GroupBuyActivity.class);
                        }

                    }
                    break;
                }
                // Shows msg.obj in a short toast; pay2 only ever posts what 1.
                case 2: {
                    Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }


    };

    /**
     * PayTask.pay blocks until the user finishes paying, so it runs off the calling thread, and
     * orderInfo is passed to the SDK unchanged.
     */
    public final void pay2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result2 = alipay.pay(orderInfo, true);

                Message msg2 = new Message();
                msg2.what = 1;
                msg2.obj = result2;
                // Hands the raw result string back to the handler's thread, where PayResult splits
                // it.
                handler.sendMessage(msg2);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
