/*
 * Attaches StrollWonderfulGoodsActivity's five fields to views in source, giving the two clickable
 * ones debounced listeners. unbind undoes all of this and can run only once.
 */
package com.pribero.personal.starfinder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.personal.starfinder.R;

/**
 * Binds StrollWonderfulGoodsActivity's views.
 * iv_left and search_bar both call onViewClicked, which tells them apart by id. A missing id or a
 * wrong view type throws at bind time.
 */
public class StrollWonderfulGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state marks the bindings as cleared.
     */
    private StrollWonderfulGoodsActivity target;
    /**
     * The two clickable views are kept here so unbind can still remove their listeners after the
     * activity's own fields are nulled.
     */
    private View ivLeftView;
    private View searchBarView;

    @UiThread
    public StrollWonderfulGoodsActivity_ViewBinding(StrollWonderfulGoodsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        this.ivLeftView = view;
        // The debounced listener ignores further clicks briefly after one is handled, then passes
        // the view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvModdle = Utils.findRequiredViewAsType(source, R.id.tv_moddle, "field 'tvModdle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar' and method 'onViewClicked'");
        target.searchBar = Utils.castView(view, R.id.search_bar, "field 'searchBar'", ImageView.class);
        this.searchBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click binding are looked up and cast in one call and need no stored
        // reference.
        target.rcyNiceGoods = Utils.findRequiredViewAsType(source, R.id.rcy_nice_goods, "field 'rcyNiceGoods'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        StrollWonderfulGoodsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind fails at the null check instead of running
        // again.
        this.target = null;

        target.ivLeft = null;
        target.tvModdle = null;
        target.searchBar = null;
        target.rcyNiceGoods = null;
        target.swipeLayout = null;

        // Removing the listeners means later clicks on these views no longer reach the unbound
        // activity.
        this.ivLeftView.setOnClickListener(null);
        this.ivLeftView = null;
        this.searchBarView.setOnClickListener(null);
        this.searchBarView = null;
    }
}
