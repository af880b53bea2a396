/*
 * Shows a promotion grid of up to six images and opens a dialog with all of them when a cell is
 * tapped. bindImages stores the URL array, installs a new SalesPromotionAdapter over it and
 * registers this holder as the grid's item click listener. The adapter reaches the holder's
 * context through its holder field and loads each cell image with Glide.
 */
package com.pribero.personal.starfinder.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.customerview.ImageListDialog;
import com.pribero.personal.starfinder.customerview.MyGridView;

/**
 * 促销活动 5
 */

public class LoopViewPagerFiveViewHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {

    private final Context context;
    private final MyGridView grid;
    private ImageListDialog dialog;
    /**
     * Kept so the click handler can hand the whole array to the dialog, not only the cells shown.
     */
    private String[] imageUrls;

    public LoopViewPagerFiveViewHolder(final View itemView, Context context) {
        super(itemView);
        grid = itemView.findViewById(R.id.gv_recommend);
        this.context = context;
    }

    public final void bindImages(String[] imageUrls) {
        this.imageUrls = imageUrls;
        // A new adapter is made per bind, so binding another array replaces the grid contents.
        grid.setAdapter(new SalesPromotionAdapter(imageUrls));

        grid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // At most one dialog at a time: a new one is built only when none is showing. The tapped
        // position is not used, and the dialog gets every image.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new ImageListDialog(context);
            dialog.setImages(imageUrls).show();
        }
    }

    final class SalesPromotionAdapter extends BaseAdapter {
        private LoopViewPagerFiveViewHolder holder;
        private String[] urls;

        public SalesPromotionAdapter(String[] urls) {
            holder = LoopViewPagerFiveViewHolder.this;
            this.urls = urls;
        }

        @Override
        public final int getCount() {
            // Caps the grid at six cells; for example 9 URLs show the first 6, and 4 URLs show 4.
            return urls.length <= 6 ? urls.length : 6;
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // This fresh holder is used only for a newly inflated view; a recycled view swaps in
            // the holder kept in its tag.
            SalesPromotionHolder promotionHolder = new SalesPromotionHolder();
            if (convertView == null) {
                convertView = LayoutInflater.from(holder.context).inflate(R.layout.sales_promotion, parent, false);
                promotionHolder.image = convertView.findViewById(R.id.item_imageView);
                convertView.findViewById(R.id.item_title);
                convertView.findViewById(R.id.item_desc);
                convertView.findViewById(R.id.item_price);
                convertView.findViewById(R.id.item_number);
                convertView.findViewById(R.id.ll_info_item);
                convertView.setTag(promotionHolder);
            } else {
                promotionHolder = (SalesPromotionHolder) convertView.getTag();
            }


            // getCount keeps position below both six and urls.length, so urls[position] is in
            // range.
            Glide.with(holder.context)
                    .load(urls[position])
                    .apply(com.scwang.smartrefresh.header.flyrefresh.CommonUtils.GlideImg())
                    .into(promotionHolder.image);
            return convertView;
        }

        final class SalesPromotionHolder {
            ImageView image;
        }

    }
}
