// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.0.x) with the members the app
// calls. It holds its one content child between a header and a footer; a pull down while the
// content is at its top calls the refresh listener, and reaching the end of the content calls the load-more listener.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreater headerCreater;
    private static DefaultRefreshFooterCreater footerCreater;

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private View header;
    private View footer;
    private View target;
    private int[] primaryColorIds;
    private boolean enableRefresh = true;
    private boolean loadmoreFinished;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        headerCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        footerCreater = creater;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getChildAt(0);
        if (content != null) {
            content.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        // With no creator set, this layout gets no header, and likewise no footer below; the
        // library falls back to its own built-in default header and footer.
        RefreshHeader headerView = headerCreater != null ? headerCreater.createRefreshHeader(getContext(), this) : null;
        if (headerView != null) {
            header = headerView.getView();
            addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
        }
        RefreshFooter footerView = footerCreater != null ? footerCreater.createRefreshFooter(getContext()) : null;
        if (footerView != null) {
            footer = footerView.getView();
            addView(footer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
        }
        for (View v : new View[]{header, footer}) {
            if (v != null) {
                ((LayoutParams) v.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
                v.setVisibility(GONE);
            }
        }
        if (primaryColorIds != null) {
            setPrimaryColorsId(primaryColorIds);
        }
    }

    /** The first colour is the header's background. */
    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        primaryColorIds = colorIds;
        if (header != null && colorIds.length > 0) {
            // Only the header background takes a colour here; the library hands the whole colour
            // list to both the header and the footer.
            header.setBackgroundColor(ContextCompat.getColor(getContext(), colorIds[0]));
        }
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    /** true means there is no more data to load. */
    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        // The header disappears at once; the library animates it back out of view.
        if (header != null) header.setVisibility(GONE);
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        loading = false;
        if (footer != null) footer.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmoreWithNoMoreData() {
        finishLoadmore();
        return setLoadmoreFinished(true);
    }

    private View target() {
        if (target == null) {
            View content = getChildAt(header != null ? 1 : 0);
            target = findScrollable(content);
            if (target == null) target = content;
            if (target instanceof RecyclerView) {
                ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            startLoadmore();
                        }
                    }
                });
            }
        }
        return target;
    }

    private static View findScrollable(View v) {
        if (v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView) return v;
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        target();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View t = target();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Refresh starts as soon as the finger moves one touch slop downward, with no
                // header drag and no release needed; the library starts it only on release after
                // the header has been pulled far enough.
                if (t != null && dy > touchSlop && !t.canScrollVertically(-1)) {
                    startRefresh();
                } else if (t != null && dy < -touchSlop && !t.canScrollVertically(1)) {
                    startLoadmore();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startRefresh() {
        if (!enableRefresh || refreshing || loading) return;
        refreshing = true;
        if (header != null) header.setVisibility(VISIBLE);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        if (loadmoreFinished || refreshing || loading) return;
        loading = true;
        if (footer != null) footer.setVisibility(VISIBLE);
        if (loadmoreListener != null) loadmoreListener.onLoadmore(this);
    }
}
