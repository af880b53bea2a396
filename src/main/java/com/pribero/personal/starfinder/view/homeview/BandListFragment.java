/*
 * Shows one page of a store's goods in a vertical list. newInstance packs the tag set and an index
 * into the fragment arguments. onPrepare sets up the RecyclerView, and loadData reads the
 * arguments back, asks the data layer for the matching goods and puts an adapter on the list when
 * they arrive. The list view must be set by onPrepare before the answer comes, since onNext uses
 * it.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.StarsShopAdapter;
import com.pribero.personal.starfinder.customerview.BaseFragment;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.SortsTags;
import com.pribero.personal.starfinder.data.entry.StarsListBean;
import com.pribero.personal.starfinder.data.entry.StarsShopRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 店铺商品中某一分类（type 0）或某一品牌（type 1）的一页
 */
public class BandListFragment extends BaseFragment {
    private RecyclerView recyclerView;

    /**
     * index points into sorts.getData(). Both values are read back by loadData, and as fragment
     * arguments they stay with the fragment when the system recreates it.
     */
    public static BandListFragment newInstance(int index, SortsTags sorts) {
        BandListFragment fragment = new BandListFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putSerializable("sorts", sorts);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_band_list;
    }

    @Override
    public void onPrepare() {
        recyclerView = getView().findViewById(R.id.rcy_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void loadData() {
        SortsTags sorts = (SortsTags) getArguments().getSerializable("sorts");
        SortsTags.DataBean sort = sorts.getData().get(getArguments().getInt("index"));
        StarsShopRequest request = new StarsShopRequest();
        request.setStore_id(sorts.getStore_id());
        // Type 0 filters by category id and any other type value filters by brand id, so only one
        // of the two ids is set on a request.
        if (sorts.getType() == 0) {
            request.setCategory_id(sort.getCategoryid());
        } else {
            request.setBrand_id(sort.getBrand_id());
        }
        // The request runs on the io scheduler and its callbacks run on the main thread, since
        // they touch views. The subscription goes into the fragment's subscriptions collection.
        subscriptions.add(DataManager.getInstance().getStarsList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<StarsListBean>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showEmpty();
                    }

                    @Override
                    public void onNext(StarsListBean bean) {
                        // Only status 200 with at least one goods item counts as loaded. A failed
                        // status, a null list or an empty list all show the empty state, and
                        // hasLoadedData then keeps its previous value.
                        if (bean.status == 200 && bean.brand_goods != null && bean.brand_goods.size() > 0) {
                            hasLoadedData = true;
                            // A new adapter is built for each answer, with the store id taken from
                            // the tag set.
                            recyclerView.setAdapter(new StarsShopAdapter(getActivity(), bean.brand_goods, sorts.getStore_id()));
                            dismissLoading();
                        } else {
                            showEmpty();
                        }
                    }
                }));
    }
}
