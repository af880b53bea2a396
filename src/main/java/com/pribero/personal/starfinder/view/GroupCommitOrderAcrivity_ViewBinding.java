/*
 * Connects a GroupCommitOrderAcrivity to the widgets of its inflated layout, and later disconnects
 * it. The constructor finds each widget by resource id under the given root view, casts it to the
 * expected type and stores it in the activity's matching field. The back arrow and the tv_firm_pay
 * text also get debounced click listeners, and both call the activity's onViewClicked with the
 * clicked view. unbind undoes this once: it nulls every field it set and removes both listeners.
 */
package com.pribero.personal.starfinder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.personal.starfinder.R;

public class GroupCommitOrderAcrivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind; a null here is how a second unbind is
     * detected.
     */
    private GroupCommitOrderAcrivity target;

    /**
     * The two clickable views are kept in this binding, apart from the activity's fields, so
     * unbind can still detach their listeners after those fields are nulled.
     */
    private View ivLeftView;
    private View tvFirmPayView;

    @UiThread
    public GroupCommitOrderAcrivity_ViewBinding(final GroupCommitOrderAcrivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the layout has no view with this id,
        // and this text goes into that error message. The view is taken as a plain View so one
        // reference can fill the cast field and also receive the listener.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // Butterknife's DebouncingOnClickListener ignores clicks that arrive before its re-enable
        // message, posted on the first click, has run, so a fast double tap reaches onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Widgets without a listener are found and cast in one call; a view of a different type
        // than the one given fails the cast with an IllegalStateException.
        target.tvModdle = Utils.findRequiredViewAsType(source, R.id.tv_moddle, "field 'tvModdle'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
        target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", TextView.class);
        target.showAddress = Utils.findRequiredViewAsType(source, R.id.show_address, "field 'showAddress'", LinearLayout.class);
        target.wayOfPayment = Utils.findRequiredViewAsType(source, R.id.way_of_payment, "field 'wayOfPayment'", TextView.class);
        target.wxSelectedIcon = Utils.findRequiredViewAsType(source, R.id.wx_selected_icon, "field 'wxSelectedIcon'", ImageView.class);
        target.wxPay = Utils.findRequiredViewAsType(source, R.id.wx_pay, "field 'wxPay'", LinearLayout.class);
        target.alipaySelectedIcon = Utils.findRequiredViewAsType(source, R.id.alipay_selected_icon, "field 'alipaySelectedIcon'", ImageView.class);
        target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'alipay'", LinearLayout.class);
        target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
        target.goodsIcon = Utils.findRequiredViewAsType(source, R.id.goods_icon, "field 'goodsIcon'", ImageView.class);
        target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
        target.speName = Utils.findRequiredViewAsType(source, R.id.spe_name, "field 'speName'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.singlePrice = Utils.findRequiredViewAsType(source, R.id.single_price, "field 'singlePrice'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
        target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", TextView.class);
        target.freeCaptain = Utils.findRequiredViewAsType(source, R.id.free_captain, "field 'freeCaptain'", TextView.class);
        target.realPrice = Utils.findRequiredViewAsType(source, R.id.real_price, "field 'realPrice'", TextView.class);
        target.etLeaveMsg = Utils.findRequiredViewAsType(source, R.id.et_leave_msg, "field 'etLeaveMsg'", EditText.class);
        target.totalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'totalNum'", TextView.class);
        target.tvFirmAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_firm_allPrice, "field 'tvFirmAllPrice'", TextView.class);
        // Same path as the back arrow: both views call the activity's single onViewClicked(View),
        // which receives the clicked view and can tell the two apart by it.
        view = Utils.findRequiredView(source, R.id.tv_firm_pay, "field 'tvFirmPay' and method 'onViewClicked'");
        target.tvFirmPay = Utils.castView(view, R.id.tv_firm_pay, "field 'tvFirmPay'", TextView.class);
        tvFirmPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public final void unbind() {
        // Reads target into a local before nulling the field, so the rest of the method can still
        // clear the activity's views; a second call finds the field null and throws.
        GroupCommitOrderAcrivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivLeft = null;
        target.tvModdle = null;
        target.userName = null;
        target.userPhone = null;
        target.userAddress = null;
        target.showAddress = null;
        target.wayOfPayment = null;
        target.wxSelectedIcon = null;
        target.wxPay = null;
        target.alipaySelectedIcon = null;
        target.alipay = null;
        target.llPay = null;
        target.goodsIcon = null;
        target.right = null;
        target.goodsName = null;
        target.speName = null;
        target.num = null;
        target.singlePrice = null;
        target.tvOldPrice = null;
        target.oldPrice = null;
        target.freeCaptain = null;
        target.realPrice = null;
        target.etLeaveMsg = null;
        target.totalNum = null;
        target.tvFirmAllPrice = null;
        target.tvFirmPay = null;

        // Listeners are removed last, and the view references are dropped as well, so this binding
        // keeps nothing from the layout.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvFirmPayView.setOnClickListener(null);
        tvFirmPayView = null;
    }
}
