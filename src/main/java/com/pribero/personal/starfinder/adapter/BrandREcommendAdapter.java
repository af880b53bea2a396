/*
 * Shows a list of image URLs with BaseQuickAdapter and loads each URL into two image views of the
 * same row, using the same Glide options for both.
 */
package com.pribero.personal.starfinder.adapter;

import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;

import java.util.List;

public class BrandREcommendAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    // The layout argument is ignored; this adapter always uses brand_recommend_item.
    public BrandREcommendAdapter(int layoutResId, List<String> data) {
        super(R.layout.brand_recommend_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Logs the holder's previous adapter position at error level on every bind. TAG is not
        // declared here, so it is inherited from BaseQuickAdapter.
        Log.e(TAG, "convert: "+     helper.getOldPosition());


        Glide.with(mContext).load(item)
                .apply(CommonUtils.GlideImg())
                .into((ImageView) helper.getView(R.id.civ_brand_bg));
        // The same URL that fills civ_brand_bg also fills the whole_bg view behind it.
        Glide.with(mContext).load(item)
                .apply(CommonUtils.GlideImg())
                .into((ImageView) helper.getView(R.id.whole_bg));
    }
}
