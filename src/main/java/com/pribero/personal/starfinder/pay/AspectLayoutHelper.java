/*
 * Static payment and order-button helpers plus an instance table of included layouts. pay picks a
 * DataManager call for the payment way, runs it on the IO scheduler and handles the reply on the
 * main thread; the subscription is kept in a static field that release clears. create maps a
 * button key to an OrderOperation, and createLayoutParams sizes a view from the screen width. Each
 * instance holds three parallel arrays indexed by binding.
 */
package com.pribero.personal.starfinder.pay;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.OrderOperationResponse;
import com.pribero.personal.starfinder.data.entry.PayRequest;
import com.pribero.personal.starfinder.pay.flow.PayHelper;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.FileUtils;
import com.pribero.personal.starfinder.view.personalview.operation.ConfirmReceiptOperation;
import com.pribero.personal.starfinder.view.personalview.operation.DeleteOrderOperation;
import com.pribero.personal.starfinder.view.personalview.operation.LogisticsOperation;
import com.pribero.personal.starfinder.view.personalview.operation.OrderOperation;
import com.pribero.personal.starfinder.view.personalview.operation.RemindShipAction;
import com.pribero.personal.starfinder.view.personalview.operation.TeamBuyOperation;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Payment dispatch, group-order operations, screen-proportioned layout params, and the
 * included-layout table of the data-binding classes.
 */
public final class AspectLayoutHelper {

    /**
     * Static, so only one payment request is tracked at a time. The subscriber it holds references
     * the Activity, so release should run when that Activity goes away.
     */
    private static Subscription paySubscription;

    // ---------------------------------------------------------------- payment

    /**
     * Asks the server for the payment data of the chosen way ("ALIPAY", "WXPAY",
     * "ALIPAY_FOR_GROUP", "TENPAY") and hands an Alipay order string on to PayHelper.
     */
    public static void pay(final String way, PayRequest request, final Activity activity) {
        // Checked before the switch, so a missing app ends the call with a toast and no request.
        final boolean weChat = "WXPAY".equals(way) || "TENPAY".equals(way);
        if (weChat && !FileUtils.isWeChatInstalled(activity)) {
            AppManager.showToast("请先安装微信");
            return;
        }
        Observable<OrderOperationResponse> call;
        // way must not be null, since a switch on a null String throws. An unknown way returns
        // before release, leaving any earlier request running.
        switch (way) {
            case "ALIPAY":
                call = DataManager.getInstance().alipay(request);
                break;
            case "WXPAY":
                call = DataManager.getInstance().wxpay(request);
                break;
            case "ALIPAY_FOR_GROUP":
                call = DataManager.getInstance().alipayForGroup(request);
                break;
            case "TENPAY":
                call = DataManager.getInstance().wxpayForGroup(request);
                break;
            default:
                return;
        }
        // Cancels a previous request first so that its reply cannot start a second payment.
        release();
        paySubscription = call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        OrderOperationResponse response = (OrderOperationResponse) o;
                        // Any status other than 200 shows the server message and stops. For the
                        // Alipay ways, the sign string goes to PayHelper.pay2.
                        if (response.getStatus() != 200) {
                            AppManager.showToast(response.getMessage());
                        } else if (!weChat) {
                            PayHelper.getInstance(activity).pay2(response.getSign_str());
                        } else {
                            // No WeChat SDK is in the app, so the prepay order cannot be handed on.
                            Log.e("AspectLayoutHelper", "WeChat prepay " + response.getPrepayid());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Shows the error field inherited from DefaultFilterSubscriber after the
                        // base handling runs.
                        AppManager.showToast(error);
                    }
                });
    }

    public static void release() {
        if (paySubscription != null) {
            paySubscription.unsubscribe();
            paySubscription = null;
        }
    }

    // ---------------------------------------------------------------- group-order operations

    /**
     * The operation of a group-order button: the raw state for the right button, the state plus
     * 10 for the left one. Keys without a button give null.
     */
    public static OrderOperation create(int key, Activity activity, OrderOperation.ActionListener listener) {
        // Example: state 6 gives key 6 for the right button and 16 for the left; state 1 gives 1
        // and 11. Callers must handle null for every other key.
        switch (key) {
            case 1:
                return new TeamBuyOperation(activity, listener);
            case 5:
                return new RemindShipAction(activity, listener);
            case 6:
                return new ConfirmReceiptOperation(activity, listener);
            case 11:
                return new DeleteOrderOperation(activity, listener);
            case 16:
                return new LogisticsOperation(activity, listener);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- layout

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Width = (screen width - marginPx) / count, height = width * ratio.
     */
    public static ViewGroup.LayoutParams createLayoutParams(Context context, int marginPx, float ratio, float count) {
        // Example: screen 1080, margin 60, count 3 and ratio 0.75 give width 340 and height 255.
        // The division is done in float and then truncated, and a count of 0 yields
        // Integer.MAX_VALUE.
        int width = (int) ((getScreenWidth(context) - marginPx) / count);
        // These are LinearLayout.LayoutParams, so the view should sit in a LinearLayout.
        return new LinearLayout.LayoutParams(width, (int) (width * ratio));
    }

    // ---------------------------------------------------------------- data-binding included layouts

    public final String[][] layouts;
    /**
     * The three arrays are parallel: one binding index addresses the same slot in each. Every slot
     * stays null until setIncludes fills it.
     */
    public final int[][] indexes;
    public final int[][] layoutIds;

    public AspectLayoutHelper(int bindingCount) {
        layouts = new String[bindingCount][];
        indexes = new int[bindingCount][];
        layoutIds = new int[bindingCount][];
    }

    /**
     * Stores the given arrays themselves, not copies. An index outside 0 to bindingCount - 1
     * throws ArrayIndexOutOfBoundsException.
     */
    public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
        this.layouts[index] = layouts;
        this.indexes[index] = indexes;
        this.layoutIds[index] = layoutIds;
    }

    public String[] getLayouts(int index) {
        return layouts[index];
    }

    public int[] getIndexes(int index) {
        return indexes[index];
    }

    public int[] getLayoutIds(int index) {
        return layoutIds[index];
    }
}
