/*
 * Connects SpotGoodsOrderDetailsActivity's fields to the views of its inflated layout by id.
 * Clicks on the back icon, the pay button and the store row all go to the activity's single
 * onViewClicked, which tells them apart by view id. The constructor runs once the layout exists,
 * and every lookup is required, so a missing id or a view of another type throws at binding time.
 * unbind reverses this and may run only once: it nulls each field, then detaches the three
 * listeners.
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

public class SpotGoodsOrderDetailsActivity_ViewBinding implements Unbinder {
  private SpotGoodsOrderDetailsActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners. The other bound
   * views get no listener and are not stored here.
   */
  private View viewIvLeft;

  private View viewToStore;

  private View viewTvFirmPay;

  @UiThread
  public SpotGoodsOrderDetailsActivity_ViewBinding(final SpotGoodsOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string only names the field and
    // method in that exception's message.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable runs on the
    // main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step, with no reference kept for
    // unbind.
    target.tvModdle = Utils.findRequiredViewAsType(source, R.id.tv_moddle, "field 'tvModdle'", TextView.class);
    target.goodsIcon = Utils.findRequiredViewAsType(source, R.id.goods_icon, "field 'goodsIcon'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsParamSpec = Utils.findRequiredViewAsType(source, R.id.goods_param_spec, "field 'goodsParamSpec'", TextView.class);
    target.goodsNumber = Utils.findRequiredViewAsType(source, R.id.goods_number, "field 'goodsNumber'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.rlOrederDetail = Utils.findRequiredViewAsType(source, R.id.rl_orederDetail, "field 'rlOrederDetail'", RelativeLayout.class);
    target.tokenIcon = Utils.findRequiredViewAsType(source, R.id.token_icon, "field 'tokenIcon'", ImageView.class);
    target.takeGoodsCode = Utils.findRequiredViewAsType(source, R.id.take_goods_code, "field 'takeGoodsCode'", TextView.class);
    // The pay button follows the same pattern as the back icon: it is cast, stored for unbind and
    // given the shared click handler.
    view = Utils.findRequiredView(source, R.id.tv_firm_pay, "field 'tvFirmPay' and method 'onViewClicked'");
    target.tvFirmPay = Utils.castView(view, R.id.tv_firm_pay, "field 'tvFirmPay'", TextView.class);
    viewTvFirmPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.adressIcon = Utils.findRequiredViewAsType(source, R.id.adress_icon, "field 'adressIcon'", ImageView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The store row is bound as a LinearLayout; a layout that declares another view type under
    // this id fails the cast here.
    view = Utils.findRequiredView(source, R.id.to_store, "field 'toStore' and method 'onViewClicked'");
    target.toStore = Utils.castView(view, R.id.to_store, "field 'toStore'", LinearLayout.class);
    viewToStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.wayOfPayment = Utils.findRequiredViewAsType(source, R.id.way_of_payment, "field 'wayOfPayment'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpotGoodsOrderDetailsActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.ivLeft = null;
    target.tvModdle = null;
    target.goodsIcon = null;
    target.goodsName = null;
    target.goodsParamSpec = null;
    target.goodsNumber = null;
    target.goodsPrice = null;
    target.rlOrederDetail = null;
    target.tokenIcon = null;
    target.takeGoodsCode = null;
    target.tvFirmPay = null;
    target.adressIcon = null;
    target.storeName = null;
    target.tvAddress = null;
    target.toStore = null;
    target.orderNo = null;
    target.wayOfPayment = null;
    target.createTime = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener; the stored view is released afterwards.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvFirmPay.setOnClickListener(null);
    viewTvFirmPay = null;
    viewToStore.setOnClickListener(null);
    viewToStore = null;
  }
}
