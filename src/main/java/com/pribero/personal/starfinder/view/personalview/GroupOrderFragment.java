/*
 * Shows one tab of group orders as a paged vertical list that grows as the user pulls up to load
 * more. newInstance puts the tab index in the arguments, and setArguments copies it into position,
 * which is sent with each request and given to the adapter. loadData builds a request from the
 * stored user token, position and page, fetches it on an io thread and handles the reply on the
 * main thread. The load-more listener set in onPrepare steps page forward and calls loadData
 * again. The last good response is kept so that listener knows when the page count has been
 * reached.
 */
package com.pribero.personal.starfinder.view.personalview;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.GroupOrderListAdapter;
import com.pribero.personal.starfinder.customerview.BaseFragment;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.GroupOrderResponse;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.OrderRequest;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Description: 拼团订单页面
 */

public class GroupOrderFragment extends BaseFragment {


    @BindView(R.id.rcy_group_order)
    RecyclerView rcyGroupOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_data_page)
    LinearLayout noDataPage;
    /**
     * Null until the first successful response; from then on it is reused, so later pages are
     * added to the same list.
     */
    private GroupOrderListAdapter adapter;
    /**
     * One-based number of the page to request next; at 1 the reply replaces the list rather than
     * extending it.
     */
    private int page = 1;
    private int position;
    /**
     * Last response with status 200, whose page count stops load-more; until one arrives,
     * load-more never stops on the count.
     */
    private GroupOrderResponse response;

    public static GroupOrderFragment newInstance(int position) {
        GroupOrderFragment fragment = new GroupOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_order;
    }


    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // Reading the tab index here sets position as soon as the arguments are attached, before
        // any view exists; a missing key gives 0.
        this.position = bundle.getInt("position", 0);
    }

    public void resetPage(int position) {
        // Only the page is rewound, so the next loadData clears the adapter before adding rows.
        page = 1;
    }

    @Override
    protected void loadData() {
        // The token stays empty when no user info is saved; otherwise it is the usertoken of the
        // parsed login response.
        String token = "";
        if (!TextUtils.isEmpty(PrefsHelper.getUserInfo())) {
            token = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class).getUsertoken();
        }
        OrderRequest request = new OrderRequest(token, position, page);
        subscriptions.add(DataManager.getInstance().getGroupOrderList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<GroupOrderResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only a failed first page shows the empty state. A failed later page
                        // keeps the rows already shown and is asked again by the next pull.
                        if (page == 1) {
                            showEmpty();
                        } else {
                            page--;
                        }
                        if (refreshLayout != null)
                            refreshLayout.finishLoadmore();
                    }


                    @Override
                    public void onNext(GroupOrderResponse groupOrder) {
                        // Any status other than 200 is handled like a failed load, with an added
                        // toast when it was a later page.
                        if (groupOrder.getStatus() == 200) {
                            response = groupOrder;
                            List<GroupOrderResponse.OrderInfoBean> listData = groupOrder.getOrder_info();
                            // The no-data page shows only for an empty first page; an empty later
                            // page adds nothing and hides it.
                            if (listData.size() == 0 && page == 1) {
                                noDataPage.setVisibility(View.VISIBLE);
                            } else {
                                noDataPage.setVisibility(View.GONE);
                            }
                            if (adapter == null) {
                                adapter = new GroupOrderListAdapter(getActivity(), listData, position);
                                rcyGroupOrder.setAdapter(adapter);
                            } else {
                                if (page == 1)
                                    adapter.clearOrders();
                                adapter.addOrders(listData);
                                adapter.notifyDataSetChanged();
                            }
                            hasLoadedData = true;
                        } else {
                            if (page == 1)
                                showEmpty();
                            else {
                                AppManager.showToast("获取数据失败，请重新加载尝试");
                                page--;
                            }
                        }
                        // Both the first-page loading view and the load-more footer are closed
                        // whatever the status.
                        dismissLoading();
                        if (refreshLayout != null)
                            refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onStart() {
                        // Later pages rely on the refresh footer alone, so only the first page
                        // shows the loading view.
                        if (page == 1)
                            showLoading();
                    }
                }));

    }

    @Override
    public void onPrepare() {
        refreshLayout.setEnableRefresh(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcyGroupOrder.setLayoutManager(linearLayoutManager);
        // A page whose views were destroyed off screen gets its list back and reloads from page 1.
        if (adapter != null) {
            page = 1;
            rcyGroupOrder.setAdapter(adapter);
        }
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with a page count of 3, a pull at page 2 asks for page 3; at page 3 it
                // shows the toast and closes the footer.
                if (response != null && page >= response.getPage_count()) {
                    AppManager.showToast("没有更多数据了");
                    if (refreshLayout != null) refreshLayout.finishLoadmore();
                } else {
                    // Incremented before loadData because the request is built from the current
                    // page; a failed load takes it back.
                    page++;
                    loadData();
                }
            }
        });
    }

    public void reload() {
        // Asks again for the current page, not page 1; callers wanting a fresh list call resetPage
        // first.
        loadData();
    }

    public GroupOrderListAdapter getAdapter() {
        // Null before the first successful response.
        return adapter;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter outlives view rebuilds, so it is released only when the fragment itself is
        // destroyed.
        if (adapter != null) {
            adapter.release();
        }
    }
}
