/*
 * Connects SpotGoodsPayActivity's fields to the views of activity_stop_goods by id. Clicks on the
 * back icon, the two payment rows and the confirm button all go to the activity's onViewClicked,
 * which tells them apart by view id. The constructor must run after the layout is set; every
 * lookup is required, so a missing id or a view of another type throws at binding time. unbind may
 * run once: it nulls every field, then removes the four listeners and drops the views it kept for
 * that purpose.
 */
package com.pribero.personal.starfinder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.personal.starfinder.R;

public class SpotGoodsPayActivity_ViewBinding implements Unbinder {
  private SpotGoodsPayActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners. Views without a
   * click handler are not stored.
   */
  private View viewIvLeft;

  private View viewWxPay;

  private View viewAlipay;

  private View viewTvFirmPay;

  @UiThread
  public SpotGoodsPayActivity_ViewBinding(final SpotGoodsPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string only names the field and
    // method in the exception message.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable runs on the
    // main thread, so one fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
    target.tvModdle = Utils.findRequiredViewAsType(source, R.id.tv_moddle, "field 'tvModdle'", TextView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.goodsIcon = Utils.findRequiredViewAsType(source, R.id.goods_icon, "field 'goodsIcon'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.speName = Utils.findRequiredViewAsType(source, R.id.spe_name, "field 'speName'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.adressIcon = Utils.findRequiredViewAsType(source, R.id.adress_icon, "field 'adressIcon'", ImageView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.wayOfPayment = Utils.findRequiredViewAsType(source, R.id.way_of_payment, "field 'wayOfPayment'", TextView.class);
    target.wxSelectedIcon = Utils.findRequiredViewAsType(source, R.id.wx_selected_icon, "field 'wxSelectedIcon'", ImageView.class);
    // Tapping this row selects WXPAY in the activity, so it gets the shared handler.
    view = Utils.findRequiredView(source, R.id.wx_pay, "field 'wxPay' and method 'onViewClicked'");
    target.wxPay = Utils.castView(view, R.id.wx_pay, "field 'wxPay'", LinearLayout.class);
    viewWxPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.alipaySelectedIcon = Utils.findRequiredViewAsType(source, R.id.alipay_selected_icon, "field 'alipaySelectedIcon'", ImageView.class);
    // Tapping this row selects ALIPAY in the activity, so it gets the shared handler.
    view = Utils.findRequiredView(source, R.id.alipay, "field 'alipay' and method 'onViewClicked'");
    target.alipay = Utils.castView(view, R.id.alipay, "field 'alipay'", LinearLayout.class);
    viewAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The container is bound as a FrameLayout; a layout declaring another type under this id fails
    // the cast.
    target.activityContainer = Utils.findRequiredViewAsType(source, R.id.activity_container, "field 'activityContainer'", FrameLayout.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'totalNum'", TextView.class);
    target.tvFirmAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_firm_allPrice, "field 'tvFirmAllPrice'", TextView.class);
    // The confirm button starts the commit or shows a held notice; like the others, it is stored
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_firm_pay, "field 'tvFirmPay' and method 'onViewClicked'");
    target.tvFirmPay = Utils.castView(view, R.id.tv_firm_pay, "field 'tvFirmPay'", TextView.class);
    viewTvFirmPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpotGoodsPayActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once unbound.
    target.ivLeft = null;
    target.left = null;
    target.tvModdle = null;
    target.searchBar = null;
    target.ivRight = null;
    target.tvRight = null;
    target.goodsIcon = null;
    target.goodsName = null;
    target.speName = null;
    target.num = null;
    target.tvPrice = null;
    target.adressIcon = null;
    target.storeName = null;
    target.tvAddress = null;
    target.wayOfPayment = null;
    target.wxSelectedIcon = null;
    target.wxPay = null;
    target.alipaySelectedIcon = null;
    target.alipay = null;
    target.activityContainer = null;
    target.totalNum = null;
    target.tvFirmAllPrice = null;
    target.tvFirmPay = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous listener; then the stored view is released.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewWxPay.setOnClickListener(null);
    viewWxPay = null;
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewTvFirmPay.setOnClickListener(null);
    viewTvFirmPay = null;
  }
}
