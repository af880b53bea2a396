/*
 * Backs a list with the nice_store_recommend row layout; convert sets nothing, so each row shows
 * the layout as inflated, whatever the item.
 */
package com.pribero.personal.starfinder.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.personal.starfinder.R;

import java.util.List;

public class NiceStoreAdapter extends BaseQuickAdapter  {

    public NiceStoreAdapter(int layoutResId, @Nullable List data) {
        super(R.layout.nice_store_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
    }
}
