/*
 * Base of the order buttons' actions. A caller runs execute or executeWithPrompt, and execute
 * keeps the params and calls the subclass's perform, which usually passes a data-layer call to
 * send. send runs the status check and toasts, and a 200 answer goes through onAnswer to report,
 * which hands the response and position to the listener. Subclasses that must act on success
 * override onAnswer and call report themselves.
 */
package com.pribero.personal.starfinder.view.personalview.operation;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.OrderOperationResponse;
import com.pribero.personal.starfinder.data.entry.OrderParams;
import com.pribero.personal.starfinder.util.AppManager;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One button's action on an order. With a prompt it asks to confirm first; it calls its endpoint
 * and reports the server's answer and the row position to the listener.
 */
public abstract class OrderOperation {
    protected Activity activity;
    protected ActionListener listener;
    /**
     * Row index handed back with each report. It is set by setPosition or by a subclass from its
     * params.
     */
    protected int position;
    /**
     * Params of the latest execute, kept so execute() can repeat a run and onAnswer overrides can
     * read them.
     */
    protected OrderParams params;
    /**
     * The confirm dialog is kept in a field so the click handler can dismiss it.
     */
    private Dialog dialog;

    public OrderOperation(Activity activity, ActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Runs again with the params of the last run.
     */
    public void execute() {
        execute(params);
    }

    public void execute(OrderParams params) {
        // Stored before perform so the answer handlers see the params of this run.
        this.params = params;
        perform(params);
    }

    /**
     * A null prompt runs at once; otherwise the confirm dialog shows the prompt and only its sure
     * button runs the operation.
     */
    public void executeWithPrompt(final OrderParams params, String prompt) {
        if (prompt == null) {
            execute(params);
            return;
        }
        dialog = CommonUtils.createDelectAddressDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any button closes the dialog; only btn_sure goes on to run the operation.
                dialog.dismiss();
                if (v.getId() == R.id.btn_sure) {
                    execute(params);
                }
            }
        }, prompt);
        dialog.show();
    }

    protected abstract void perform(OrderParams params);

    /**
     * Sends the request; an answer with status 200 goes to onAnswer, any other is shown.
     */
    protected void send(Observable<OrderOperationResponse> request) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<OrderOperationResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AppManager.showToast(error);
                    }

                    @Override
                    public void onNext(OrderOperationResponse response) {
                        // Only status 200 reaches onAnswer. Any other status shows the server
                        // message, and the listener is not told.
                        if (response.getStatus() == 200) {
                            onAnswer(response);
                        } else {
                            AppManager.showToast(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Default success path that reports at once. Subclasses override it to do work before
     * reporting.
     */
    protected void onAnswer(OrderOperationResponse response) {
        report(response);
    }

    protected void report(OrderOperationResponse response) {
        // With a null listener the report does nothing; the request itself has already run.
        if (listener != null) {
            listener.onOperationSucceeded(response, position);
        }
    }

    public interface ActionListener {
        void onOperationSucceeded(OrderOperationResponse response, int position);
    }
}
