/*
 * Lists the orders for one order state, with a horizontal row of stores above a vertical list of
 * goods that grows as the user pulls up. The state index comes from the arguments under
 * PayConstants.payStateKey and is sent with each request and given to both adapters. loadData
 * sends the user's tokens, the state, the chosen store token and the page. Each successful reply
 * rebuilds the store row and extends or replaces the goods list. A store click records the choice
 * on the store adapter, sets the store token and reloads from page 1, while load-more steps page
 * forward until the last reply's page total.
 */
package com.pribero.personal.starfinder.view.personalview;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.OrderListAdapter;
import com.pribero.personal.starfinder.adapter.TopStoreListAdapter;
import com.pribero.personal.starfinder.customerview.BaseOrderFragment;
import com.pribero.personal.starfinder.customerview.RecyclerViewDecoration;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.OrderRequest;
import com.pribero.personal.starfinder.data.entry.OrderResponse;
import com.pribero.personal.starfinder.pay.PayConstants;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.LoginActivity;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.TimeoutException;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单模块
 */

public class OrderManagerFragment extends BaseOrderFragment implements TopStoreListAdapter.OnStoreClickListener {

    /**
     * Created and added on the first onPrepare only; it gives m10dp spacing, with a divider after
     * the last row too.
     */
    private RecyclerViewDecoration decoration;
    private LinearLayoutManager storeLayoutManager;
    @BindView(R.id.content_container)
    FrameLayout contentContainer;
    @BindView(R.id.ry_order_list)
    RecyclerView ryOrderList;
    @BindView(R.id.pay_order)
    TextView payOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy_store_sorts)
    RecyclerView rcyStoreSorts;
    private int position;     //fragment 位置
    private OrderResponse response;
    private OrderListAdapter adapter;
    /**
     * Null until a store is clicked; after that it is the store token of the clicked entry, sent
     * with every later request.
     */
    private String storeToken;
    private TopStoreListAdapter storeAdapter;
    @BindView(R.id.no_data_page)
    LinearLayout noDataPage;
    /**
     * One-based page to request next; page 1 makes the reply replace the goods instead of adding
     * to them.
     */
    private int page = 1;

    private String TAG = this.getClass().getSimpleName();

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Bundle.getInt gives 0 when the key is absent.
        this.position = getArguments().getInt(PayConstants.payStateKey);
    }


    @Override
    public void loadData() {

        // Both tokens sent with the request come from the saved login response.
        LoginResponse user = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
        // The fifth argument is 1 only when position is 4, otherwise 0.
        OrderRequest request = new OrderRequest(user.getUsertoken(), position,
                user.getLogintoken(), storeToken, position == 4 ? 1 : 0, page);
        subscriptions.add(DataManager.getInstance().getOrderList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<OrderResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        // Only timeouts and connection failures show the empty state; other errors
                        // leave the shown lists as they are.
                        if (e instanceof TimeoutException || e instanceof SocketTimeoutException || e instanceof ConnectException)
                            showEmpty();
                        // A failed later page is asked again by the next pull.
                        if (page > 1)
                            page--;
                        dismissLoading();
                        if (refreshLayout != null)
                            refreshLayout.finishLoadmore();
                    }


                    @Override
                    public void onNext(OrderResponse orderResponse) {
                        if (orderResponse.getStatus() == 200) {
                            response = orderResponse;
                            List<OrderResponse.StoreListBean> storeList = response.getStore_list();
                            List<OrderResponse.GoodsListBean> goodsList = response.getGoods_list();
                            // The no-data page is shown or hidden only on page 1, depending on
                            // whether the store list is empty; later pages leave it as it is.
                            if (page == 1) {
                                if (response == null)
                                    showEmpty();

                                if (storeList.size() == 0) {
                                    noDataPage.setVisibility(View.VISIBLE);
                                    dismissLoading();
                                }
                                else
                                    noDataPage.setVisibility(View.GONE);
                            }
                            // On the first successful reply the store row is built and its first
                            // entry is marked selected.
                            if (storeAdapter == null) {
                                storeAdapter = new TopStoreListAdapter(getActivity(), position, storeList);
                                rcyStoreSorts.setAdapter(storeAdapter);
                                if (storeList.size() > 0)
                                    storeList.get(0).setSelected(true);
                            } else {
                                // On later responses the store list is rebuilt. storePosition is
                                // deselected and sortType is selected, both set by the last
                                // onStoreClick call. They index into the new list, so it must
                                // be at least that long.
                                storeAdapter.clearStores();
                                // Example: if the last click passed storePosition 0 and position
                                // 2, entry 0 is deselected and entry 2 selected; a one-store list
                                // just selects its only entry.
                                if (storeList.size() > 1) {
                                    storeList.get(storeAdapter.storePosition).setSelected(false);
                                    storeList.get(storeAdapter.sortType).setSelected(true);
                                } else if (storeList.size() > 0) {
                                    storeList.get(0).setSelected(true);
                                }
                                storeAdapter.addStores(storeList);
                                storeAdapter.notifyDataSetChanged();
                            }
                            // Set on every successful reply so that clicks in the store row reach
                            // onStoreClick.
                            storeAdapter.setItemClickListener(OrderManagerFragment.this);

                            // Built on the first successful reply; after that, page 1 replaces the
                            // goods and later pages add to them.
                            if (adapter == null) {
                                adapter = new OrderListAdapter(getActivity(), goodsList, position);
                                ryOrderList.setAdapter(adapter);
                            } else {
                                if (page == 1)
                                    adapter.clearGoods();
                                adapter.addGoods(goodsList);
                                adapter.notifyDataSetChanged();
                            }
                            dismissLoading();
                        } else if (orderResponse.getStatus() == 202) {
                            AppManager.showToast("登录异常");
                            com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skip(getActivity(), LoginActivity.class);
                            dismissLoading();
                        } else
                            showEmpty();
                        // A refused later page is asked again by the next pull.
                        if (orderResponse.getStatus() != 200 && page > 1)
                            page--;
                        // Set after every reply, including refused ones, but not after an error.
                        hasLoadedData = true;
                        if (refreshLayout != null)
                            refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onStart() {
                        // Later pages rely on the load-more footer alone, so the loading view
                        // shows only for page 1 and only while activity is set.
                        if (activity != null && page == 1)
                            showLoading();
                    }
                }));
    }


    /**
     * position is the index of the clicked entry in stores and becomes the selection that loadData
     * restores; storePosition is the entry that gets deselected.
     */
    @Override
    public void onStoreClick(int position, int storePosition, List<OrderResponse.StoreListBean> stores) {
        if (storeAdapter != null) {
            storeAdapter.storePosition = storePosition;
            storeAdapter.sortType = position;
        }
        showLoading();
        // With an empty store list the previous store token is kept.
        if (stores.size() != 0) {
            storeToken = stores.get(position).getStore_token();
        }
        // Back to page 1 so the reply replaces the goods for the newly chosen store.
        page = 1;
        loadData();

    }

    @Override
    public void onPrepare() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        ryOrderList.setLayoutManager(linearLayoutManager);
        if (decoration == null) {
            decoration = new RecyclerViewDecoration((int) getActivity().getResources().getDimension(R.dimen.m10dp));
            decoration.setShowLastDivider(true);
            ryOrderList.addItemDecoration(decoration);
        }
        // The store row scrolls sideways, apart from the vertical goods list.
        storeLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rcyStoreSorts.setLayoutManager(storeLayoutManager);
        // A page whose views were destroyed off screen gets its lists back and reloads from page 1.
        if (adapter != null) {
            page = 1;
            ryOrderList.setAdapter(adapter);
            rcyStoreSorts.setAdapter(storeAdapter);
        }

        // Pull-to-refresh is off; only the load-more gesture triggers requests here.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with a page total of 2, a pull at page 1 asks for page 2; at page 2 the
                // footer is put into its no-more-data state.
                if (response != null && page >= response.getPage_total()) {
                    AppManager.showToast("到底了，没有更多数据啦！");
                    refreshlayout.finishLoadmoreWithNoMoreData();
                } else {
                    page++;
                    loadData();
                }
            }
        });
    }

    /**
     * Rewinds the page counter, so the next load replaces the rows instead of adding to them.
     */
    public void resetPage() {
        page = 1;
    }

    public OrderListAdapter getAdapter() {
        // Null before the first successful reply.
        return adapter;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released only when the fragment is destroyed, since the adapter is kept across view
        // rebuilds.
        if (adapter != null) {
            adapter.release();
        }
    }


    /**
     * Runs through the debounced click listener that the view binding sets on the pay_order view.
     */
    @OnClick(R.id.pay_order)
    public void onViewClicked() {
    }
}
