/*
 * App bar behavior that makes a nested fling follow the direction of the most recent pre-scroll.
 * onNestedPreScroll records whether the last dy was positive. onNestedFling flips the sign of
 * velocityY when it disagrees with that record, then passes it on.
 */
package com.pribero.personal.starfinder.view;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class FlingBehavior extends AppBarLayout.Behavior {
    private boolean scrollingDown;

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        // Example: after a pre-scroll with dy 12, scrollingDown is true, so a fling with velocityY
        // -800 is passed on as 800.
        if (velocityY > 0 && !scrollingDown || velocityY < 0 && scrollingDown) {
            velocityY = -velocityY;
        }

        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            recyclerView.getChildAdapterPosition(firstChild);
        }
        // consumed is always passed as false, so the app bar handles the fling even when the child
        // has already used it.
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, false);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Set after the parent call, so it reflects only the latest dy; a dy of 0 counts as not
        // scrolling down.
        scrollingDown = dy > 0;
    }
}
