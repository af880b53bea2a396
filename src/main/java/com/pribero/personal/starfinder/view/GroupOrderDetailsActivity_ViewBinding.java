/*
 * Binds the activity's views by id and routes clicks on four of them to onViewClicked; unbind
 * reverses the binding. The constructor looks up each required view in source, casts it, and
 * stores it in the matching target field. For iv_left, ll_whole_item, btn1 and btn2 it also keeps
 * the view and sets a DebouncingOnClickListener on it. unbind clears the target reference, nulls
 * every bound field and removes the four click listeners. It may run only once, because a second
 * call throws IllegalStateException.
 */
package com.pribero.personal.starfinder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.personal.starfinder.R;

public class GroupOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the bindings as already cleared.
   */
  private GroupOrderDetailsActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener after the target's fields
   * have been nulled.
   */
  private View ivLeftView;

  private View llWholeItemView;

  private View btn1View;

  private View btn2View;

  @UiThread
  public GroupOrderDetailsActivity_ViewBinding(final GroupOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent from source, so a
    // layout missing any of these ids cannot be bound.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls onViewClicked
    // once instead of starting the same operation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which finds and casts in one step.
    target.tvModdle = Utils.findRequiredViewAsType(source, R.id.tv_moddle, "field 'tvModdle'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_phone, "field 'tvOrderPhone'", TextView.class);
    target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
    target.realPrice = Utils.findRequiredViewAsType(source, R.id.real_price, "field 'realPrice'", TextView.class);
    target.logisitc_state = Utils.findRequiredViewAsType(source, R.id.logisitc_state, "field 'logisitc_state'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_whole_item, "field 'll_whole_item' and method 'onViewClicked'");
    target.ll_whole_item = Utils.castView(view, R.id.ll_whole_item, "field 'll_whole_item'", LinearLayout.class);
    llWholeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", TextView.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", TextView.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsState = Utils.findRequiredViewAsType(source, R.id.goods_state, "field 'goodsState'", TextView.class);
    target.goodsLogisticTv = Utils.findRequiredViewAsType(source, R.id.goods_logistic_tv, "field 'goodsLogisticTv'", TextView.class);
    target.orderMark = Utils.findRequiredViewAsType(source, R.id.order_mark, "field 'orderMark'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'orderCreateTime'", TextView.class);
    target.goodsIcon = Utils.findRequiredViewAsType(source, R.id.goods_icon, "field 'goodsIcon'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsSpec = Utils.findRequiredViewAsType(source, R.id.goods_spec, "field 'goodsSpec'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call hits the guard above.
    this.target = null;

    target.ivLeft = null;
    target.tvModdle = null;
    target.tvOrderName = null;
    target.tvOrderPhone = null;
    target.tvOrderAddress = null;
    target.realPrice = null;
    target.logisitc_state = null;
    target.ll_whole_item = null;
    target.rl_bottom = null;
    target.btn1 = null;
    target.btn2 = null;
    target.goodsState = null;
    target.goodsLogisticTv = null;
    target.orderMark = null;
    target.payType = null;
    target.orderNo = null;
    target.orderCreateTime = null;
    target.goodsIcon = null;
    target.goodsName = null;
    target.goodsSpec = null;
    target.tvNumber = null;
    target.oldPrice = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which is
    // captured as target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    llWholeItemView.setOnClickListener(null);
    llWholeItemView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
  }
}
