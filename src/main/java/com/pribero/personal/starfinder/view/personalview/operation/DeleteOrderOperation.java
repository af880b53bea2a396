/*
 * Sends the group-order delete call through the shared send path. The listener hears only of a 200
 * answer, together with the row position.
 */
package com.pribero.personal.starfinder.view.personalview.operation;

import android.app.Activity;

import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.entry.OrderParams;

/**
 * Deletes a group order.
 */
public class DeleteOrderOperation extends OrderOperation {

    public DeleteOrderOperation(Activity activity, ActionListener listener) {
        super(activity, listener);
    }

    @Override
    protected void perform(OrderParams params) {
        send(DataManager.getInstance().deleteGroupOrder(params));
    }
}
