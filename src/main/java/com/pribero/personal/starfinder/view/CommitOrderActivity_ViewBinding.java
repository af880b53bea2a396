/*
 * Binds CommitOrderActivity's views. The constructor finds sixteen required views in source and
 * assigns them to the activity's fields. For the back arrow and the pay button it also keeps the
 * view and sets a DebouncingOnClickListener that passes the clicked view to onViewClicked(View),
 * whose switch on the id either finishes or opens the payment dialog. unbind nulls all sixteen
 * fields and clears both listeners, and may run only once.
 */
package com.pribero.personal.starfinder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.personal.starfinder.R;

public class CommitOrderActivity_ViewBinding implements Unbinder {
    private CommitOrderActivity target;

    /**
     * Only the two clickable views are kept, so unbind can remove their listeners.
     */
    private View ivLeftView;
    private View tvFirmPayView;

    @UiThread
    public CommitOrderActivity_ViewBinding(final CommitOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if the id is not in source; castView
        // then checks that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both clicks go through the same overload, so the switch in onViewClicked must
                // handle each id.
                target.onViewClicked(v);
            }
        });
        target.tvModdle = Utils.findRequiredViewAsType(source, R.id.tv_moddle, "field 'tvModdle'", TextView.class);
        target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
        target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", TextView.class);
        // The id right is bound to the field ivRight, which initView hides.
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.right, "field 'ivRight'", ImageView.class);
        target.showAddress = Utils.findRequiredViewAsType(source, R.id.show_address, "field 'showAddress'", LinearLayout.class);
        target.wayOfPayment = Utils.findRequiredViewAsType(source, R.id.way_of_payment, "field 'wayOfPayment'", TextView.class);
        target.invoice = Utils.findRequiredViewAsType(source, R.id.invoice, "field 'invoice'", LinearLayout.class);
        target.totalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'totalNum'", TextView.class);
        target.tvFirmAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_firm_allPrice, "field 'tvFirmAllPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_firm_pay, "field 'tvFirmPay' and method 'onViewClicked'");
        target.tvFirmPay = Utils.castView(view, R.id.tv_firm_pay, "field 'tvFirmPay'", TextView.class);
        tvFirmPayView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // reset on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rcyStoreList = Utils.findRequiredViewAsType(source, R.id.rcyStoreList, "field 'rcyStoreList'", RecyclerView.class);
        target.et_leave_msg = Utils.findRequiredViewAsType(source, R.id.et_leave_msg, "field 'et_leave_msg'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommitOrderActivity target = this.target;
        // target is the bound flag; clearing it first means a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvModdle = null;
        target.searchBar = null;
        target.tvRight = null;
        target.userName = null;
        target.userPhone = null;
        target.userAddress = null;
        target.ivRight = null;
        target.showAddress = null;
        target.wayOfPayment = null;
        target.invoice = null;
        target.totalNum = null;
        target.tvFirmAllPrice = null;
        target.tvFirmPay = null;
        target.rcyStoreList = null;
        target.et_leave_msg = null;

        // Removing the listeners drops their references to the activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvFirmPayView.setOnClickListener(null);
        tvFirmPayView = null;
    }
}
