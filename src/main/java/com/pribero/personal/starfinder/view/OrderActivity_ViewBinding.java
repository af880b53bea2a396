/*
 * Binds OrderActivity's back image, title, tab strip and pager to its fields. Clicks on both the
 * back image and the tab strip go to the activity's onViewClicked(View), which switches on the
 * clicked view's id. unbind clears all four fields and both listeners; a second call throws
 * because target is already null.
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

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View ivLeftView;

  /**
   * Kept so unbind can remove the tab strip's click listener once target.orderTab is nulled.
   */
  private View orderTabView;

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        // Both listeners call the same method; the view v passed along is what lets OrderActivity
        // tell the two sources apart.
        target.onViewClicked(v);
      }
    });
    target.tvModdle = Utils.findRequiredViewAsType(source, R.id.tv_moddle, "field 'tvModdle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_tab, "field 'orderTab' and method 'onViewClicked'");
    target.orderTab = Utils.castView(view, R.id.order_tab, "field 'orderTab'", TabLayout.class);
    orderTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderPager = Utils.findRequiredViewAsType(source, R.id.order_pager, "field 'orderPager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public final void unbind() {
    OrderActivity target = this.target;
    // The first unbind nulls target, so any later call fails here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvModdle = null;
    target.orderTab = null;
    target.orderPager = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    // Both listeners capture the activity, so each must be removed to drop those references.
    orderTabView.setOnClickListener(null);
    orderTabView = null;
  }
}
