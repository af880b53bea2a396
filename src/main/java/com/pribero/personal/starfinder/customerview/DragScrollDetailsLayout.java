/*
 * The layout scrolls itself between scrollY 0 (upper page) and its own height (lower page).
 * onInterceptTouchEvent claims a drag only when the active page cannot scroll further that way,
 * onTouchEvent makes scrollY follow the finger, and on release slideTo animates through the
 * Scroller, which computeScroll drains frame by frame. state records the page settled on and is
 * reported to the listener when it changes.
 */
package com.pribero.personal.starfinder.customerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Two full-height pages one above the other. Pulling up at the bottom of the upper page slides to
 * the lower (details) page; pulling down at the top of the lower page slides back.
 */
public class DragScrollDetailsLayout extends LinearLayout {

    public static final class SlideState {
        public static final int UPSTAIRS = 0;
        public static final int DOWNSTAIRS = 1;

        private SlideState() {
        }
    }

    public interface OnSlideDetailsListener {
        void onStatusChanged(int status);
    }

    private final Scroller scroller;
    private final int touchSlop;
    private int state = SlideState.UPSTAIRS;
    private float downY;
    private float lastY;
    private OnSlideDetailsListener listener;

    public DragScrollDetailsLayout(Context context) {
        this(context, null);
    }

    public DragScrollDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every child gets exactly the layout's own height, so the two pages stack to twice that
        // height.
        int pageHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthMeasureSpec, pageHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two children there is no lower page, so touches always go to the child.
        if (getChildCount() < 2) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Starting point for both the slop check and the drag deltas.
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    lastY = ev.getY();
                    // Upper page: claim an upward drag (dy < 0) only when the first child is
                    // already at its bottom.
                    if (state == SlideState.UPSTAIRS) return dy < 0 && !getChildAt(0).canScrollVertically(1);
                    // Lower page: claim a downward drag only when the second child is already at
                    // its top.
                    return dy > 0 && !getChildAt(1).canScrollVertically(-1);
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moves scrollY by the finger's travel since lastY, clamped to 0..height so it
                // never passes either page.
                int target = (int) (getScrollY() + lastY - ev.getY());
                scrollTo(0, Math.max(0, Math.min(getHeight(), target)));
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int base = state == SlideState.UPSTAIRS ? 0 : getHeight();
                // Flips when dragged more than a sixth of the height from the settled page: with
                // height 1200, 250 px flips and 150 px snaps back.
                boolean flip = Math.abs(getScrollY() - base) > getHeight() / 6;
                // Upstairs with a flip, or downstairs without one, leads downstairs; the other two
                // cases lead upstairs.
                slideTo(flip == (state == SlideState.UPSTAIRS) ? SlideState.DOWNSTAIRS : SlideState.UPSTAIRS);
                break;
        }
        return true;
    }

    /** Slides back to the upper page. */
    public void scrollToTop() {
        slideTo(SlideState.UPSTAIRS);
    }

    private void slideTo(int newState) {
        int targetY = newState == SlideState.UPSTAIRS ? 0 : getHeight();
        // Animates over 300 ms from wherever the drag left scrollY; invalidate leads to
        // computeScroll applying each step.
        scroller.startScroll(0, getScrollY(), 0, targetY - getScrollY(), 300);
        invalidate();
        // The listener fires only on an actual change of page, not on a snap back.
        if (newState != state) {
            state = newState;
            if (listener != null) listener.onStatusChanged(state);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            // Keeps requesting frames until the Scroller finishes.
            postInvalidate();
        }
    }
}
