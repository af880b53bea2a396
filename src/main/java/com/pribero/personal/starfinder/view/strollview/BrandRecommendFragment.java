/*
 * Shows a vertical list of brand rows: onPrepare builds the RecyclerView with an empty adapter,
 * and loadData fills it from StrollPageAdapter's shared image URL array.
 */
package com.pribero.personal.starfinder.view.strollview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.BrandREcommendAdapter;
import com.pribero.personal.starfinder.adapter.StrollPageAdapter;
import com.pribero.personal.starfinder.customerview.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One page of VPRecommnedAdapter: a list of recommended brands, loaded once the page is shown.
 */
public class BrandRecommendFragment extends BaseFragment {

    private BrandREcommendAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_recommend;
    }

    @Override
    public void onPrepare() {
        RecyclerView recyclerView = getView().findViewById(R.id.rcy_brand_recommend);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts with an empty list; loadData relies on onPrepare having run first, or
        // adapter is still null.
        adapter = new BrandREcommendAdapter(R.layout.brand_recommend_item, new ArrayList<String>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        adapter.addData(Arrays.asList(StrollPageAdapter.imageUrls));
        // Each call to loadData appends another copy of the whole array.
        hasLoadedData = true;
    }
}
