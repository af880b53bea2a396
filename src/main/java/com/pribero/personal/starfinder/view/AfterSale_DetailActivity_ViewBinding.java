/*
 * Connects AfterSale_DetailActivity's view fields to the views of a layout, and later undoes that
 * link. The constructor looks up each id under source, casts the view to the field's type and
 * stores it on the target. Five of those views also get a debouncing click listener that passes
 * the clicked view to target.onViewClicked, so the activity tells them apart by the view it
 * receives. unbind may run at most once, after construction: it nulls every bound field, then
 * removes the five listeners through the View references kept in this object's own fields.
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

public class AfterSale_DetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AfterSale_DetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from each of the five clickable views; views
   * without a listener need no reference here.
   */
  private View ivLeftView;
  private View tvObservationView;
  private View tvAnewView;
  private View llLogisticsNumberView;
  private View rlWuliuNumberView;

  @UiThread
  public AfterSale_DetailActivity_ViewBinding(AfterSale_DetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the quoted text names the
    // field and method in that error. A layout missing this id therefore fails at bind time rather
    // than as a later null.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked once. The listener captures target, which
    // is why unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step; findRequiredViewAsType throws if
    // the id is missing or the view is not a TextView.
    target.tvModdle = Utils.findRequiredViewAsType(source, R.id.tv_moddle, "field 'tvModdle'", TextView.class);
    target.tvStateTitle = Utils.findRequiredViewAsType(source, R.id.tv_state_title, "field 'tvStateTitle'", TextView.class);
    target.tvStateDesc = Utils.findRequiredViewAsType(source, R.id.tv_state_desc, "field 'tvStateDesc'", TextView.class);
    target.tvStateTime = Utils.findRequiredViewAsType(source, R.id.tv_state_time, "field 'tvStateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_observation, "field 'tvObservation' and method 'onViewClicked'");
    target.tvObservation = Utils.castView(view, R.id.tv_observation, "field 'tvObservation'", TextView.class);
    tvObservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_anew, "field 'tvAnew' and method 'onViewClicked'");
    target.tvAnew = Utils.castView(view, R.id.tv_anew, "field 'tvAnew'", TextView.class);
    tvAnewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logistics_number, "field 'llLogisticsNumber' and method 'onViewClicked'");
    target.llLogisticsNumber = Utils.castView(view, R.id.ll_logistics_number, "field 'llLogisticsNumber'", LinearLayout.class);
    llLogisticsNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain field only; unlike its neighbours llLogisticsNumber and rlWuliuNumber, it
    // gets no click listener.
    target.tvWuliuNumber = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_number, "field 'tvWuliuNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wuliu_number, "field 'rlWuliuNumber' and method 'onViewClicked'");
    target.rlWuliuNumber = Utils.castView(view, R.id.rl_wuliu_number, "field 'rlWuliuNumber'", RelativeLayout.class);
    rlWuliuNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to the end of the constructor, every view is bound as a field only, with no
    // listener.
    target.ivRefundImageView = Utils.findRequiredViewAsType(source, R.id.iv_refund_imageView, "field 'ivRefundImageView'", ImageView.class);
    target.tvRefundTitle = Utils.findRequiredViewAsType(source, R.id.tv_refund_title, "field 'tvRefundTitle'", TextView.class);
    target.tvRefundDesc = Utils.findRequiredViewAsType(source, R.id.tv_refund_desc, "field 'tvRefundDesc'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.llRefund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
    target.llAftersaledetailAddView = Utils.findRequiredViewAsType(source, R.id.ll_aftersaledetail_addView, "field 'llAftersaledetailAddView'", LinearLayout.class);
    target.tvGrayState = Utils.findRequiredViewAsType(source, R.id.tv_gray_state, "field 'tvGrayState'", TextView.class);
    target.tvGrayShuoming = Utils.findRequiredViewAsType(source, R.id.tv_gray_shuoming, "field 'tvGrayShuoming'", TextView.class);
    target.tvGrayPrice = Utils.findRequiredViewAsType(source, R.id.tv_gray_price, "field 'tvGrayPrice'", TextView.class);
    target.tvGrayNumber = Utils.findRequiredViewAsType(source, R.id.tv_gray_number, "field 'tvGrayNumber'", TextView.class);
    target.tvGrayTime = Utils.findRequiredViewAsType(source, R.id.tv_gray_time, "field 'tvGrayTime'", TextView.class);
    target.tvGrayMethod = Utils.findRequiredViewAsType(source, R.id.tv_gray_method, "field 'tvGrayMethod'", TextView.class);
    target.rl_refund = Utils.findRequiredViewAsType(source, R.id.rl_refund, "field 'rl_refund'", RelativeLayout.class);
    target.iv_shengqingzhong = Utils.findRequiredViewAsType(source, R.id.iv_shengqingzhong, "field 'iv_shengqingzhong'", ImageView.class);
    target.ll_sj_jujue = Utils.findRequiredViewAsType(source, R.id.ll_sj_jujue, "field 'll_sj_jujue'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    AfterSale_DetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing. target is nulled before any field
    // is touched, so this check trips on any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity no longer holds the views, so any later code in the activity that
    // reads these fields sees null.
    target.ivLeft = null;
    target.tvModdle = null;
    target.tvStateTitle = null;
    target.tvStateDesc = null;
    target.tvStateTime = null;
    target.tvObservation = null;
    target.tvAnew = null;
    target.llLogisticsNumber = null;
    target.tvWuliuNumber = null;
    target.rlWuliuNumber = null;
    target.ivRefundImageView = null;
    target.tvRefundTitle = null;
    target.tvRefundDesc = null;
    target.tvRefundTime = null;
    target.llRefund = null;
    target.llAftersaledetailAddView = null;
    target.tvGrayState = null;
    target.tvGrayShuoming = null;
    target.tvGrayPrice = null;
    target.tvGrayNumber = null;
    target.tvGrayTime = null;
    target.tvGrayMethod = null;
    target.rl_refund = null;
    target.iv_shengqingzhong = null;
    target.ll_sj_jujue = null;

    // Each listener is removed before its reference is dropped; otherwise the view would keep the
    // anonymous listener, and through it the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvObservationView.setOnClickListener(null);
    tvObservationView = null;
    tvAnewView.setOnClickListener(null);
    tvAnewView = null;
    llLogisticsNumberView.setOnClickListener(null);
    llLogisticsNumberView = null;
    rlWuliuNumberView.setOnClickListener(null);
    rlWuliuNumberView = null;
  }
}
