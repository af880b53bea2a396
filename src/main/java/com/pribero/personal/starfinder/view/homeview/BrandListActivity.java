/*
 * Lists a store's goods for one apply id in a two-column grid, ten per page, with pull-to-refresh
 * and load-more. Every load goes through loadGoods with the target page: page 1 replaces the list
 * and later pages append to it. The fields page and totalPages change only on a successful answer,
 * and together they gate the load-more gesture. The title comes from the brand info in the answer.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.BrandInfoAdapter;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.MoreListBean;
import com.pribero.personal.starfinder.data.entry.RequestShopDetailBean;
import com.pribero.personal.starfinder.data.entry.StarsShopRequest;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.BaseActivity;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 店铺内某品牌的商品列表，分页加载
 */
public class BrandListActivity extends BaseActivity {
    private TextView tvModdle;
    private SmartRefreshLayout refreshLayout;
    private View noDataPage;
    private BrandInfoAdapter adapter;
    private RequestShopDetailBean detailBean;
    /**
     * Last page loaded with status 200. It starts at 1 and takes the requested page only on
     * success, so a failed load-more is retried for the same page.
     */
    private int page = 1;
    /**
     * Page count from the last successful answer. It is 0 until the first answer arrives, which
     * makes page >= totalPages true and blocks load-more until then.
     */
    private int totalPages;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_brand_list;
    }

    @Override
    public void initView() {
        // The store id of this bean is read right below to build the adapter, so the screen needs
        // the DetailBean extra to start.
        detailBean = (RequestShopDetailBean) CommonUtils.getSkipSerializable(this, "DetailBean");
        tvModdle = findViewById(R.id.tv_moddle);
        noDataPage = findViewById(R.id.no_data_page);
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        RecyclerView rcyGoods = findViewById(R.id.rcy_goods);
        rcyGoods.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new BrandInfoAdapter(this, new ArrayList<MoreListBean.GoodsListBean>(), detailBean.getStore_id());
        rcyGoods.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadGoods(1);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pagetotle 3 and page 2, the gesture loads page 3. On the next
                // gesture 3 >= 3, so the toast shows and the gesture ends without a request.
                if (page >= totalPages) {
                    AppManager.showToast("没有更多数据了");
                    refreshLayout.finishLoadmore();
                    return;
                }
                loadGoods(page + 1);
            }
        });
    }

    @Override
    public void requestData() {
        loadGoods(1);
    }

    /**
     * A refresh from the base activity takes the same path as the first load: page 1, replacing
     * the list.
     */
    @Override
    public void onRefresh() {
        requestData();
    }

    private void loadGoods(final int toPage) {
        StarsShopRequest request = new StarsShopRequest();
        request.setStore_id(detailBean.getStore_id());
        request.setApply_id(detailBean.getApply_id());
        // Page and page size are sent as strings, and the size is fixed at 10 items.
        request.setPage(String.valueOf(toPage));
        request.setPagesize("10");
        String userInfo = PrefsHelper.getUserInfo();
        // The user token is added only when stored user info exists, so the list also loads
        // without a login.
        if (!TextUtils.isEmpty(userInfo)) {
            request.setUsertoken(JsonUtils.fromJson(userInfo, LoginResponse.class).getUsertoken());
        }
        compositeSubscription.add(DataManager.getInstance().getMoreList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<MoreListBean>() {
                    @Override
                    public void onStart() {
                        // Only the first page shows the screen's loading state; later pages rely
                        // on the refresh layout's own footer.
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
                        // Both finish calls are made on every outcome, because the subscriber does
                        // not know whether a refresh or a load-more started it.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onNext(MoreListBean bean) {
                        if (bean.status == 200) {
                            page = toPage;
                            totalPages = bean.pagetotle;
                            if (bean.brand_info != null) {
                                tvModdle.setText(bean.brand_info.brand_name);
                            }
                            // Page 1 clears the list before adding, so a refresh replaces it
                            // instead of appending duplicates.
                            if (toPage == 1) {
                                adapter.clearGoods();
                            }
                            if (bean.goods_list != null) {
                                adapter.addGoods(bean.goods_list);
                            }
                            // The no-data page follows the adapter's total count after the merge,
                            // not the size of this answer.
                            noDataPage.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                            stopLoading();
                        } else {
                            AppManager.showToast(bean.message);
                            if (toPage == 1) {
                                showEmpty();
                            }
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                }));
    }
}
