/*
 * Binds the third page of the home screen's looping carousel. It has two parts: a 'check all' row
 * that opens StrollWonderfulGoodsActivity through CommonUtils.skip, and a grid that a
 * NiceGoodsAdapter fills from the given image URLs.
 */
package com.pribero.personal.starfinder.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.NiceGoodsAdapter;
import com.pribero.personal.starfinder.view.StrollWonderfulGoodsActivity;

/**
 * 首页-循环轮播中第三个ViewPager
 */
public class LoopViewPagerThreeViewHolder extends RecyclerView.ViewHolder {

    private LinearLayout checkAllLayout;
    private GridView goodsGrid;
    private final Context context;

    public LoopViewPagerThreeViewHolder(View itemView, Context context) {
        super(itemView);
        checkAllLayout = itemView.findViewById(R.id.check_all);
        goodsGrid = itemView.findViewById(R.id.gv_nice_goods);
        this.context = context;
    }

    /**
     * Each call replaces the click listener and installs a new NiceGoodsAdapter, so rebinding a
     * recycled holder shows only the latest urls array.
     */
    public final void bindImages(String[] urls){
        checkAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.skip(context, StrollWonderfulGoodsActivity.class);
            }
        });
        goodsGrid.setAdapter(new NiceGoodsAdapter(context, urls));

    }
}
