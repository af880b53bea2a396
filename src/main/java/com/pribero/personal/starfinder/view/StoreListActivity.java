/*
 * Lists nearby shops page by page from the server, using coordinates from a one-shot AMap location
 * fix. Every load sends the current lng/lat, page, store class, label and sort. A filter change
 * calls reload, which starts again at page 1 and replaces the list, while pull-up appends the next
 * page until totalPages is reached. A fix is requested only while located is false, and the
 * refresh-position button clears that flag. Tag taps in SortSelectPopup only change the pending
 * fields; labelId changes only on confirm.
 */
package com.pribero.personal.starfinder.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.StarsApplication;
import com.pribero.personal.starfinder.adapter.StoreListAdapter;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.BaseResponseInfo;
import com.pribero.personal.starfinder.data.entry.StoreListResponse;
import com.pribero.personal.starfinder.data.entry.StorePositionRequest;
import com.pribero.personal.starfinder.data.entry.TagsResponse;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.view.homeview.SortSelectPopup;
import com.pribero.personal.starfinder.view.homeview.StoreClassPopup;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商圈店铺列表：按定位分页加载，可按店铺类别、标签筛选，按距离或好评排序
 */
public class StoreListActivity extends BaseActivity implements AMapLocationListener {
    ImageView ivLeft;
    TextView tvModdle;
    ImageView searchBar;
    ImageView ivRight;
    LinearLayout classOfStore;
    TextView mostPositiveReviews;
    TextView nearestStore;
    LinearLayout allTags;
    RecyclerView rcyStore;
    SmartRefreshLayout refreshLayout;
    TextView tvClassOfStore;
    TextView tvAllTags;
    ImageView classDown;
    ImageView tagsDown;
    LinearLayout refreshPosition;
    LinearLayout noDataPage;

    private AMapLocationClient locationClient;
    private double lng, lat;
    /**
     * Set only after a successful fix. While it is false, requestData asks for a location instead
     * of loading, because every request needs lng/lat.
     */
    private boolean located;
    /**
     * The page last loaded with status 200. It changes only in onNext, so a failed load-more
     * leaves it as it was and the next pull-up asks for the same page again.
     */
    private int page = 1;
    /**
     * Page count the server reported for the current query. It starts at 0, so before the first
     * success a pull-up gets the no-more toast (1 >= 0).
     */
    private int totalPages;
    private int storeClass;//0 全部 1 普通店 2 达人店 3 明星店
    private int sort = 1;//1 离我最近 2 好评最多
    private String labelId;//选中的标签，null 为全部
    /**
     * Selection made inside an open tags popup. It reaches labelId and the button text only on
     * confirm, so closing the popup without confirming leaves the active filter unchanged.
     */
    private String pendingLabelId, pendingLabelName;
    /**
     * The tag view highlighted in the popup, kept so the next tap can set it back to the normal
     * colour.
     */
    private TextView pendingLabelView;
    /**
     * Captured from the layout text before any filter is applied, so the button can show it again
     * when the label is cleared.
     */
    private CharSequence allTagsLabel;
    /**
     * Tag groups fetched once through getSorts and reused for every later popup.
     */
    private List<TagsResponse.DataBean> tags;
    private StoreListAdapter adapter;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_store_list;
    }

    @Override
    public void initView() {
        rcyStore.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts empty; loadStores clears it and fills it.
        adapter = new StoreListAdapter(this, new ArrayList<StoreListResponse.DatasBean>());
        rcyStore.setAdapter(adapter);
        // Colours the sort buttons for the default sort of 1 (nearest).
        showSort();
        tvClassOfStore.setText(StoreClassPopup.storeClasses[storeClass]);
        allTagsLabel = tvAllTags.getText();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reload();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with totalPages 3 and page 3 the pull-up is refused; with page 2 it
                // requests page 3.
                if (page >= totalPages) {
                    AppManager.showToast("没有更多数据了");
                    refreshLayout.finishLoadmore();
                    return;
                }
                loadStores(page + 1);
            }
        });
        locationClient = new AMapLocationClient(StarsApplication.getAppContext());
        locationClient.setLocationListener(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // One-shot mode gives a single fix for each startLocation, and onLocationChanged handles
        // it.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
    }

    @Override
    public void requestData() {
        // Once coordinates exist, a request only reloads page 1; otherwise the reload happens
        // later, from onLocationChanged.
        if (located) {
            reload();
        } else {
            startLoading();
            locationClient.startLocation();
        }
    }

    @Override
    public void onRefresh() {
        // Goes through requestData, so it locates again if no fix has succeeded yet.
        requestData();
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        // The client is stopped whatever the outcome. A new attempt needs another startLocation,
        // started by requestData.
        locationClient.stopLocation();
        // Error code 0 is the success case. A null location or any other code shows the permission
        // toast and the empty page, and located stays false so the next requestData tries again.
        if (loc != null && loc.getErrorCode() == 0) {
            lng = loc.getLongitude();
            lat = loc.getLatitude();
            located = true;
            reload();
        } else {
            AppManager.showToast(R.string.location_permission);
            showEmpty();
        }
    }

    private void reload() {
        loadStores(1);
    }

    private void loadStores(final int toPage) {
        // The request is built from the fields on every call, so callers only change fields and
        // then call reload or this method.
        StorePositionRequest request = new StorePositionRequest(lng, lat);
        request.setPage(toPage);
        request.setStar(storeClass);
        request.setLabel_id(labelId);
        request.setSort(sort);
        compositeSubscription.add(DataManager.getInstance().getStoresPositionList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponseInfo<List<StoreListResponse.DatasBean>>>() {
                    @Override
                    public void onStart() {
                        // Only first-page loads show the full loading state; load-more uses the
                        // refresh footer instead.
                        if (toPage == 1) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (toPage == 1) {
                            showEmpty();
                        }
                        // Both indicators are closed on every outcome, because the same subscriber
                        // serves pull-down (page 1) and pull-up.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onNext(BaseResponseInfo<List<StoreListResponse.DatasBean>> info) {
                        if (info.getStatus() == 200) {
                            // Page and page count move forward only on status 200.
                            page = toPage;
                            totalPages = info.getTotle_page();
                            if (toPage == 1) {
                                // Page 1 replaces the list; later pages are appended.
                                adapter.clearData();
                            }
                            if (info.getData() != null) {
                                adapter.addData(new ArrayList<>(info.getData()));
                            }
                            adapter.notifyDataSetChanged();
                            // Based on the whole adapter, so an empty later page still keeps the
                            // earlier rows visible.
                            noDataPage.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                            stopLoading();
                        } else {
                            AppManager.showToast(info.getMessage());
                            // A failed later page keeps the rows already shown; only a failed
                            // first page shows the empty view.
                            if (toPage == 1) {
                                showEmpty();
                            }
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                }));
    }

    //排序按钮的选中状态
    private void showSort() {
        nearestStore.setTextColor(getResources().getColor(sort == 1 ? R.color.colorff593e : R.color.color_333333));
        mostPositiveReviews.setTextColor(getResources().getColor(sort == 2 ? R.color.colorff593e : R.color.color_333333));
    }

    private void showTagsPopup() {
        // Each opening starts from the filter now in use, which drops any earlier selection that
        // was never confirmed.
        pendingLabelId = labelId;
        pendingLabelName = null;
        pendingLabelView = null;
        final SortSelectPopup popup = new SortSelectPopup(this, tags);
        popup.setOnSortSelectListener(new SortSelectPopup.OnSortSelectListener() {
            @Override
            public void onConfirmClick(View view) {
                labelId = pendingLabelId;
                // A null label (the selection was cleared) restores the captured all-tags text;
                // otherwise the button shows the name of the tag picked last.
                tvAllTags.setText(labelId == null ? allTagsLabel : pendingLabelName);
                popup.dismiss();
                reload();
            }

            @Override
            public void onSortTagClick(int sortPosition, int tagPosition, View view) {
                // sortPosition picks the group and tagPosition picks the tag inside it.
                TagsResponse.DataBean.ListBean tag = tags.get(sortPosition).getList().get(tagPosition);
                // Unhighlights the previous pick before the new tap is handled, so at most one tag
                // is coloured.
                if (pendingLabelView != null) {
                    pendingLabelView.setTextColor(getResources().getColor(R.color.color_333333));
                }
                //再次点击已选标签则取消选择
                if (tag.getLabel_id() != null && tag.getLabel_id().equals(pendingLabelId)) {
                    pendingLabelId = null;
                    pendingLabelView = null;
                } else {
                    // A different tag replaces the pending one and takes the highlight colour.
                    pendingLabelId = tag.getLabel_id();
                    pendingLabelName = tag.getName();
                    pendingLabelView = (TextView) view;
                    pendingLabelView.setTextColor(getResources().getColor(R.color.colorff593e));
                }
            }
        });
        popup.showAsDropDown(allTags);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                CommonUtils.skip(this, SearchActivity.class);
                break;
            case R.id.class_of_store:
                StoreClassPopup classPopup = new StoreClassPopup(this, storeClass);
                classPopup.setOnStoreClassSelectListener(new StoreClassPopup.OnStoreClassSelectListener() {
                    @Override
                    public void onStoreClassSelected(int index) {
                        storeClass = index;
                        tvClassOfStore.setText(StoreClassPopup.storeClasses[index]);
                        reload();
                    }
                });
                classPopup.showAsDropDown(classOfStore);
                break;
            case R.id.all_tags:
                // With tags cached the popup opens at once; otherwise they are fetched first and
                // onNext opens the popup.
                if (tags != null) {
                    showTagsPopup();
                    break;
                }
                compositeSubscription.add(DataManager.getInstance().getSorts()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber<TagsResponse>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                AppManager.showToast(error);
                            }

                            @Override
                            public void onNext(TagsResponse response) {
                                if (response.getStatus() == 200) {
                                    tags = response.getData();
                                    showTagsPopup();
                                } else {
                                    AppManager.showToast(response.getMessage());
                                }
                            }
                        }));
                break;
            case R.id.nearest_store:
                sort = 1;
                showSort();
                reload();
                break;
            case R.id.most_positive_reviews:
                sort = 2;
                showSort();
                reload();
                break;
            case R.id.refresh_position:
                // Clearing the flag makes requestData start a new fix instead of reusing the old
                // coordinates; page 1 reloads once the fix arrives.
                located = false;
                requestData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location client created in initView.
        locationClient.onDestroy();
    }
}
