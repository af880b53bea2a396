/*
 * Connects FirmOrderActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id, casts it to the field's type and stores it on the
 * activity. Eight clickable views get a debouncing listener that forwards to onViewClicked, and
 * each of these views is also kept in a field here so unbind can later detach its listener. unbind
 * clears the activity's view fields and those listeners, and it may run only once per binding.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.personal.starfinder.R;

/**
 * Created for one activity instance and holds onto it until unbind is called.
 */
public class FirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; while it is null, a further unbind fails.
   */
  private FirmOrderActivity target;

  /**
   * These view fields exist only so unbind can remove the click listeners the constructor added.
   */
  private View ivLeftView;

  private View showAddressView;

  private View invoiceView;

  private View rlCheckAddressView;

  private View tvFirmPayView;

  private View alipayView;

  private View wxPayView;

  private View chooseCouponView;

  /**
   * Must run on the UI thread. findRequiredView throws when an id is missing from the layout, and
   * the description string names the field or method in that error.
   */
  @UiThread
  public FirmOrderActivity_ViewBinding(final FirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // For views that are both a field and a click target, the view is found once, then cast and
    // stored for the field, and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before the activity's handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call, and no reference is kept
    // here.
    target.tvModdle = Utils.findRequiredViewAsType(source, R.id.tv_moddle, "field 'tvModdle'", TextView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.firmAddress = Utils.findRequiredViewAsType(source, R.id.firm_address, "field 'firmAddress'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.show_address, "field 'showAddress' and method 'onViewClicked'");
    target.showAddress = Utils.castView(view, R.id.show_address, "field 'showAddress'", LinearLayout.class);
    showAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice, "field 'invoice' and method 'onViewClicked'");
    target.invoice = Utils.castView(view, R.id.invoice, "field 'invoice'", LinearLayout.class);
    invoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFirmAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_firm_allPrice, "field 'tvFirmAllPrice'", TextView.class);
    target.wayOfPayment = Utils.findRequiredViewAsType(source, R.id.way_of_payment, "field 'wayOfPayment'", TextView.class);
    target.wxSelectedIcon = Utils.findRequiredViewAsType(source, R.id.wx_selected_icon, "field 'wxSelectedIcon'", ImageView.class);
    target.alipaySelectedIcon = Utils.findRequiredViewAsType(source, R.id.alipay_selected_icon, "field 'alipaySelectedIcon'", ImageView.class);
    target.coupon_code = Utils.findRequiredViewAsType(source, R.id.coupon_code, "field 'coupon_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_check_address, "field 'rlCheckAddress' and method 'onViewClicked'");
    target.rlCheckAddress = Utils.castView(view, R.id.rl_check_address, "field 'rlCheckAddress'", RelativeLayout.class);
    rlCheckAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcyStoreList = Utils.findRequiredViewAsType(source, R.id.rcy_store_list, "field 'rcyStoreList'", RecyclerView.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'totalNum'", TextView.class);
    target.et_leave_msg = Utils.findRequiredViewAsType(source, R.id.et_leave_msg, "field 'et_leave_msg'", EditText.class);
    // tv_firm_pay, alipay, wx_pay and choose_coupon are click targets only; no activity field
    // receives them.
    view = Utils.findRequiredView(source, R.id.tv_firm_pay, "method 'onViewClicked'");
    tvFirmPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay, "method 'onViewClicked'");
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_pay, "method 'onViewClicked'");
    wxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_coupon, "method 'onViewClicked'");
    chooseCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the target first so a second call throws, then nulls every bound field on the activity
   * and removes each listener, so the view tree no longer calls into it.
   */
  @Override
  @CallSuper
  public void unbind() {
    FirmOrderActivity target = this.target;
    // A second unbind lands here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ivLeft = null;
    target.tvModdle = null;
    target.searchBar = null;
    target.ivRight = null;
    target.tvRight = null;
    target.firmAddress = null;
    target.userName = null;
    target.userPhone = null;
    target.userAddress = null;
    target.showAddress = null;
    target.invoice = null;
    target.tvFirmAllPrice = null;
    target.wayOfPayment = null;
    target.wxSelectedIcon = null;
    target.alipaySelectedIcon = null;
    target.coupon_code = null;
    target.rlCheckAddress = null;
    target.rcyStoreList = null;
    target.totalNum = null;
    target.et_leave_msg = null;

    // Setting the listeners to null drops the anonymous listeners, each of which holds the
    // activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    showAddressView.setOnClickListener(null);
    showAddressView = null;
    invoiceView.setOnClickListener(null);
    invoiceView = null;
    rlCheckAddressView.setOnClickListener(null);
    rlCheckAddressView = null;
    tvFirmPayView.setOnClickListener(null);
    tvFirmPayView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    wxPayView.setOnClickListener(null);
    wxPayView = null;
    chooseCouponView.setOnClickListener(null);
    chooseCouponView = null;
  }
}
