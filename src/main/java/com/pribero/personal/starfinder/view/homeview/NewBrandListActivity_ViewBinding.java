/*
 * Binds the views of NewBrandListActivity's layout to the activity's fields, connects five of them
 * to its click handler, and undoes all of this on unbind. The constructor finds each view by id
 * inside the given source view, casts it, and stores it on the target. It also keeps the five
 * clickable views in private fields so that unbind can detach their listeners later. Each
 * clickable view calls target.onViewClicked with the clicked view, so that method has to tell the
 * views apart by id. The constructor runs first, and unbind can succeed only once.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.personal.starfinder.R;

public class NewBrandListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; unbind nulls it first, which is how a later unbind call detects that it is
   * running a second time.
   */
  private NewBrandListActivity target;

  /**
   * These five fields exist only so unbind can clear the click listeners, because it nulls the
   * activity's own view fields before it reaches the listeners.
   */
  private View viewLeft;

  private View viewSelectedBtn;

  private View viewDownSelected;

  private View viewSortsDownSelected;

  private View viewIvTop;

  /**
   * Runs on the UI thread. Each findRequiredView call throws if the id is missing from source and
   * names the field in its message, so a layout that lacks one of these ids fails here instead of
   * leaving a null field.
   */
  @UiThread
  public NewBrandListActivity_ViewBinding(final NewBrandListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    viewLeft = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // is handled, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler go through findRequiredViewAsType, which finds and casts in
    // one call; views with a handler use findRequiredView followed by castView because the raw
    // view is kept too.
    target.tvModdle = Utils.findRequiredViewAsType(source, R.id.tv_moddle, "field 'tvModdle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selected_btn, "field 'selectedBtn' and method 'onViewClicked'");
    target.selectedBtn = Utils.castView(view, R.id.selected_btn, "field 'selectedBtn'", LinearLayout.class);
    viewSelectedBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.down_selected, "field 'downSelected' and method 'onViewClicked'");
    target.downSelected = Utils.castView(view, R.id.down_selected, "field 'downSelected'", ImageView.class);
    viewDownSelected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAllGoods = Utils.findRequiredViewAsType(source, R.id.tv_all_goods, "field 'tvAllGoods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sorts_down_selected, "field 'sortsDownSelected' and method 'onViewClicked'");
    target.sortsDownSelected = Utils.castView(view, R.id.sorts_down_selected, "field 'sortsDownSelected'", ImageView.class);
    viewSortsDownSelected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allSelected = Utils.findRequiredViewAsType(source, R.id.all_selected, "field 'allSelected'", LinearLayout.class);
    target.vpGoods = Utils.findRequiredViewAsType(source, R.id.vp_goods, "field 'vpGoods'", ViewPager.class);
    target.starsShopRecyclerView = Utils.findRequiredViewAsType(source, R.id.stars_shop_recyclerView, "field 'starsShopRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    viewIvTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityContainer = Utils.findRequiredViewAsType(source, R.id.activity_container, "field 'activityContainer'", FrameLayout.class);
    target.conditionOfSorts = Utils.findRequiredViewAsType(source, R.id.condition_of_sorts, "field 'conditionOfSorts'", TextView.class);
    target.selectedIcon = Utils.findRequiredViewAsType(source, R.id.selected_icon, "field 'selectedIcon'", TextView.class);
    target.noDataPage = Utils.findRequiredViewAsType(source, R.id.no_data_page, "field 'noDataPage'", LinearLayout.class);
  }

  /**
   * Clears the activity's view fields first and then removes each kept view's listener. Subclasses
   * that override it have to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewBrandListActivity target = this.target;
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.tvModdle = null;
    target.selectedBtn = null;
    target.tabLayout = null;
    target.downSelected = null;
    target.tvAllGoods = null;
    target.sortsDownSelected = null;
    target.allSelected = null;
    target.vpGoods = null;
    target.starsShopRecyclerView = null;
    target.ivTop = null;
    target.activityContainer = null;
    target.conditionOfSorts = null;
    target.selectedIcon = null;
    target.noDataPage = null;

    // Each removed listener is an anonymous class that holds the activity, so clearing it ends
    // that reference from the view.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewSelectedBtn.setOnClickListener(null);
    viewSelectedBtn = null;
    viewDownSelected.setOnClickListener(null);
    viewDownSelected = null;
    viewSortsDownSelected.setOnClickListener(null);
    viewSortsDownSelected = null;
    viewIvTop.setOnClickListener(null);
    viewIvTop = null;
  }
}
