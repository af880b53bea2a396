/*
 * Shows the names in a SortsTags object as a four-column grid inside a focusable popup, with the
 * entry at its stored position coloured differently. A tap reports the tapped index to the
 * listener and dismisses the popup. The window behind is dimmed when the content view is created,
 * and the grid reads the sorts field that setData fills.
 */
package com.pribero.personal.starfinder.customerview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.entry.SortsTags;
import com.pribero.personal.starfinder.view.homeview.BasePopup;

/**
 * Picker over a store's categories (type 0) or brands (type 1); the current one is highlighted.
 * Dims the screen while shown; the caller restores it on dismiss.
 */
public final class SortsPopup extends BasePopup {

    /**
     * Assigned only in setData; the constructor passes the same object to the base class.
     */
    private SortsTags sorts;
    private OnSortSelectListener listener;

    public SortsPopup(int width, int height, Context context, SortsTags sorts) {
        super(width, height, context, sorts);
    }

    @Override
    public int getLayoutId() {
        return R.layout.store_sorts_popwindow;
    }

    @Override
    public void setData(Object data) {
        sorts = (SortsTags) data;
    }

    @Override
    public void onViewCreated(View contentView) {
        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        setFocusable(true);
        // Casts context to Activity, so the popup must be built with an Activity context; the 0.7
        // alpha applies to the whole host window.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.7f;
        ((Activity) context).getWindow().setAttributes(lp);
        RecyclerView list = contentView.findViewById(R.id.all_sorts);
        list.setLayoutManager(new GridLayoutManager(context, 4));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, hence the empty anonymous subclass; every cell uses the
                // same text-only layout.
                return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.only_text, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                TextView name = holder.itemView.findViewById(R.id.sorts_name);
                SortsTags.DataBean bean = sorts.getData().get(position);
                // Any type other than 0 reads the brand name.
                name.setText(sorts.getType() == 0 ? bean.getCategory_name() : bean.getBrandname());
                name.setTextColor(context.getResources().getColor(position == sorts.getPosition() ? R.color.colorff593e : R.color.color_333333));
                // The index captured at bind time is what gets reported. With a null listener a
                // tap only dismisses.
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onSortSelected(position);
                        dismiss();
                    }
                });
            }

            @Override
            public int getItemCount() {
                // A null SortsTags or a null data list gives an empty grid, so onBindViewHolder is
                // never reached with them.
                return sorts == null || sorts.getData() == null ? 0 : sorts.getData().size();
            }
        });
    }

    public void setOnSortSelectListener(OnSortSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSortSelectListener {
        void onSortSelected(int position);
    }
}
