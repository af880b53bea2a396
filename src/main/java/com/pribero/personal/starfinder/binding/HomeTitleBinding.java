package com.pribero.personal.starfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.pay.AspectLayoutHelper;
import com.pribero.personal.starfinder.view.MoreSortsActivity;

public final class HomeTitleBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Dirty bits: 4 is the first bind, 1 the sort listener. Only bit 4 does work in executeBindings(). The
     * listener is read at click time, so changing it needs no view update.
     */
    private static final AspectLayoutHelper sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final ImageView rightIcon;
    public final TextView titleText;
    private final View.OnClickListener backClickListener;

    private MoreSortsActivity.SortListener sortListener;
    private long dirtyFlags = -1;
    private RelativeLayout rootLayout;
    private ImageView backButton;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left, 2);
        sViewsWithIds.put(R.id.tv_moddle, 3);
        sViewsWithIds.put(R.id.search_bar, 4);
        sViewsWithIds.put(R.id.iv_right, 5);
        sViewsWithIds.put(R.id.tv_right, 6);
    }

    private HomeTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are seven slots: 0 and 1 are tagged views and 2 to 6 come from the id table.
        // rightIcon takes slot 5, which the table assigns to R.id.iv_right.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        backButton = (ImageView) bindings[1];
        backButton.setTag(null);
        rightIcon = (ImageView) bindings[5];
        titleText = (TextView) bindings[3];
        setRootTag(root);
        backClickListener = new OnClickListener(this, 1);
        markDirty();
    }

    @Override
    protected final void executeBindings() {
        long flags = 0L;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((flags & 4) != 0) {
            backButton.setOnClickListener(backClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * This assigns rather than ORs, so a pending bit 1 is dropped; that bit has no effect in executeBindings().
     */
    public final void markDirty() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    public final void setSortListener(MoreSortsActivity.SortListener listener) {
        this.sortListener = listener;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public static HomeTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/home_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeTitleBinding(bindingComponent, view);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        MoreSortsActivity.SortListener listener = sortListener;
        boolean hasListener = listener != null;
        if (hasListener) {
            listener.onBackClick();
        }
    }
}
