/*
 * Wires the views of a product-details layout into fields of StarsShopDetailsActivity and routes
 * clicks on twelve of them to its onViewClicked, using ButterKnife's Utils and
 * DebouncingOnClickListener. The constructor looks each id up under source, casting to the field's
 * type, and keeps its own reference to every clickable view. unbind undoes this once: it clears
 * every activity field, removes the twelve listeners through those references and drops them, and
 * a second call throws IllegalStateException.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.customerview.DragScrollDetailsLayout;
import com.pribero.personal.starfinder.customerview.RatingBar;
import com.pribero.personal.starfinder.customerview.TagsLayout;

public class StarsShopDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the binding as released.
   */
  private StarsShopDetailsActivity target;

  /**
   * References to the twelve clickable views, kept so unbind can remove their listeners after the
   * activity's own fields are nulled.
   */
  private View leftView;
  private View topView;
  private View addShopCartView;
  private View payBuyView;
  private View allCommentsView;
  private View goToStoreView;
  private View chooseSpecificationView;
  private View toCartView;
  private View flToCartView;
  private View llToCartView;
  private View spotGoodsBuyView;
  private View buyNowView;

  /**
   * Must run on the main thread, with source being the view tree that holds every id below; a
   * missing id or wrong view type fails here instead of later.
   */
  @UiThread
  public StarsShopDetailsActivity_ViewBinding(final StarsShopDetailsActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is absent or the view
    // has another type.
    target.tvModdle = Utils.findRequiredViewAsType(source, R.id.tv_moddle, "field 'tvModdle'", TextView.class);
    // Clickable entries take four steps with one reused local: find the view, cast it into the
    // activity field, remember it in a binder field, attach a click listener.
    View view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    leftView = view;
    // The debouncing listener drops repeat clicks that arrive before an earlier click has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        // Every listener here calls the same method with the clicked view, so onViewClicked must
        // tell the sources apart itself.
        target.onViewClicked(p0);
      }
    });
    // Lookup only: fields bound without a click listener are just nulled in unbind.
    target.labelLayout = Utils.findRequiredViewAsType(source, R.id.label_layout, "field 'labelLayout'", TagsLayout.class);
    // ivTop gets the same four steps as ivLeft, with labelLayout, a TagsLayout, bound between them
    // as a plain lookup.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // tvAddShopCart and tvPayBuy follow the four steps, each keeping its own binder field.
    view = Utils.findRequiredView(source, R.id.tv_add_shopCart, "field 'tvAddShopCart' and method 'onViewClicked'");
    target.tvAddShopCart = Utils.castView(view, R.id.tv_add_shopCart, "field 'tvAddShopCart'", TextView.class);
    addShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_buy, "field 'tvPayBuy' and method 'onViewClicked'");
    target.tvPayBuy = Utils.castView(view, R.id.tv_pay_buy, "field 'tvPayBuy'", TextView.class);
    payBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to rateOfComments every field is a lookup with a cast and no listener.
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivDetailsIml = Utils.findRequiredViewAsType(source, R.id.iv_details_iml, "field 'ivDetailsIml'", ImageView.class);
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", RatingBar.class);
    target.realPrice = Utils.findRequiredViewAsType(source, R.id.real_price, "field 'realPrice'", TextView.class);
    target.salesVolume = Utils.findRequiredViewAsType(source, R.id.sales_volume, "field 'salesVolume'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsDescription = Utils.findRequiredViewAsType(source, R.id.goods_description, "field 'goodsDescription'", TextView.class);
    target.fromWhere = Utils.findRequiredViewAsType(source, R.id.from_where, "field 'fromWhere'", TextView.class);
    target.storeClass = Utils.findRequiredViewAsType(source, R.id.store_class, "field 'storeClass'", ImageView.class);
    target.spot_goods_mark = Utils.findRequiredViewAsType(source, R.id.spot_goods_mark, "field 'spot_goods_mark'", ImageView.class);
    target.commentsNum = Utils.findRequiredViewAsType(source, R.id.comments_num, "field 'commentsNum'", TextView.class);
    target.rateOfComments = Utils.findRequiredViewAsType(source, R.id.rate_of_comments, "field 'rateOfComments'", TextView.class);
    // allComments and go_to_store are clickable RelativeLayouts, cast to that type in castView.
    view = Utils.findRequiredView(source, R.id.all_comments, "field 'allComments' and method 'onViewClicked'");
    target.allComments = Utils.castView(view, R.id.all_comments, "field 'allComments'", RelativeLayout.class);
    allCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_store, "field 'go_to_store' and method 'onViewClicked'");
    target.go_to_store = Utils.castView(view, R.id.go_to_store, "field 'go_to_store'", RelativeLayout.class);
    goToStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // selectedSpecification is display-only; the choose_specification row below it is the
    // clickable one.
    target.selectedSpecification = Utils.findRequiredViewAsType(source, R.id.selected_specification, "field 'selectedSpecification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_specification, "field 'choose_specification' and method 'onViewClicked'");
    target.choose_specification = Utils.castView(view, R.id.choose_specification, "field 'choose_specification'", LinearLayout.class);
    chooseSpecificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // to_cart and flToCart are both clickable FrameLayouts and llToCart a clickable LinearLayout,
    // each with its own binder field and listener.
    view = Utils.findRequiredView(source, R.id.to_cart, "field 'to_cart' and method 'onViewClicked'");
    target.to_cart = Utils.castView(view, R.id.to_cart, "field 'to_cart'", FrameLayout.class);
    toCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bottom_container and normalBuy are lookups only.
    target.bottom_container = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottom_container'", FrameLayout.class);
    target.normalBuy = Utils.findRequiredViewAsType(source, R.id.normal_buy, "field 'normalBuy'", LinearLayout.class);
    // flToCart is checked at bind time as a FrameLayout; if the layout declares another type,
    // castView throws with the quoted field name.
    view = Utils.findRequiredView(source, R.id.fl_to_cart, "field 'flToCart' and method 'onViewClicked'");
    target.flToCart = Utils.castView(view, R.id.fl_to_cart, "field 'flToCart'", FrameLayout.class);
    flToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_cart, "field 'llToCart' and method 'onViewClicked'");
    target.llToCart = Utils.castView(view, R.id.ll_to_cart, "field 'llToCart'", LinearLayout.class);
    llToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // spotGoodsBuy and buyNow are the last two clickable views, both TextViews.
    view = Utils.findRequiredView(source, R.id.spot_goods_buy, "field 'spotGoodsBuy' and method 'onViewClicked'");
    target.spotGoodsBuy = Utils.castView(view, R.id.spot_goods_buy, "field 'spotGoodsBuy'", TextView.class);
    spotGoodsBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_now, "field 'buyNow' and method 'onViewClicked'");
    target.buyNow = Utils.castView(view, R.id.buy_now, "field 'buyNow'", TextView.class);
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining five fields, including the drag layout and both scroll views, are lookups
    // without listeners.
    target.no_comments = Utils.findRequiredViewAsType(source, R.id.no_comments, "field 'no_comments'", TextView.class);
    target.spotBuy = Utils.findRequiredViewAsType(source, R.id.spot_buy, "field 'spotBuy'", LinearLayout.class);
    target.mDragScrollDetailsLayout = Utils.findRequiredViewAsType(source, R.id.mDragScrollDetailsLayout, "field 'mDragScrollDetailsLayout'", DragScrollDetailsLayout.class);
    target.oneScrollView = Utils.findRequiredViewAsType(source, R.id.oneScrollView, "field 'oneScrollView'", ScrollView.class);
    // twoScrollView is the final lookup; no view in this binder is optional, so each id must exist
    // in source.
    target.twoScrollView = Utils.findRequiredViewAsType(source, R.id.twoScrollView, "field 'twoScrollView'", ScrollView.class);
  }

  /**
   * Releases the activity's view fields and listeners; must run only once per binding.
   */
  @Override
  @CallSuper
  public final void unbind() {
    // A local copy is taken because this.target is cleared before the fields are nulled.
    StarsShopDetailsActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, which is what makes the guard above reject later calls.
    this.target = null;

    // Nulls every field assigned in the constructor, clickable or not, in the same order they were
    // bound.
    target.tvModdle = null;
    target.ivLeft = null;
    target.labelLayout = null;
    target.ivTop = null;
    target.webView = null;
    target.tvAddShopCart = null;
    // Nulling a field drops only the activity's reference; the view itself stays in its parent.
    target.tvPayBuy = null;
    target.searchBar = null;
    target.ivRight = null;
    target.ivDetailsIml = null;
    target.rb = null;
    target.realPrice = null;
    target.salesVolume = null;
    target.iv = null;
    target.goodsName = null;
    target.goodsDescription = null;
    target.fromWhere = null;
    target.storeClass = null;
    target.spot_goods_mark = null;
    target.commentsNum = null;
    target.rateOfComments = null;
    target.allComments = null;
    target.go_to_store = null;
    target.selectedSpecification = null;
    target.choose_specification = null;
    target.to_cart = null;
    target.bottom_container = null;
    target.normalBuy = null;
    target.flToCart = null;
    target.llToCart = null;
    target.spotGoodsBuy = null;
    target.buyNow = null;
    target.no_comments = null;
    target.spotBuy = null;
    target.mDragScrollDetailsLayout = null;
    target.oneScrollView = null;
    target.twoScrollView = null;

    // Listeners are removed through the binder's own references, because the activity fields were
    // just nulled; this releases the anonymous listeners, each of which holds target.
    leftView.setOnClickListener(null);
    leftView = null;
    topView.setOnClickListener(null);
    topView = null;
    addShopCartView.setOnClickListener(null);
    addShopCartView = null;
    payBuyView.setOnClickListener(null);
    payBuyView = null;
    allCommentsView.setOnClickListener(null);
    allCommentsView = null;
    goToStoreView.setOnClickListener(null);
    goToStoreView = null;
    chooseSpecificationView.setOnClickListener(null);
    chooseSpecificationView = null;
    toCartView.setOnClickListener(null);
    toCartView = null;
    flToCartView.setOnClickListener(null);
    flToCartView = null;
    llToCartView.setOnClickListener(null);
    llToCartView = null;
    spotGoodsBuyView.setOnClickListener(null);
    spotGoodsBuyView = null;
    // buyNowView is the last reference released; after this the binder holds no views and no
    // target.
    buyNowView.setOnClickListener(null);
    buyNowView = null;
  }
}
