/*
 * Focusable popup listing four sort options in a vertical RecyclerView, with the row at the index
 * given through setData highlighted. While it is open, the host activity's window is drawn at 70%
 * opacity, and the dismiss listener restores full opacity. Tapping a row reports its position and
 * text, moves the highlight to that row and closes the popup. The context must be an Activity for
 * the window casts, and setData must run before the rows are bound so the starting highlight is
 * right.
 */
package com.pribero.personal.starfinder.customerview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.view.homeview.BasePopup;

import java.util.ArrayList;
import java.util.List;

public final class SortsPopup2 extends BasePopup {

    /**
     * Optional; when it is null, taps still move the highlight and close the popup.
     */
    SortSelectListener sortListener;
    /**
     * Index of the row to highlight on bind; a value outside 0 to 3 highlights no row.
     */
    private int selectedIndex;
    /**
     * The label currently painted as selected, so the next tap can clear it.
     */
    TextView selectedView;

    public SortsPopup2(int width, int height, Context context, Object data) {
        // The popup wraps its content in both directions, and data is passed to the base
        // constructor.
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, context, data);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.store_sorts_popwindow;
    }

    @Override
    public final void onViewCreated(View v) {

        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        list.add("");

        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        setFocusable(true);

        // dim the activity while the popup is shown
        WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
        // An alpha of 0.7 draws the whole activity window at 70% opacity behind the popup.
        layoutParams.alpha = 0.7f;
        ((Activity) context).getWindow().setAttributes(layoutParams);

        // Restoring alpha in the dismiss listener covers every way the popup closes, including the
        // tap handler's dismiss.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
                layoutParams.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(layoutParams);
            }
        });

        RecyclerView allSorts = v.findViewById(R.id.all_sorts);
        allSorts.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        SortsAdapter adapter = new SortsAdapter(list);
        allSorts.setAdapter(adapter);

    }

    @Override
    public final void setData(Object data) {
        this.selectedIndex = (int) data;
    }

    final class SortsAdapter extends RecyclerView.Adapter {

        List<String> sorts;

        public SortsAdapter(List<String> list) {
            this.sorts = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.only_text, parent, false);
            return new SortViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            SortViewHolder h = (SortViewHolder) holder;
            h.titleView.setText(sorts.get(position));
            // The row at selectedIndex is painted and remembered as selectedView so a later tap
            // can clear it.
            if (position == selectedIndex) {
                h.titleView.setBackgroundColor(context.getResources().getColor(R.color.colorff593e));
                selectedView = h.titleView;
            }
            h.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told first; then the old highlight is set to colour 0, fully
                    // transparent, and the tapped label takes the highlight.
                    if (sortListener != null) sortListener.onSortSelected(position, sorts.get(position));
                    if (selectedView != null) selectedView.setBackgroundColor(0);
                    TextView tv = (TextView) v;
                    tv.setBackgroundColor(context.getResources().getColor(R.color.colorff593e));
                    selectedView = tv;
                    // Closing fires the dismiss listener, which restores the window's opacity.
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Four rows here, from the list built in onViewCreated.
            return sorts.size();
        }

        final class SortViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;

            public SortViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.sorts_name);
            }
        }
    }

    /**
     * Replaces any earlier listener.
     */
    public final void setSortListener(SortSelectListener listener) {
        this.sortListener = listener;
    }
    public interface SortSelectListener {
        void onSortSelected(int position, String sort);
    }


}
