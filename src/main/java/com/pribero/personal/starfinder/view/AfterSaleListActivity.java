/*
 * Shows the user's after-sale records as a paged list in an ExpandableListView, with
 * pull-to-refresh and load-more. Every load goes through loadPage, which sends the stored user
 * token and a page number, runs the call on an IO thread and handles the result on the main
 * thread. A pull-down refresh and the after_sale broadcast both reset page to 1 and empty the
 * adapter before reloading. Load-more moves page forward until it passes totalPages. The first
 * successful response creates the adapter, later ones append to it, and every group is kept
 * expanded.
 */
package com.pribero.personal.starfinder.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.AfterSaleExpandAdapter;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.AfterSaleListBean;
import com.pribero.personal.starfinder.data.entry.AfterSaleRequest;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 售后列表
 */

public class AfterSaleListActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_moddle)
    TextView tvModdle;
    @BindView(R.id.id_elv_listview)
    ExpandableListView exPandAbleListView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.no_data_page)
    LinearLayout noDataPage;
    private int page = 1;
    AfterSaleExpandAdapter adapter;

    /**
     * Only the after_sale action is handled. The list goes back to page 1 and the adapter is
     * emptied first, because onNext appends to an existing adapter; without the clear, the
     * reloaded first page would be added after the old rows.
     */
    private BroadcastReceiver afterSaleReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            if(intentAction.equals("com.pribero.personal.starfinder.after_sale")){
                page = 1;
                if (adapter != null) {
                    adapter.clearDatas();
                }
                loadPage(page);
            }
        }
    };

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_after_sale_list;
    }

    @Override
    public void initView() {
        // Registered when the view is built and unregistered in onDestroy, so broadcasts are
        // received for the whole life of the activity.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pribero.personal.starfinder.after_sale");
        registerReceiver(afterSaleReceiver,filter);
        tvModdle.setText("");
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before it is checked. Example: with totalPages 3, a
                // load-more while on page 3 makes page 4, which is more than 3, so the spinner is
                // closed and load-more is turned off without sending a request.
                page++;
                if(page > totalPages){
                    refreshLayout.finishLoadmore();
                    refreshLayout.setLoadmoreFinished(true);
                    return;
                }
                // From the first load-more on, onStart no longer calls startLoading for any later
                // request.
                hasLoaded = 1;
                loadPage(page);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                if (adapter != null) {
                    adapter.clearDatas();
                }
                loadPage(page);
                // Turns load-more back on, since it may have been switched off after the last page
                // was passed.
                refreshLayout.setLoadmoreFinished(false);
            }
        });
    }

    @Override
    public void requestData() {
        loadPage(page);
    }

    /**
     * hasLoaded stays 0 until the first load-more. totalPages starts at 1 and is then overwritten
     * by pagetotle from each successful response.
     */
    int hasLoaded = 0;
    int totalPages = 1;
    /**
     * The parameter page hides the field of the same name, so onError writes back to the field
     * through AfterSaleListActivity.this.page.
     */
    private void loadPage(final int page) {

        // The user info JSON saved in preferences is parsed again on every call, only to read the
        // user token.
        final LoginResponse userInfo = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
        AfterSaleRequest request = new AfterSaleRequest();
        request.setUser_token(userInfo.getUsertoken());
        // The page is sent as a decimal string, for example 2 becomes "2".
        request.setPage(page + "");
        // The subscription is added to compositeSubscription. The request runs on Schedulers.io
        // and the callbacks run on the main thread, where the views can be changed.
        compositeSubscription.add(DataManager.getInstance().getAfterSaleList(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultFilterSubscriber() {
            @Override
            public void onError(Throwable e) {
                AppManager.showToast("");
                // A failed later page keeps the rows shown and is asked for again on the next pull.
                if (page > 1) {
                    AfterSaleListActivity.this.page = page - 1;
                } else {
                    // When the first page fails, the empty state is shown instead, because there
                    // are no rows to keep.
                    showEmpty();
                }
                // Both indicators are closed, since the request may have started from either a
                // refresh or a load-more.
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onStart() {
                if (hasLoaded == 0) {
                    startLoading();
                }
            }

            @Override
            public void onNext(Object data) {
                AfterSaleListBean afterSaleListBean = (AfterSaleListBean) data;

                // Only status 200 changes the list. Any other status still reaches stopLoading and
                // closes both spinners below.
                if(afterSaleListBean.status == 200){
                    List<AfterSaleListBean.DatasBean> afterSaleGoodsBeen = afterSaleListBean.datas;
                    // The no-data view is switched only for page 1. An empty later page leaves it
                    // as it is.
                    if(page == 1 && afterSaleGoodsBeen != null){
                        noDataPage.setVisibility(afterSaleGoodsBeen.size() == 0 ? View.VISIBLE : View.GONE);
                    }

                    totalPages = afterSaleListBean.pagetotle;
                    // After a refresh the adapter still exists but was cleared, so the new first
                    // page goes through addDatas, not a new adapter.
                    if(adapter == null){
                        adapter  = new AfterSaleExpandAdapter(AfterSaleListActivity.this, afterSaleGoodsBeen);
                        exPandAbleListView.setAdapter(adapter);
                    }else {
                        adapter.addDatas(afterSaleListBean.datas);
                    }
                    exPandAbleListView.setDivider(null);
                    // Returning true consumes every group click, so a group can never be
                    // collapsed. Together with the loop below, every group stays open.
                    exPandAbleListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                        @Override
                        public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                            return true;
                        }
                    });
                    // All groups are expanded, not just the new ones, because groups added by
                    // addDatas start out collapsed.
                    for (int i = 0; i < adapter.getGroupCount(); i++){   // 遍历
                        exPandAbleListView.expandGroup(i);
                    }
                }
                stopLoading();
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
            }
        }));
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(afterSaleReceiver);
        super.onDestroy();
    }

}
