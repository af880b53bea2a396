/*
 * Binds StarsShopActivity's views and click handling, and undoes both in unbind. The constructor
 * looks up each required view by id in source, stores it in the activity's field, and attaches
 * debouncing click listeners to three views, all calling the activity's onViewClicked. Those three
 * views are also kept in this object's own fields so unbind can detach their listeners after
 * clearing the activity's references. The loadingDialog field is not touched because the activity
 * creates it itself.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.personal.starfinder.R;

public class StarsShopActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that is how a second unbind call is detected.
     */
    private StarsShopActivity target;

    /**
     * Kept so unbind can remove the listeners set below, even after the activity's matching fields
     * are nulled.
     */
    private View ivTopView;
    private View ivLeftView;
    private View llSelectCollectView;

    @UiThread
    public StarsShopActivity_ViewBinding(final StarsShopActivity target, View source) {
        this.target = target;

        target.starsShopRecyclerView = Utils.findRequiredViewAsType(source, R.id.stars_shop_recyclerView, "field 'starsShopRecyclerView'", RecyclerView.class);
        // The message names both the field and the method, so a missing view reports that both
        // bindings failed.
        View view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
        target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
        ivTopView = view;
        // The debouncing listener drops clicks that come while an earlier click is still being
        // handled, which keeps fast double taps from running onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // Shares onViewClicked with the other two listeners; the activity tells them apart by the
        // clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvModdle = Utils.findRequiredViewAsType(source, R.id.tv_moddle, "field 'tvModdle'", TextView.class);
        target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", ImageView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivSelectImageView = Utils.findRequiredViewAsType(source, R.id.iv_select_imageView, "field 'ivSelectImageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_collect, "field 'llSelectCollect' and method 'onViewClicked'");
        target.llSelectCollect = Utils.castView(view, R.id.ll_select_collect, "field 'llSelectCollect'", LinearLayout.class);
        llSelectCollectView = view;
        // A single collect tap sends one toggle request, because the debounce stops a double tap
        // from sending two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    }

    /**
     * Throws IllegalStateException on a second call, because the first one sets target to null.
     */
    @Override
    @CallSuper
    public final void unbind() {
        StarsShopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.starsShopRecyclerView = null;
        target.ivTop = null;
        target.tvName = null;
        target.ivStar = null;
        target.ivLeft = null;
        target.tvModdle = null;
        target.searchBar = null;
        target.ivRight = null;
        target.tvRight = null;
        target.ivSelectImageView = null;
        target.llSelectCollect = null;
        target.rlOne = null;

        // Listeners are removed so the views no longer hold callbacks that reach the activity
        // through target; the saved view references are then dropped as well.
        ivTopView.setOnClickListener(null);
        ivTopView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        llSelectCollectView.setOnClickListener(null);
        llSelectCollectView = null;
    }
}
