/*
 * Wires StoreListActivity's layout to its fields and to its single click handler. The constructor
 * looks up each required view in source by id, casts it to the field's type and stores it on the
 * target. Seven of these views (iv_left, iv_right, class_of_store, most_positive_reviews,
 * nearest_store, all_tags, refresh_position) also get a debounced listener that forwards to
 * target.onViewClicked, so that method must tell them apart by view id. unbind reverses all of
 * this and can run only once: it drops the target, nulls every bound field and detaches the seven
 * listeners.
 */
package com.pribero.personal.starfinder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pribero.personal.starfinder.R;

public class StoreListActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only until unbind sets it to null; that null is how a second unbind call
     * is detected.
     */
    private StoreListActivity target;
    /**
     * The clickable views are kept here, apart from the target's fields, so unbind can still reach
     * them to remove their listeners after those fields are nulled.
     */
    private View ivLeftView;
    private View ivRightView;
    private View classOfStoreView;
    private View mostPositiveReviewsView;
    private View nearestStoreView;
    private View allTagsView;
    private View refreshPositionView;

    @UiThread
    public StoreListActivity_ViewBinding(StoreListActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the raw View long enough to cast it into the
        // field, remember it below and attach its listener.
        View view;
        // findRequiredView throws IllegalStateException naming the field and method if the id is
        // absent from source, so a layout without iv_left fails at bind time rather than later
        // with a null field.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        // castView throws if the view found under this id is not an ImageView.
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        this.ivLeftView = view;
        // The debouncing listener ignores further clicks briefly after one is handled, and passes
        // the clicked view to onViewClicked so the id switch there can route it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click binding are found and cast in one step and are not kept in this
        // class, since unbind has no listener to clear on them.
        target.tvModdle = Utils.findRequiredViewAsType(source, R.id.tv_moddle, "field 'tvModdle'", TextView.class);
        target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        this.ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.class_of_store, "field 'classOfStore' and method 'onViewClicked'");
        target.classOfStore = Utils.castView(view, R.id.class_of_store, "field 'classOfStore'", LinearLayout.class);
        this.classOfStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.most_positive_reviews, "field 'mostPositiveReviews' and method 'onViewClicked'");
        target.mostPositiveReviews = Utils.castView(view, R.id.most_positive_reviews, "field 'mostPositiveReviews'", TextView.class);
        this.mostPositiveReviewsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nearest_store, "field 'nearestStore' and method 'onViewClicked'");
        target.nearestStore = Utils.castView(view, R.id.nearest_store, "field 'nearestStore'", TextView.class);
        this.nearestStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_tags, "field 'allTags' and method 'onViewClicked'");
        target.allTags = Utils.castView(view, R.id.all_tags, "field 'allTags'", LinearLayout.class);
        this.allTagsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rcyStore = Utils.findRequiredViewAsType(source, R.id.rcy_store, "field 'rcyStore'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvClassOfStore = Utils.findRequiredViewAsType(source, R.id.tv_class_of_store, "field 'tvClassOfStore'", TextView.class);
        target.tvAllTags = Utils.findRequiredViewAsType(source, R.id.tv_all_tags, "field 'tvAllTags'", TextView.class);
        target.classDown = Utils.findRequiredViewAsType(source, R.id.class_down, "field 'classDown'", ImageView.class);
        target.tagsDown = Utils.findRequiredViewAsType(source, R.id.tags_down, "field 'tagsDown'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.refresh_position, "field 'refreshPosition' and method 'onViewClicked'");
        target.refreshPosition = Utils.castView(view, R.id.refresh_position, "field 'refreshPosition'", LinearLayout.class);
        this.refreshPositionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.noDataPage = Utils.findRequiredViewAsType(source, R.id.no_data_page, "field 'noDataPage'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        // Copying to a local and clearing this.target before anything else makes a second unbind
        // hit the null check and throw, instead of nulling the fields again.
        StoreListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the target's fields stops the activity from holding views of a torn-down layout;
        // any code that reads them after unbind gets null.
        target.ivLeft = null;
        target.tvModdle = null;
        target.searchBar = null;
        target.ivRight = null;
        target.classOfStore = null;
        target.mostPositiveReviews = null;
        target.nearestStore = null;
        target.allTags = null;
        target.rcyStore = null;
        target.refreshLayout = null;
        target.tvClassOfStore = null;
        target.tvAllTags = null;
        target.classDown = null;
        target.tagsDown = null;
        target.refreshPosition = null;
        target.noDataPage = null;

        // Listeners are removed too, because each anonymous listener captures target and would
        // otherwise still forward clicks to it.
        this.ivLeftView.setOnClickListener(null);
        this.ivLeftView = null;
        
        this.ivRightView.setOnClickListener(null);
        this.ivRightView = null;
        this.classOfStoreView.setOnClickListener(null);
        this.classOfStoreView = null;
        this.mostPositiveReviewsView.setOnClickListener(null);
        this.mostPositiveReviewsView = null;
        this.nearestStoreView.setOnClickListener(null);
        this.nearestStoreView = null;
        this.allTagsView.setOnClickListener(null);
        this.allTagsView = null;
        this.refreshPositionView.setOnClickListener(null);
        this.refreshPositionView = null;
    }
}
