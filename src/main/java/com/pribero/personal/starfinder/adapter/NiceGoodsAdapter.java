/*
 * Supplies six nice_goods_item rows, each showing the image URL at the same index in imageUrls,
 * loaded through Glide. Rows are recycled through a holder kept in the row view's tag.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pribero.personal.starfinder.R;

import static com.scwang.smartrefresh.header.flyrefresh.CommonUtils.GlideImg;

public final class NiceGoodsAdapter extends BaseAdapter {

    private Context context;

    private final String[] imageUrls;

    public NiceGoodsAdapter(Context context, String[] imageUrls) {
        this.imageUrls = imageUrls;
        this.context = context;
    }

    @Override
    public final int getCount() {
        // The count is fixed at six whatever the array length, so getView reads imageUrls[0]
        // through imageUrls[5] and the array needs at least six entries.
        return 6;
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
        // A fresh holder is built first but replaced by the tagged one when a row is recycled;
        // only newly inflated rows fill this holder and store it as the tag.
        NiceGoodsHolder holder = new NiceGoodsHolder();
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.nice_goods_item, parent, false);
            holder.image = convertView.findViewById(R.id.goods_icon);
            convertView.findViewById(R.id.goods_name);
            convertView.findViewById(R.id.goods_description);
            convertView.findViewById(R.id.goods_price);
            convertView.setTag(holder);
        } else {
            holder = (NiceGoodsHolder) convertView.getTag();
        }
        // The image is loaded on every call, so a recycled row shows the URL for its new position.
        Glide.with(context).load(imageUrls[position]).apply(GlideImg()).into(holder.image);
        return convertView;
    }

    class NiceGoodsHolder {
        ImageView image;
    }
}
