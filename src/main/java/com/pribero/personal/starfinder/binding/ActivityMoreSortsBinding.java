/*
 * Holds the more-sorts screen's views and pushes two inputs into them. A MoreSortsBean drives the
 * expand/collapse text and visibility. A SortListener handles the expand click and is also passed
 * on to the included title binding. Setters record a dirty bit and request a rebind.
 * executeBindings later reads and clears the bits under the lock, updates only the views those
 * bits cover, and then runs the title binding.
 */
package com.pribero.personal.starfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.customerview.MyGridView;
import com.pribero.personal.starfinder.data.entry.MoreSortsBean;
import com.pribero.personal.starfinder.pay.AspectLayoutHelper;
import com.pribero.personal.starfinder.view.MoreSortsActivity;

public final class ActivityMoreSortsBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * sIncludes records the home_title layout included at slot 5 inside slot 0, and sViewsWithIds
     * maps the remaining views with ids to slots 6 to 10.
     */
    private static final AspectLayoutHelper sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final HomeTitleBinding titleBinding;
    public final MyGridView hotBrandGrid;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TabLayout tabLayout;
    public final ViewPager recommendPager;
    private final LinearLayout rootLayout;
    private final TextView titleView;
    private final TextView subtitleView;
    private final View.OnClickListener expandClickListener;

    private MoreSortsActivity.SortListener sortListener;
    private MoreSortsBean sortBean;
    /**
     * Dirty bits: 2 is the listener, 4 the bean and 8 the first bind. The constructor replaces the
     * initial -1 with 8, so the first pass does all setup.
     */
    private long dirtyFlags = -1;
    private LinearLayout expandToggle;
    private TextView expandStateView;

    static {
        sIncludes = new AspectLayoutHelper(11);
        sIncludes.setIncludes(0, new String[]{"home_title"}, new int[]{5}, new int[]{R.layout.home_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_container, 6);
        sViewsWithIds.put(R.id.swipeLayout, 7);
        sViewsWithIds.put(R.id.hot_brand, 8);
        sViewsWithIds.put(R.id.tab_layout, 9);
        sViewsWithIds.put(R.id.vp_recommend, 10);
    }

    private ActivityMoreSortsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The array has 11 slots: 0 to 4 are tagged views, 5 is the included title binding, and 6
        // to 10 come from the id table. Slot 6 is mapped but not kept in a field.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        expandToggle = (LinearLayout) bindings[1];
        expandToggle.setTag(null);
        titleBinding = (HomeTitleBinding) bindings[5];
        setContainedBinding(titleBinding);
        hotBrandGrid = (MyGridView) bindings[8];
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        titleView = (TextView) bindings[2];
        titleView.setTag(null);
        subtitleView = (TextView) bindings[4];
        subtitleView.setTag(null);
        expandStateView = (TextView) bindings[3];
        expandStateView.setTag(null);
        swipeRefreshLayout = (SwipeRefreshLayout) bindings[7];
        tabLayout = (TabLayout) bindings[9];
        recommendPager = (ViewPager) bindings[10];
        setRootTag(root);
        expandClickListener = new OnClickListener(this, 1);
        synchronized (this) {
            dirtyFlags = 8;
        }
        titleBinding.markDirty();
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long flags = 0L;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        int expandVisible = 0;
        boolean expanded = false;
        MoreSortsActivity.SortListener listener = sortListener;
        MoreSortsBean bean = sortBean;
        String stateText = null;
        // Mask 12 means a new bean or the first bind. A null bean leaves expanded false and
        // stateText null, so title and subtitle are VISIBLE and null is passed as the state text.
        // Example: a bean whose isExpand is true sets both to GONE.
        if ((flags & 12) != 0) {
            if (bean != null) {
                stateText = bean.getExpandState();
                expanded = bean.isExpand();
            }
            if ((flags & 12) != 0) {
                flags |= expanded ? 32 : 16;
            }
            expandVisible = expanded ? View.GONE : View.VISIBLE;
        }
        // The click listener is attached only on the first pass. It reads sortListener at click
        // time, so a changed listener needs no rebind of the toggle.
        if ((flags & 8) != 0) {
            expandToggle.setOnClickListener(expandClickListener);
        }
        // Mask 10 means a new listener or the first bind, so the title binding gets the listener
        // at the start, even when it is null, and after each change.
        if ((flags & 10) != 0) {
            titleBinding.setSortListener(listener);
        }
        if ((flags & 12) != 0) {
            titleView.setVisibility(expandVisible);
            subtitleView.setVisibility(expandVisible);
            com.scwang.smartrefresh.header.flyrefresh.CommonUtils.setText(expandStateView, stateText);
        }
        // The included binding runs last, after it has received the listener.
        executeBindingsOn(titleBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        // Pending work in the included title binding also counts as pending here.
        if (titleBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        MoreSortsActivity.SortListener listener = sortListener;
        // A click before any listener is set does nothing.
        boolean hasListener = listener != null;
        if (hasListener) {
            listener.onExpandClick();
        }
    }

    /**
     * Only the dirty bit is set here; executeBindings applies the bean on the next rebind.
     */
    public final void setSortBean(MoreSortsBean bean) {
        this.sortBean = bean;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public final void setSortListener(MoreSortsActivity.SortListener listener) {
        this.sortListener = listener;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public static ActivityMoreSortsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view's tag must equal the layout tag exactly; any other tag, including null, throws.
        if (!"layout/activity_more_sorts_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMoreSortsBinding(bindingComponent, view);
    }
}
