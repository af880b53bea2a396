/*
 * Handles the remind-shipment button: executeWithPrompt keeps the order parameters and shows the
 * prompt as a toast, calling neither perform nor the superclass version, so no request goes out.
 */
package com.pribero.personal.starfinder.view.personalview.operation;

import android.app.Activity;

import com.pribero.personal.starfinder.data.entry.OrderParams;
import com.pribero.personal.starfinder.util.AppManager;

/**
 * The shop has no reminder call: the prompt is the notice shown to the user.
 */
public class RemindShipAction extends OrderOperation {

    public RemindShipAction(Activity activity, ActionListener listener) {
        super(activity, listener);
    }

    @Override
    public void executeWithPrompt(OrderParams params, String prompt) {
        this.params = params;
        AppManager.showToast(prompt);
    }

    @Override
    protected void perform(OrderParams params) {
    }
}
