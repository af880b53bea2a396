/*
 * Sends the group-order confirm call through the shared send path. A 200 answer goes to the
 * listener with the row position, and any other status is shown as a toast.
 */
package com.pribero.personal.starfinder.view.personalview.operation;

import android.app.Activity;

import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.entry.OrderParams;

/**
 * Confirms receipt of a group order.
 */
public class ConfirmReceiptOperation extends OrderOperation {

    public ConfirmReceiptOperation(Activity activity, ActionListener listener) {
        super(activity, listener);
    }

    @Override
    protected void perform(OrderParams params) {
        send(DataManager.getInstance().confirmGroupOrder(params));
    }
}
