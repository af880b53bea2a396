// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.0.x) under the obfuscated
// member names the app calls. It holds its one content child between a header and a footer; a pull down while the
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

import com.scwang.smartrefresh.layout.a.a_2;
import com.scwang.smartrefresh.layout.a.b;
import com.scwang.smartrefresh.layout.a.d;
import com.scwang.smartrefresh.layout.a.e;
import com.scwang.smartrefresh.layout.a.h;

public class SmartRefreshLayout extends LinearLayout implements h {
    private static b headerCreater;
    private static a_2 footerCreater;

    private com.scwang.smartrefresh.layout.c.b refreshListener;
    private com.scwang.smartrefresh.layout.c.a loadmoreListener;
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

    public static void setDefaultRefreshHeaderCreater(b creater) {
        headerCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(a_2 creater) {
        footerCreater = creater;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getChildAt(0);
        if (content != null) {
            content.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        e headerView = headerCreater != null ? headerCreater.a(getContext(), this) : null;
        if (headerView != null) {
            header = headerView.getView();
            addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
        }
        d footerView = footerCreater != null ? footerCreater.a(getContext()) : null;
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
            a(primaryColorIds);
        }
    }

    /** setPrimaryColorsId: the first colour is the header's background. */
    @Override
    public h a(int... colorIds) {
        primaryColorIds = colorIds;
        if (header != null && colorIds.length > 0) {
            header.setBackgroundColor(ContextCompat.getColor(getContext(), colorIds[0]));
        }
        return this;
    }

    /** setOnRefreshListener */
    public SmartRefreshLayout a(com.scwang.smartrefresh.layout.c.b listener) {
        refreshListener = listener;
        return this;
    }

    /** setOnLoadmoreListener */
    public SmartRefreshLayout a(com.scwang.smartrefresh.layout.c.a listener) {
        loadmoreListener = listener;
        return this;
    }

    /** setEnableRefresh */
    public SmartRefreshLayout b(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    /** setLoadmoreFinished: true means there is no more data to load. */
    public SmartRefreshLayout d(boolean finished) {
        loadmoreFinished = finished;
        return this;
    }

    /** finishRefresh */
    public SmartRefreshLayout f() {
        refreshing = false;
        if (header != null) header.setVisibility(GONE);
        return this;
    }

    /** finishLoadmore */
    public SmartRefreshLayout g() {
        loading = false;
        if (footer != null) footer.setVisibility(GONE);
        return this;
    }

    /** finishLoadmoreWithNoMoreData */
    @Override
    public h q() {
        g();
        return d(true);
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
        if (refreshListener != null) refreshListener.a(this);
    }

    private void startLoadmore() {
        if (loadmoreFinished || refreshing || loading) return;
        loading = true;
        if (footer != null) footer.setVisibility(VISIBLE);
        if (loadmoreListener != null) loadmoreListener.b(this);
    }
}
