/*
 * Displays a list of image URLs, one sales_promotion cell per item, loading each URL into the
 * cell's image view with Glide.
 */
package com.pribero.personal.starfinder.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.personal.starfinder.R;

import java.util.List;

import static com.scwang.smartrefresh.header.flyrefresh.CommonUtils.GlideImg;

public class StrollNiceAdapter extends BaseQuickAdapter {
    /**
     * The cell layout is always R.layout.sales_promotion, whatever the first argument holds.
     */
    public StrollNiceAdapter(int layoutResId, List data) {
        super(R.layout.sales_promotion, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        Glide.with(mContext)
                .load((String) item)
                .apply(GlideImg())
                .into(((ImageView) helper.getView(R.id.item_imageView)));
    }
}
