/*
 * Binds GroupBuyOrderActivity's tab layout, pager, back arrow and title view from the inflated
 * layout, and sends back-arrow clicks to the activity's no-argument onViewClicked. unbind clears
 * those fields and detaches the listener, and it can run only once.
 */
package com.pribero.personal.starfinder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.personal.starfinder.R;

public class GroupBuyOrderActivity_ViewBinding implements Unbinder {
	private GroupBuyOrderActivity target;

	/**
	 * Kept so unbind can detach the back arrow's listener after the activity's field is cleared.
	 */
	private View ivLeftView;

	@UiThread
	public GroupBuyOrderActivity_ViewBinding(GroupBuyOrderActivity target, View source) {
		this.target = target;

		View view;
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
		target.vpGroupBuyOrder = Utils.findRequiredViewAsType(source, R.id.vp_group_buy_order, "field 'vpGroupBuyOrder'", ViewPager.class);
		view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
		target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
		ivLeftView = view;
		// The clicked view is ignored because the activity's handler takes no arguments; the
		// debouncing listener lets a fast double tap through only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.tvModdle = Utils.findRequiredViewAsType(source, R.id.tv_moddle, "field 'tvModdle'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		GroupBuyOrderActivity target = this.target;
		// A second unbind finds the target already cleared and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tabLayout = null;
		target.vpGroupBuyOrder = null;
		target.ivLeft = null;
		target.tvModdle = null;

		ivLeftView.setOnClickListener(null);
		ivLeftView = null;
	}
}
