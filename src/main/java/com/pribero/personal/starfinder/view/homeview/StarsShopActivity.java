/*
 * Shows one store's star-product list and lets the user collect or uncollect that store. The store
 * id comes from the launching intent, requestData fetches the list off the main thread, and
 * results come back on the main thread to fill the name, star image, collect icon and RecyclerView
 * adapter. A scroll listener on the list toggles a back-to-top button, and a shared click handler
 * covers back, collect and back-to-top. Collecting needs saved user info; without it the user is
 * sent to the login screen.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.StarsShopAdapter;
import com.pribero.personal.starfinder.customerview.RecyclerViewDecoration;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.BaseResponseInfo;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.StarsListBean;
import com.pribero.personal.starfinder.data.entry.StarsShopRequest;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.BaseActivity;
import com.pribero.personal.starfinder.view.LoginActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StarsShopActivity extends BaseActivity {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_select_imageView)
    ImageView ivSelectImageView;
    @BindView(R.id.ll_select_collect)
    LinearLayout llSelectCollect;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_moddle)
    TextView tvModdle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.stars_shop_recyclerView)
    RecyclerView starsShopRecyclerView;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_star)
    ImageView ivStar;
    /**
     * Not bound by ButterKnife; a new dialog is created on each collect click and dismissed when
     * that request ends.
     */
    Dialog loadingDialog;
    @BindView(R.id.search_bar)
    ImageView searchBar;
    /**
     * Filled by requestData from saved user info; stays null when no user info is saved.
     */
    private LoginResponse user;
    private String storeId;
    /**
     * Kept in a field so that the null check in initView adds the spacing only once.
     */
    private RecyclerViewDecoration decoration;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_stars_shop;
    }

    @Override
    public void initView() {
        //获取店铺Id
        storeId = getIntent().getStringExtra("store_id");
        tvModdle.setText("星商城");

        starsShopRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Net vertical scroll in pixels; it goes negative as the list moves down because each
            // dy is subtracted.
            private int scrollOffset = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // For example, scrolling down 1400 px gives -1400, abs 1400, so the back-to-top
                // button shows; scrolling back up 200 px gives -1200, and it hides again.
                scrollOffset = scrollOffset - dy;
                int abs = Math.abs(scrollOffset);
                ivTop.setVisibility(abs > 1300 ? View.VISIBLE : View.GONE);
            }
        });
        starsShopRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Guards against stacking a second decoration, which would double the item spacing, if
        // initView runs again.
        if (decoration == null) {
            decoration = new RecyclerViewDecoration((int) getResources().getDimension(R.dimen.m10dp));
            decoration.setIncludeEdge(true);
            starsShopRecyclerView.addItemDecoration(decoration);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh repeats the full store request rather than paging.
        requestData();
    }

    @OnClick({R.id.iv_left, R.id.ll_select_collect,R.id.iv_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_select_collect:
                // The saved user info acts as the login check; when it is empty no request is made
                // and the user is sent to the login screen.
                if (TextUtils.isEmpty(PrefsHelper.getUserInfo())) {
                    CommonUtils.skip(this, LoginActivity.class);
                    return;
                }
                loadingDialog = CommonUtils.createLogingDialog(this);
                loadingDialog.show();
                // The user id is read fresh from preferences on each click instead of the user
                // field, which requestData may not have filled yet.
                LoginResponse user = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
                StarsShopRequest request = new StarsShopRequest();
                request.setUid(user.getId());
                request.setStore_id(storeId);
                // The same endpoint toggles the collected state; the response's is_collection
                // value says which state the store ended up in.
                compositeSubscription.add(DataManager.getInstance()
                        .getStoresCollect(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                BaseResponseInfo response = (BaseResponseInfo) o;
                                if (response.getStatus() == 200) {
                                    // A value of "1" means the store is now collected; any other
                                    // value is treated as uncollected, matching the icon rule in
                                    // requestData.
                                    if ("1".equals(response.getIs_collection())) {
                                        ivSelectImageView.setImageResource(R.drawable.empty);
                                        AppManager.showToast("收藏店铺成功");
                                    } else {
                                        ivSelectImageView.setImageResource(R.drawable.filled);
                                        AppManager.showToast("取消收藏店铺成功");
                                    }
                                }
                                // Dismissed on every response, whatever its status, so a rejected
                                // toggle still closes the dialog.
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                loadingDialog.dismiss();
                            }
                        }));
                break;
            case R.id.iv_top:
                starsShopRecyclerView.smoothScrollToPosition(0);
                break;
        }
    }

    @Override
    public void requestData() {
        // Works without a login: the user token is added only when user info is saved, and the
        // store id is always sent.
        String userInfo = PrefsHelper.getUserInfo();

        StarsShopRequest request = new StarsShopRequest();
        if (!TextUtils.isEmpty(userInfo)) {
            user = JsonUtils.fromJson(userInfo, LoginResponse.class);
            request.setUsertoken(user.getUsertoken());
        }
        request.setStore_id(storeId);
        compositeSubscription.add(DataManager.getInstance()
                .getStarsList(request)
                .timeout(5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber() {

                    @Override
                    public void onStart() {
                        // Runs at subscription time, before the request goes out.
                        startLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        StarsListBean listBean = (StarsListBean) o;
                        if (listBean.status == 200) {
                            // A null product list counts as no data and shows the empty state,
                            // even when the status is 200.
                            if (listBean.brand_goods != null) {
                                StarsListBean.StoresBean stores = listBean.stores;
                                String is_collection = listBean.is_collection;
                                tvName.setText(stores.name);
                                Glide.with(StarsShopActivity.this).load(stores.star_img).into(ivStar);
                                // Uses the same "1" check as the collect toggle, so the icon
                                // agrees with what onViewClicked would show.
                                if ("1".equals(is_collection)) {
                                    ivSelectImageView.setImageResource(R.drawable.empty);
                                } else {
                                    ivSelectImageView.setImageResource(R.drawable.filled);
                                }
                                // An empty but non-null list keeps the header filled but leaves
                                // the adapter unset.
                                if (listBean.brand_goods.size() > 0) {
                                    List<StarsListBean.BrandGoodsBean> brandGoods = listBean.brand_goods;
                                    // Builds a new adapter on each successful load, so a refresh
                                    // swaps out the whole list.
                                    StarsShopAdapter adapter = new StarsShopAdapter(StarsShopActivity.this, brandGoods, listBean.stores.store_id);
                                    starsShopRecyclerView.setAdapter(adapter);
                                }
                            } else {
                                showEmpty();
                            }
                        } else {
                            showEmpty();
                        }
                        // Reached on every onNext path, including the empty ones.
                        stopLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Timeouts and other failures all end in the empty state.
                        showEmpty();
                    }
                }));
    }
}
