/*
 * Binds the views of ShopDetailsActivity's layout into that activity's fields, and clears them
 * again. The constructor looks up each view by id inside source and stores it in the matching
 * target field; unbind later sets the same fields back to null. No click listeners are attached
 * here, so unbinding only has to drop field references. The constructor must run before the
 * activity touches any of these fields, and unbind must run at most once per binding.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.customerview.RatingBar;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value here marks the binding as already cleared.
     */
    private ShopDetailsActivity target;

    /**
     * Each lookup uses ButterKnife's required variant, so a missing id or a view of the wrong
     * class throws at once, naming the field in its message, instead of leaving a null field
     * behind.
     */
    @UiThread
    public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target, View source) {
        this.target = target;

        target.titleRecyclerView = Utils.findRequiredViewAsType(source, R.id.title_recyclerView, "field 'titleRecyclerView'", RecyclerView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rb, "field 'ratingBar'", RatingBar.class);
        target.shopMallRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_mall_recyclerView, "field 'shopMallRecyclerView'", RecyclerView.class);
        target.shopServiceRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_service_recyclerView, "field 'shopServiceRecyclerView'", RecyclerView.class);
        target.rlShopList = Utils.findRequiredViewAsType(source, R.id.rl_shopList, "field 'rlShopList'", RelativeLayout.class);
        target.tvServiceDesc = Utils.findRequiredViewAsType(source, R.id.tv_service_desc, "field 'tvServiceDesc'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivStarImageView = Utils.findRequiredViewAsType(source, R.id.iv_star_imageView, "field 'ivStarImageView'", ImageView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.add_wechat = Utils.findRequiredViewAsType(source, R.id.add_wechat, "field 'add_wechat'", ImageView.class);
        target.llCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
        target.tv_dd_address = Utils.findRequiredViewAsType(source, R.id.tv_dd_address, "field 'tv_dd_address'", TextView.class);
        target.iv_navigation = Utils.findRequiredViewAsType(source, R.id.iv_navigation, "field 'iv_navigation'", ImageView.class);
        target.callPhone = Utils.findRequiredViewAsType(source, R.id.call_phone, "field 'callPhone'", ImageView.class);
        // This view is fetched without a type cast, so the field takes it as a plain View whatever
        // its concrete class.
        target.blanket = Utils.findRequiredView(source, R.id.blanket, "field 'blanket'");
        target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    }

    /**
     * Can succeed only once: the first call nulls target, and any later call throws
     * IllegalStateException instead of clearing the fields twice.
     */
    @Override
    @CallSuper
    public final void unbind() {
        ShopDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that an exception thrown while nulling them cannot let a
        // second call proceed.
        this.target = null;

        target.titleRecyclerView = null;
        target.ratingBar = null;
        target.shopMallRecyclerView = null;
        target.shopServiceRecyclerView = null;
        target.rlShopList = null;
        target.tvServiceDesc = null;
        target.tvName = null;
        target.ivStarImageView = null;
        target.tvAddress = null;
        target.tvTime = null;
        target.tvNumber = null;
        target.ivLeft = null;
        target.add_wechat = null;
        target.llCollect = null;
        target.ivCollect = null;
        target.tv_percent = null;
        target.tv_dd_address = null;
        target.iv_navigation = null;
        target.callPhone = null;
        target.blanket = null;
        target.rlMessage = null;
    }
}
