/*
 * Sends the cancel-order call with the given params through the shared send path. That path
 * reports a 200 answer to the listener and shows the message of any other.
 */
package com.pribero.personal.starfinder.view.personalview.operation;

import android.app.Activity;

import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.entry.OrderParams;

/**
 * Takes an unpaid order away: the shop's only call for it is cancel_order.
 */
public class DeleteOrderAction extends OrderOperation {

    public DeleteOrderAction(Activity activity, ActionListener listener) {
        super(activity, listener);
    }

    @Override
    protected void perform(OrderParams params) {
        send(DataManager.getInstance().cancelOrder(params));
    }
}
