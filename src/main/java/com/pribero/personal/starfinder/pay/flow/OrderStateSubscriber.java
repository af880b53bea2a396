/*
 * Reports a paid order to the server and resends the report after network failures. PayHelper
 * subscribes it to updateOrderState or updateGroupOrderState, and successful responses are
 * ignored. On a timeout or connection error it sends the order update again, sharing PayHelper's
 * retryCount so the chain stops once the count reaches 3.
 */
package com.pribero.personal.starfinder.pay.flow;

import com.pribero.personal.starfinder.pay.PayConstants;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.OrderParams;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class OrderStateSubscriber extends DefaultFilterSubscriber {

    /**
     * Every resend gets this same helper, so all subscribers in one chain share a single
     * retryCount.
     */
    private PayHelper payHelper;

    OrderStateSubscriber(PayHelper payHelper) {
        super();
        this.payHelper = payHelper;
    }

    @Override
    public void onNext(Object o) {

    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (e instanceof TimeoutException || e instanceof SocketTimeoutException || e instanceof ConnectException) {
            //访问超时重连
            payHelper.retryCount++;
            // Three failures take the count to 1, 2 and then 3, so at most two resends follow the
            // first request. A resend always calls updateOrderState, even when the first call was
            // the group update.
            if (payHelper.retryCount < 3) {
                OrderParams orderParams = new OrderParams();
                orderParams.setMergeorder(PayConstants.payData);
                orderParams.setUser_token(JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class).getUsertoken());
                DataManager.getInstance()
                        .updateOrderState(orderParams)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OrderStateSubscriber(payHelper));
            }
        }
    }
}
