/*
 * Confirms an order through the data layer's confirm-order call. The shared send path of
 * OrderOperation shows the message of a failed answer and reports a successful one to the listener
 * with the row position.
 */
package com.pribero.personal.starfinder.view.personalview.operation;

import android.app.Activity;

import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.entry.OrderParams;

/**
 * Confirms receipt (or pickup of spot goods): every caller uses it so and reads state 4 back.
 */
public class ConfirmReceiptAction extends OrderOperation {

    public ConfirmReceiptAction(Activity activity, ActionListener listener) {
        super(activity, listener);
    }

    @Override
    protected void perform(OrderParams params) {
        send(DataManager.getInstance().confirmOrder(params));
    }
}
