/*
 * Connects OrderManagerFragment's six annotated view fields to an inflated layout and wires clicks
 * on the pay_order view to onViewClicked. The constructor looks each view up by id and fails at
 * once if one is missing or has the wrong type. unbind reverses all of it and may run only once.
 * payOrderView is kept because unbind needs the same view to remove its listener.
 */
package com.pribero.personal.starfinder.view.personalview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pribero.personal.starfinder.R;

public class OrderManagerFragment_ViewBinding implements Unbinder {
    private OrderManagerFragment target;
    /**
     * Held only so unbind can remove the click listener from this view.
     */
    private View payOrderView;

    @UiThread
    public OrderManagerFragment_ViewBinding(OrderManagerFragment target, View source) {
        this.target = target;

        target.ryOrderList = Utils.findRequiredViewAsType(source, R.id.ry_order_list, "field 'ryOrderList'", RecyclerView.class);
        target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", FrameLayout.class);
        // Looked up as a plain View first because the same object both fills payOrder and receives
        // the listener.
        View view = Utils.findRequiredView(source, R.id.pay_order, "field 'payOrder' and method 'onViewClicked'");
        target.payOrder = Utils.castView(view, R.id.pay_order, "field 'payOrder'", TextView.class);
        payOrderView = view;
        // The debouncing listener filters out rapid repeat clicks before calling onViewClicked on
        // the captured fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.noDataPage = Utils.findRequiredViewAsType(source, R.id.no_data_page, "field 'noDataPage'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rcyStoreSorts = Utils.findRequiredViewAsType(source, R.id.rcy_store_sorts, "field 'rcyStoreSorts'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderManagerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a second unbind call throws instead of running again.
        this.target = null;

        target.ryOrderList = null;
        target.contentContainer = null;
        target.payOrder = null;
        target.noDataPage = null;
        target.refreshLayout = null;
        target.rcyStoreSorts = null;

        // The anonymous listener holds the fragment, so removing it keeps the view from holding
        // the fragment after unbinding.
        payOrderView.setOnClickListener(null);
        payOrderView = null;
    }
}
