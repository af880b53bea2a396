/*
 * Pays a group order again in two steps: perform sends the group repay request through send, and
 * onAnswer, given the reply, starts PayHelper's pay2 with the returned sign string and then
 * reports the response to the listener.
 */
package com.pribero.personal.starfinder.view.personalview.operation;

import android.app.Activity;

import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.entry.OrderOperationResponse;
import com.pribero.personal.starfinder.data.entry.OrderParams;
import com.pribero.personal.starfinder.pay.PayConstants;
import com.pribero.personal.starfinder.pay.flow.PayHelper;

/**
 * Pays an unpaid group order again: the shop signs it, then the Alipay flow of PayHelper runs.
 */
public class TeamBuyOperation extends OrderOperation {

    public TeamBuyOperation(Activity activity, ActionListener listener) {
        super(activity, listener);
    }

    @Override
    protected void perform(OrderParams params) {
        send(DataManager.getInstance().groupRepay(params));
    }

    @Override
    protected void onAnswer(OrderOperationResponse response) {
        // The pay state code and merge-order value are written to PayConstants' static fields
        // before pay2 starts, so code reading them during the payment sees this order.
        PayConstants.payStateCode = 3;
        PayConstants.payData = params.getMergeorder();
        PayHelper.getInstance(activity).pay2(response.getSign_str());
        report(response);
    }
}
