/*
 * Binds PersonalFragment's view fields to the views inside a given root, connects the clickable
 * ones to onViewClicked, and undoes all of this in unbind. The constructor looks up each id with
 * Utils.findRequiredView or findRequiredViewAsType, which throw with the quoted field description
 * in the message when the id is missing or has the wrong type. It stores each found view in the
 * matching fragment field. For the twelve clickable views it also installs a
 * DebouncingOnClickListener that forwards to target.onViewClicked, and keeps the view in a field
 * of this class. unbind nulls the fragment fields and removes those listeners, and it can succeed
 * only once.
 */
package com.pribero.personal.starfinder.view.personalview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pribero.personal.starfinder.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it as its run-once flag.
   */
  private PersonalFragment target;

  /**
   * The clickable views are kept here so unbind can clear their listeners after the fragment's own
   * fields have been set to null.
   */
  private View addressView;
  private View noChargedYetView;
  private View noShippmentView;
  private View nonReciveView;
  private View remainToBeEvaluatedView;
  private View afterSaleView;
  private View checkAllOrderView;
  private View titleInfoView;
  private View centerOfServiceView;
  private View myGroupBuyView;
  private View rLSettingView;
  private View rlCollectView;

  /**
   * Binding reads and changes views, so the constructor must run on the main thread.
   */
  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", FrameLayout.class);
    // Reused for each clickable view. The view is found untyped first, so it can be cast into the
    // fragment field and also given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_personal_address, "field 'rlPersonalAddress' and method 'onViewClicked'");
    target.rlPersonalAddress = Utils.castView(view, R.id.rl_personal_address, "field 'rlPersonalAddress'", RelativeLayout.class);
    addressView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a quick double tap calls onViewClicked once. doClick passes on the tapped view,
    // which lets onViewClicked switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_charged_yet, "field 'noChargedYet' and method 'onViewClicked'");
    target.noChargedYet = Utils.castView(view, R.id.no_charged_yet, "field 'noChargedYet'", LinearLayout.class);
    noChargedYetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_shippment, "field 'noShippment' and method 'onViewClicked'");
    target.noShippment = Utils.castView(view, R.id.no_shippment, "field 'noShippment'", LinearLayout.class);
    noShippmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.non_recive, "field 'nonRecive' and method 'onViewClicked'");
    target.nonRecive = Utils.castView(view, R.id.non_recive, "field 'nonRecive'", LinearLayout.class);
    nonReciveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remain_to_be_evaluated, "field 'remainToBeEvaluated' and method 'onViewClicked'");
    target.remainToBeEvaluated = Utils.castView(view, R.id.remain_to_be_evaluated, "field 'remainToBeEvaluated'", LinearLayout.class);
    remainToBeEvaluatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.after_sale, "field 'afterSale' and method 'onViewClicked'");
    target.afterSale = Utils.castView(view, R.id.after_sale, "field 'afterSale'", LinearLayout.class);
    afterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_all_order, "field 'checkAllOrder' and method 'onViewClicked'");
    target.checkAllOrder = Utils.castView(view, R.id.check_all_order, "field 'checkAllOrder'", RelativeLayout.class);
    checkAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_info_imageView, "field 'titleInfoImageView' and method 'onViewClicked'");
    target.titleInfoImageView = Utils.castView(view, R.id.title_info_imageView, "field 'titleInfoImageView'", RoundedImageView.class);
    titleInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_of_service, "field 'center_of_service' and method 'onViewClicked'");
    target.center_of_service = Utils.castView(view, R.id.center_of_service, "field 'center_of_service'", RelativeLayout.class);
    centerOfServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These display-only views get no listener and are not kept in this class.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.tiedPhoneNum = Utils.findRequiredViewAsType(source, R.id.tied_phone_num, "field 'tiedPhoneNum'", TextView.class);
    target.sum1 = Utils.findRequiredViewAsType(source, R.id.sum1, "field 'sum1'", TextView.class);
    target.sum2 = Utils.findRequiredViewAsType(source, R.id.sum2, "field 'sum2'", TextView.class);
    target.sum3 = Utils.findRequiredViewAsType(source, R.id.sum3, "field 'sum3'", TextView.class);
    target.sum4 = Utils.findRequiredViewAsType(source, R.id.sum4, "field 'sum4'", TextView.class);
    target.sum5 = Utils.findRequiredViewAsType(source, R.id.sum5, "field 'sum5'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    // The remaining three clickable views follow the same find, cast, store and listen pattern as
    // above.
    view = Utils.findRequiredView(source, R.id.my_group_buy, "field 'myGroupBuy' and method 'onViewClicked'");
    target.myGroupBuy = Utils.castView(view, R.id.my_group_buy, "field 'myGroupBuy'", RelativeLayout.class);
    myGroupBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rL_setting, "field 'rLSetting' and method 'onViewClicked'");
    target.rLSetting = Utils.castView(view, R.id.rL_setting, "field 'rLSetting'", RelativeLayout.class);
    rLSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect, "field 'rl_collect' and method 'onViewClicked'");
    target.rl_collect = Utils.castView(view, R.id.rl_collect, "field 'rl_collect'", RelativeLayout.class);
    rlCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public final void unbind() {
    // Copied to a local so the field can be cleared before the fragment's views are released.
    PersonalFragment target = this.target;
    // A second call throws instead of failing later on already-null listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above trips on any later call.
    this.target = null;

    // Nulling every fragment field drops the fragment's references to views that belong to the
    // released layout.
    target.contentContainer = null;
    target.rlPersonalAddress = null;
    target.noChargedYet = null;
    target.noShippment = null;
    target.nonRecive = null;
    target.remainToBeEvaluated = null;
    target.afterSale = null;
    target.checkAllOrder = null;
    target.titleInfoImageView = null;
    target.center_of_service = null;
    target.userName = null;
    target.tiedPhoneNum = null;
    target.sum1 = null;
    target.sum2 = null;
    target.sum3 = null;
    target.sum4 = null;
    target.sum5 = null;
    target.textView = null;
    target.myGroupBuy = null;
    target.rLSetting = null;
    target.rl_collect = null;

    // Each stored view loses its listener before its field is cleared. The listener captures
    // target, so leaving it in place would keep the fragment reachable from the view.
    addressView.setOnClickListener(null);
    addressView = null;
    noChargedYetView.setOnClickListener(null);
    noChargedYetView = null;
    noShippmentView.setOnClickListener(null);
    noShippmentView = null;
    nonReciveView.setOnClickListener(null);
    nonReciveView = null;
    remainToBeEvaluatedView.setOnClickListener(null);
    remainToBeEvaluatedView = null;
    afterSaleView.setOnClickListener(null);
    afterSaleView = null;
    checkAllOrderView.setOnClickListener(null);
    checkAllOrderView = null;
    titleInfoView.setOnClickListener(null);
    titleInfoView = null;
    centerOfServiceView.setOnClickListener(null);
    centerOfServiceView = null;
    myGroupBuyView.setOnClickListener(null);
    myGroupBuyView = null;
    rLSettingView.setOnClickListener(null);
    rLSettingView = null;
    rlCollectView.setOnClickListener(null);
    rlCollectView = null;
  }
}
