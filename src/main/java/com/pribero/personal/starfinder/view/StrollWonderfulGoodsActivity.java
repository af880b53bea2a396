/*
 * Shows a two-column grid of promotion items under a header grid of images, and simulates paging
 * by re-appending the same nine URLs. initView fills data from StrollPageAdapter.imageUrls, builds
 * the list adapter over a copy of it and adds the header. It then installs a load-more listener
 * that appends data until page passes 4. Pull-to-refresh just stops its spinner.
 */
package com.pribero.personal.starfinder.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.StrollNiceAdapter;
import com.pribero.personal.starfinder.adapter.StrollPageAdapter;
import com.pribero.personal.starfinder.adapter.NiceGoodsAdapter;
import com.pribero.personal.starfinder.customerview.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class StrollWonderfulGoodsActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_moddle)
    TextView tvModdle;
    @BindView(R.id.search_bar)
    ImageView searchBar;
    @BindView(R.id.rcy_nice_goods)
    RecyclerView rcyNiceGoods;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private final String TAG = getClass().getSimpleName();
    private List data;
    private StrollNiceAdapter adapter;
    /**
     * Starts at 1 for the initial nine items; each load-more request raises it before checking the
     * limit.
     */
    private int page = 1;

    @Override
    public int generateContentLayoutId() {
        return R.layout.stroll_wonderful_goods;
    }

    @Override
    public void initView() {
        tvModdle.setBackgroundResource(R.drawable.picghw1);
        tvModdle.setWidth(getResources().getDimensionPixelSize(R.dimen.m53dp));
        tvModdle.setHeight(getResources().getDimensionPixelSize(R.dimen.m18dp));
        searchBar.setVisibility(View.VISIBLE);
        rcyNiceGoods.setLayoutManager(new GridLayoutManager(StrollWonderfulGoodsActivity.this, 2));

        final StrollWonderfulGoodsActivity activity = this;
        data = new ArrayList();
        for (int i = 0; i < 9; i++) {
            data.add(StrollPageAdapter.imageUrls[i]);
        }
        // The adapter gets its own copy, so data stays at nine entries while appended pages grow
        // only the adapter's list.
        adapter = new StrollNiceAdapter(R.layout.sales_promotion, new ArrayList(data));

        View header = LayoutInflater.from(StrollWonderfulGoodsActivity.this).inflate(R.layout.nice_goods_top, null);
        MyGridView gridView = header.findViewById(R.id.rcy_nice_goods);
        NiceGoodsAdapter niceGoodsAdapter = new NiceGoodsAdapter(StrollWonderfulGoodsActivity.this, StrollPageAdapter.imageUrls);
        gridView.setAdapter(niceGoodsAdapter);
        // The header is inserted at index 0 before the adapter is attached, so it sits above the
        // grid items.
        adapter.addHeaderView(header,0,StaggeredGridLayoutManager.VERTICAL);
        rcyNiceGoods.setAdapter(adapter);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeLayout.setRefreshing(false);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Trace: the requests that make page 2, 3 and 4 each append nine items, taking the
                // list from 9 to 36. The request that makes page 5 calls loadMoreEnd, and nothing
                // more is added.
                page++;
                if (page > 4) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(activity.data);
                    adapter.loadMoreComplete();
                }
            }
        }, rcyNiceGoods);
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void requestData() {
        stopLoading();
    }

    @OnClick({R.id.iv_left, R.id.search_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
