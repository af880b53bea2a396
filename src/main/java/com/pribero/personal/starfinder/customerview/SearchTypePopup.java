/*
 * Popup with two choices, goods (reported as 1) and store (reported as 2), that tells a listener
 * which was tapped, recolours both labels and closes. The type stored through setData decides
 * which label starts highlighted when onViewCreated runs. Type 2 marks the store label, and any
 * other value leaves the layout's own colours.
 */
package com.pribero.personal.starfinder.customerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.view.homeview.BasePopup;

public final class SearchTypePopup extends BasePopup {

    private int type;

    private SearchTypeListener itemSelectListener;

    public SearchTypePopup(int width, int height, Context context, int searchType) {
        // The popup wraps its content in both directions, and searchType is passed to the base
        // constructor as its data.
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, context, searchType);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.search_type;
    }

    @Override
    public final void onViewCreated(View v) {
        // A background drawable, here transparent, is set because PopupWindow on older platform
        // versions only closes on outside taps when it has one.
        setOutsideTouchable(true);
        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        TextView selectGoods = v.findViewById(R.id.tv_select_goods);
        TextView selectStore = v.findViewById(R.id.tv_select_store);

        // Reads type, so setData must have run before the view is created; only type 2 changes the
        // starting colours.
        if (type == 2) highlightTab(selectStore, selectGoods);

        selectGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first, with 1 and the label text, then the labels are
                // recoloured and the popup closes.
                if (itemSelectListener != null) itemSelectListener.onItemSelected(1, selectGoods.getText().toString());
                highlightTab(selectGoods, selectStore);
                dismiss();

            }
        });

        selectStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the goods tap, but reporting 2.
                if (itemSelectListener != null) itemSelectListener.onItemSelected(2, selectStore.getText().toString());
                highlightTab(selectStore, selectGoods);
                dismiss();
            }
        });


    }

    @Override
    public final void setData(Object data) {
        // data must be an Integer; a null or a value of another type throws here.
        type = (int) data;
    }

    public final void setOnItemClickListener(SearchTypeListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public interface SearchTypeListener {
        void onItemSelected(int pos, String item);
    }

    /**
     * The first label gets the dark selected colour and the second the tags colour.
     */
    private void highlightTab(TextView selectItem, TextView disselectItem) {
        selectItem.setTextColor(context.getResources().getColor(R.color.color_333333));
        disselectItem.setTextColor(context.getResources().getColor(R.color.tags));
    }
}
