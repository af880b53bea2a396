/*
 * Gives each list item a gap after it, and with the edge flag also a gap before the first item, by
 * setting the offsets RecyclerView asks for per child. The direction comes from setVertical or,
 * until that is called, from the layout manager.
 */
package com.pribero.personal.starfinder.customerview;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space between the items of a list, along the list's direction. With an edge the first item also
 * gets the space before it and the last one after it; setShowLastDivider only adds it after the
 * last item.
 */
public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private boolean edge;
    private boolean showLastDivider;
    private Boolean vertical;

    public RecyclerViewDecoration(int space) {
        this.space = space;
    }

    public void setIncludeEdge(boolean includeEdge) {
        this.edge = includeEdge;
    }

    /**
     * Sets the same edge flag as setIncludeEdge.
     */
    public void setHasEdge(boolean hasEdge) {
        this.edge = hasEdge;
    }

    public void setShowLastDivider(boolean showLastDivider) {
        this.showLastDivider = showLastDivider;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example with space 10, three items and no flags: tops 0, 0, 0 and bottoms 10, 10, 0.
        // With edge, the first top and the last bottom become 10 too. A view with no adapter
        // position (-1) counts as a middle item.
        boolean last = position == state.getItemCount() - 1;
        int before = position == 0 && edge ? space : 0;
        int after = !last || edge || showLastDivider ? space : 0;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // A GridLayoutManager is a LinearLayoutManager, so it uses its own orientation; any other
        // manager counts as vertical.
        boolean isVertical = vertical != null ? vertical : !(manager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
        if (isVertical) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }
}
