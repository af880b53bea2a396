/*
 * Connects the views of AfterSaleListActivity to its fields. The constructor finds each required
 * view by id inside source, casts it and stores it in the target, and routes clicks on the back
 * arrow to onViewClicked through a DebouncingOnClickListener. unbind sets those fields back to
 * null and removes the click listener. Because target is set to null on the first unbind, a second
 * call throws IllegalStateException.
 */
package com.pribero.personal.starfinder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pribero.personal.starfinder.R;

public class AfterSaleListActivity_ViewBinding implements Unbinder {
  private AfterSaleListActivity target;

  private View ivLeftView;

  @UiThread
  public AfterSaleListActivity_ViewBinding(final AfterSaleListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // The back-arrow view is kept here so that unbind can remove its click listener later.
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvModdle = Utils.findRequiredViewAsType(source, R.id.tv_moddle, "field 'tvModdle'", TextView.class);
    target.exPandAbleListView = Utils.findRequiredViewAsType(source, R.id.id_elv_listview, "field 'exPandAbleListView'", ExpandableListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noDataPage = Utils.findRequiredViewAsType(source, R.id.no_data_page, "field 'noDataPage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleListActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvModdle = null;
    target.exPandAbleListView = null;
    target.refreshLayout = null;
    target.noDataPage = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
