/*
 * Binds each item, which is a store image URL string, into a ranked row. The rank badge is chosen
 * by row position from rankImages, the popularity text gets one colour on the first row and
 * another on every other row, and Glide loads the image into a rounded view.
 */
package com.pribero.personal.starfinder.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;

import java.util.List;

public class NiceItemStoreAdapter extends BaseQuickAdapter {

    /**
     * Holds six badges indexed by row position, so the list must have at most six items.
     */
    private int[] rankImages = new int[] {
            R.drawable.picpai1,
            R.drawable.picpai2,
            R.drawable.picpai3,
            R.drawable.picpai4,
            R.drawable.picpai5,
            R.drawable.picpai6
    };

    public NiceItemStoreAdapter(int layoutResId, @Nullable List data) {
        super(R.layout.nice_store_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        String url = (String) item;
        int position = helper.getPosition();
        // Example: the row at position 2 gets picpai3 and the second colour, colorFF6147.
        helper.setImageResource(R.id.rank_pic, rankImages[position]);
        // The first rank gets its own highlight colour
        helper.setTextColor(R.id.popularity, position == 0 ? mContext.getResources().getColor(R.color.rosered) : mContext.getResources().getColor(R.color.colorFF6147));
        Glide.with(mContext).load(url).apply(CommonUtils.GlideImg()).into((RoundedImageView) helper.getView(R.id.riv_store_icon));

    }
}
