/*
 * Connects OrderDetailActivity's view fields to the views in its layout, and routes clicks on the
 * back arrow and four action buttons to one method. The constructor looks up each required view by
 * id, casts it to the field's type and writes it into the activity. The clickable views also keep
 * a private reference here. unbind nulls every field and removes the listeners it set, and it may
 * run only once per binding.
 */
package com.pribero.personal.starfinder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.personal.starfinder.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run; that null is how a second unbind is detected.
   */
  private OrderDetailActivity target;

  /**
   * These five references exist only so that unbind can take the listeners back off the clickable
   * views.
   */
  private View ivLeftView;

  private View btn1View;

  private View btn2View;

  private View btn3View;

  private View btn4View;

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout fails here with the quoted field name, at bind time rather
    // than on first use.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the same onViewClicked with the clicked view, so the
        // activity tells them apart by its id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.tvModdle = Utils.findRequiredViewAsType(source, R.id.tv_moddle, "field 'tvModdle'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_phone, "field 'tvOrderPhone'", TextView.class);
    target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
    target.tvOrderTrabe = Utils.findRequiredViewAsType(source, R.id.tv_order_trabe, "field 'tvOrderTrabe'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_all_price, "field 'tvOrderAllPrice'", TextView.class);
    target.tvOrderOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_order_number, "field 'tvOrderOrderNumber'", TextView.class);
    target.tvOrderWaymethod = Utils.findRequiredViewAsType(source, R.id.tv_order_waymethod, "field 'tvOrderWaymethod'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.ryOrderdetail = Utils.findRequiredViewAsType(source, R.id.ry_orderdetail, "field 'ryOrderdetail'", RecyclerView.class);
    target.tv_remarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tv_remarks'", TextView.class);
    target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tvTypeTitle'", TextView.class);
    target.tvTypePrice = Utils.findRequiredViewAsType(source, R.id.tv_type_price, "field 'tvTypePrice'", TextView.class);
    // btn1 to btn4 follow the same pattern as iv_left. Each is stored in the activity, kept here,
    // and given a debouncing listener that ignores rapid repeat taps.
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
    view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'onViewClicked'");
    target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", TextView.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4, "field 'btn4' and method 'onViewClicked'");
    target.btn4 = Utils.castView(view, R.id.btn4, "field 'btn4'", TextView.class);
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Throws on a second call, because the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on its views after unbind.
    target.ivLeft = null;
    target.tvModdle = null;
    target.ivType = null;
    target.tvOrderName = null;
    target.tvOrderPhone = null;
    target.tvOrderAddress = null;
    target.tvOrderTrabe = null;
    target.tvOrderNumber = null;
    target.tvOrderAllPrice = null;
    target.tvOrderOrderNumber = null;
    target.tvOrderWaymethod = null;
    target.tvOrderTime = null;
    target.ryOrderdetail = null;
    target.tv_remarks = null;
    target.tvTypeTitle = null;
    target.tvTypePrice = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;
  }
}
