/*
 * Binds MainFragment's views. The constructor finds each required view in source by id, casts it
 * to its field type and stores it on the target. For the eight clickable views it also attaches a
 * debouncing listener that forwards to onViewClicked. Those eight views are kept here so unbind
 * can detach their listeners after nulling every field on the target, and unbind can run only
 * once.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalredor.viewpager.LoopViewPagerContainer;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.customerview.RatingBar;
import com.pribero.personal.starfinder.customerview.TagsLayout;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a repeated unbind is detected.
   */
  private MainFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the target's fields
   * have been cleared.
   */
  private View locationView;
  private View zoomLargeView;
  private View zoomSmallView;
  private View showListView;
  private View pickUpView;
  private View goToStoreView;
  private View searchView;
  private View groupBuyView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, so a
    // layout missing any bound id stops binding at that view.
    view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onViewClicked'");
    // castView checks the view against the field's type and reports the description on a mismatch.
    target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", ImageView.class);
    locationView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, then
    // forwards to the single onViewClicked, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zoom_large, "field 'btnZoomLarge' and method 'onViewClicked'");
    target.btnZoomLarge = Utils.castView(view, R.id.btn_zoom_large, "field 'btnZoomLarge'", ImageView.class);
    zoomLargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zoom_small, "field 'btnZoomSmall' and method 'onViewClicked'");
    target.btnZoomSmall = Utils.castView(view, R.id.btn_zoom_small, "field 'btnZoomSmall'", ImageView.class);
    zoomSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_list, "field 'btnShowList' and method 'onViewClicked'");
    target.btnShowList = Utils.castView(view, R.id.btn_show_list, "field 'btnShowList'", ImageView.class);
    showListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.mapControll = Utils.findRequiredViewAsType(source, R.id.map_controll, "field 'mapControll'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pick_up, "field 'pickUp' and method 'onViewClicked'");
    target.pickUp = Utils.castView(view, R.id.pick_up, "field 'pickUp'", ImageView.class);
    pickUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.serviceStars = Utils.findRequiredViewAsType(source, R.id.rb, "field 'serviceStars'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.go_to_store, "field 'goToStore' and method 'onViewClicked'");
    target.goToStore = Utils.castView(view, R.id.go_to_store, "field 'goToStore'", ImageView.class);
    goToStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.labelLayout = Utils.findRequiredViewAsType(source, R.id.label_layout, "field 'labelLayout'", TagsLayout.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", LoopViewPagerContainer.class);
    target.contentPanel = Utils.findRequiredViewAsType(source, R.id.contentPanel, "field 'contentPanel'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", FrameLayout.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.ivClass = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'ivClass'", ImageView.class);
    target.commentsNum = Utils.findRequiredViewAsType(source, R.id.comments_num, "field 'commentsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onViewClicked'");
    // ll_search is an EditText but is bound for clicks, so a tap on it is handled by the search
    // case in onViewClicked.
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", EditText.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_group_buy, "field 'ivGroupBuy' and method 'onViewClicked'");
    target.ivGroupBuy = Utils.castView(view, R.id.iv_group_buy, "field 'ivGroupBuy'", ImageView.class);
    groupBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop its view references; any fragment code that
    // touches these fields after unbind gets null.
    target.btnLocation = null;
    target.btnZoomLarge = null;
    target.btnZoomSmall = null;
    target.btnShowList = null;
    target.mapControll = null;
    target.pickUp = null;
    target.serviceStars = null;
    target.goToStore = null;
    target.labelLayout = null;
    target.vpContainer = null;
    target.contentPanel = null;
    target.rlBottom = null;
    target.contentContainer = null;
    target.storeName = null;
    target.ivClass = null;
    target.commentsNum = null;
    target.ll_search = null;
    target.ivGroupBuy = null;

    // Each listener is removed before its view is dropped, so the view no longer refers back to
    // the fragment through the listener.
    locationView.setOnClickListener(null);
    locationView = null;
    zoomLargeView.setOnClickListener(null);
    zoomLargeView = null;
    zoomSmallView.setOnClickListener(null);
    zoomSmallView = null;
    showListView.setOnClickListener(null);
    showListView = null;
    pickUpView.setOnClickListener(null);
    pickUpView = null;
    goToStoreView.setOnClickListener(null);
    goToStoreView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    groupBuyView.setOnClickListener(null);
    groupBuyView = null;
  }
}
