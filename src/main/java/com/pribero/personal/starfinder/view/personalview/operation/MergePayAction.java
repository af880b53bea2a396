/*
 * Asks the shop to re-sign an unpaid order. On a 200 answer it stores payment state, starts the
 * payment with the returned sign string, and then reports to the listener.
 */
package com.pribero.personal.starfinder.view.personalview.operation;

import android.app.Activity;

import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.entry.OrderOperationResponse;
import com.pribero.personal.starfinder.data.entry.OrderParams;
import com.pribero.personal.starfinder.pay.PayConstants;
import com.pribero.personal.starfinder.pay.flow.PayHelper;

/**
 * Pays an unpaid order again: the shop signs it, then the Alipay flow of PayHelper runs.
 */
public class MergePayAction extends OrderOperation {

    public MergePayAction(Activity activity, ActionListener listener) {
        super(activity, listener);
    }

    @Override
    protected void perform(OrderParams params) {
        send(DataManager.getInstance().rePay(params));
    }

    @Override
    protected void onAnswer(OrderOperationResponse response) {
        // These are static fields, so they hold the values of the latest payment started. The
        // state is 2 when getIs_stock() is 1 and 1 otherwise; the merged order comes from the
        // params saved by execute.
        PayConstants.payStateCode = params.getIs_stock() == 1 ? 2 : 1;
        PayConstants.payData = params.getMergeorder();
        PayHelper.getInstance(activity).pay2(response.getSign_str());
        report(response);
    }
}
