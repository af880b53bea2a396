/*
 * Searches for nearby stores and goods that match the keyword in its arguments, and lists the
 * results. loadData first gets a one-time location from the AMap client. search then builds a
 * StorePositionRequest from that location, the keyword and the host SearchActivity's search type,
 * and hands it to the presenter. The presenter answers through showResults or showSearchError. The
 * first good location is kept, so later searches skip locating.
 */
package com.pribero.personal.starfinder.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.StarsApplication;
import com.pribero.personal.starfinder.adapter.ResultListAdapter;
import com.pribero.personal.starfinder.customerview.BaseFragment;
import com.pribero.personal.starfinder.data.entry.ResultListEntry;
import com.pribero.personal.starfinder.data.entry.StorePositionRequest;
import com.pribero.personal.starfinder.search.contract.SearchView;
import com.pribero.personal.starfinder.search.presenter.SearchPresenterImpl;
import com.pribero.personal.starfinder.view.SearchActivity;

/**
 * 搜索结果：按关键字（参数 "keyword"）和搜索类型搜索定位附近的门店及商品
 */
public class SearchResultFragment extends BaseFragment implements SearchView, AMapLocationListener {
    private RecyclerView rcyResult;
    private SearchPresenterImpl presenter;
    private AMapLocationClient locationClient;
    private AMapLocation location;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void onPrepare() {
        rcyResult = getView().findViewById(R.id.rcy_result);
        rcyResult.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        presenter = new SearchPresenterImpl(this);
    }

    //同一个实例用于每次搜索：新的关键字到来时重新搜索
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (isAdded() && getView() != null) {
            loadData();
        }
    }

    @Override
    protected void loadData() {
        hasLoadedData = true;
        showLoading();
        if (location != null) {
            search();
            return;
        }
        // The client is built once and reused, and one-shot mode makes each startLocation report a
        // single fix to onLocationChanged.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(StarsApplication.getAppContext());
            locationClient.setLocationListener(this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            locationClient.setLocationOption(option);
        }
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        // An error code of 0 means a good fix. On failure location stays null, so the next
        // loadData tries to locate again.
        if (loc != null && loc.getErrorCode() == 0) {
            location = loc;
            search();
        } else {
            showEmpty();
        }
    }

    private void search() {
        // The fix can arrive after the fragment has left its activity, and the search is skipped
        // then.
        if (getActivity() == null) {
            return;
        }
        StorePositionRequest request = new StorePositionRequest(location.getLongitude(), location.getLatitude());
        request.setKeyword(getArguments().getString("keyword"));
        request.setType(((SearchActivity) getActivity()).getSearchType());
        presenter.search(request, 1);
    }

    @Override
    public void showResults(ResultListEntry response) {
        // Each result set replaces the adapter rather than updating it.
        rcyResult.setAdapter(new ResultListAdapter(getActivity(), response.getDatas()));
        dismissLoading();
    }

    @Override
    public void showSearchError() {
        showEmpty();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client exists only if a location was ever requested.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }
}
