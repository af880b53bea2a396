/*
 * Shows a store's goods, read from the store_info extra, and lets the user switch between a full
 * list, an is_stock 1 list, and category or brand tabs. The two lists come from loadStarsShops
 * into a RecyclerView. Category and brand modes fetch SortsTags once, cache them and pass them to
 * setupSorts, which builds one BandListFragment per tag inside the ViewPager and TabLayout.
 * selectedType, set in the SortsPopup2 callback onSortSelected, decides which cached tags the
 * drop-down popup and page listener update. initView must run before requestData or any click,
 * because both read shopInfo.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.SelectedGoodsAdapter;
import com.pribero.personal.starfinder.adapter.StarsShopAdapter;
import com.pribero.personal.starfinder.customerview.SortsPopup;
import com.pribero.personal.starfinder.customerview.SortsPopup2;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.PayRequest;
import com.pribero.personal.starfinder.data.entry.ShopDetailBean;
import com.pribero.personal.starfinder.data.entry.SortsTags;
import com.pribero.personal.starfinder.data.entry.StarsListBean;
import com.pribero.personal.starfinder.data.entry.StarsShopRequest;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.view.BaseActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewBrandListActivity extends BaseActivity implements SortsPopup2.SortSelectListener {

    private String TAG = this.getClass().getSimpleName();

    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.tv_moddle)
    TextView tvModdle;
    @BindView(R.id.sorts_down_selected)
    ImageView sortsDownSelected;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.selected_icon)
    TextView selectedIcon;
    @BindView(R.id.tv_all_goods)
    TextView tvAllGoods;
    @BindView(R.id.down_selected)
    ImageView downSelected;
    @BindView(R.id.selected_btn)
    LinearLayout selectedBtn;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_goods)
    ViewPager vpGoods;
    @BindView(R.id.activity_container)
    FrameLayout activityContainer;
    @BindView(R.id.all_selected)
    LinearLayout allSelected;
    @BindView(R.id.stars_shop_recyclerView)
    RecyclerView starsShopRecyclerView;
    @BindView(R.id.no_data_page)
    LinearLayout noDataPage;
    @BindView(R.id.condition_of_sorts)
    TextView conditionOfSorts;

    private SortsPopup2 selectedPopup;
    /**
     * Category tags cached by setupSorts the first time tags of type 0 arrive; later category
     * picks reuse them without a request.
     */
    private SortsTags categorySorts; // 类别
    private SortsTags brandSorts; // 品牌

    /**
     * Tab fragments keyed by tab index; cleared and refilled on every setupSorts call and shared
     * with goodsAdapter.
     */
    private SparseArray<BandListFragment> fragments = new SparseArray<>();
    ShopDetailBean.DatasBean shopInfo;

    @Override
    public int generateContentLayoutId() {
        return R.layout.recommend_brand_top;
    }

    @Override
    public void requestData() {
        // Initial load with only the store id set; is_stock is not set here, unlike the 0 and 3
        // choices in onSortSelected.
        StarsShopRequest request = new StarsShopRequest();
        request.setStore_id(shopInfo.store_id);
        loadStarsShops(request);
    }

    @Override
    public void initView() {
        // The activity needs this extra, because shopInfo is dereferenced on the next line.
        shopInfo = (ShopDetailBean.DatasBean) CommonUtils.getSkipSerializable(this, "store_info");
        tvModdle.setText(shopInfo.name);
        starsShopRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running scroll offset for this listener. Example: three 500 px scrolls down give
            // totalDy −1500, a distance of 1500 above 1300, so the back-to-top button appears;
            // scrolling back up 300 px leaves 1200 and hides it.
            private int totalDy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalDy -= dy;
                int scrollY = Math.abs(totalDy);
                if (scrollY > 1300){
                    ivTop.setVisibility(View.VISIBLE);
                }else {
                    ivTop.setVisibility(View.GONE);
                }
            }
        });
        starsShopRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onRefresh() {
    }

    @OnClick({R.id.left,R.id.iv_top, R.id.selected_btn, R.id.down_selected})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.iv_top:
                // The button hides again through the scroll listener once the offset falls to 1300
                // or less.
                starsShopRecyclerView.smoothScrollToPosition(0);
                break;
            case R.id.selected_btn:
                // A new SortsPopup2 is built on each tap with the current selectedType; its choice
                // comes back through onSortSelected.
                selectedPopup = new SortsPopup2(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, this, selectedType);
                selectedPopup.setSortListener(this);
                selectedPopup.showAsDropDown(selectedBtn);
                break;
            case R.id.down_selected:
                // Shows the allSelected overlay while the popup is open; the dismiss listener
                // below hides it again.
                allSelected.setVisibility(View.VISIBLE);
                // selectedType 1 selects the category tags; any other value uses brandSorts, which
                // stays null until brand tags have been loaded.
                final SortsTags currentSorts = selectedType == 1 ? categorySorts : brandSorts;
                sortsPopup = new SortsPopup(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, this, currentSorts);
                sortsPopup.setOnSortSelectListener(new SortsPopup.OnSortSelectListener() {
                    @Override
                    public void onSortSelected(int position) {
                        // Records the pick in the tags object and moves the pager, whose page
                        // listener then stores the same position again.
                        currentSorts.setPosition(position);
                        vpGoods.setCurrentItem(position);
                    }
                });
                sortsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        allSelected.setVisibility(View.GONE);
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
                sortsPopup.showAsDropDown(selectedBtn);
                break;
        }
    }

    @Override
    public void onSortSelected(int type, String sortName) {
        // Types 0 and 3 show the list container, icon and label; types 1 and 2 hide them and put
        // the name in conditionOfSorts instead.
        activityContainer.setVisibility(type == 0 || type == 3 ? View.VISIBLE : View.GONE);
        selectedIcon.setVisibility(type == 0 || type == 3 ? View.VISIBLE : View.GONE);
        tvAllGoods.setVisibility(type == 0 || type == 3 ? View.VISIBLE : View.GONE);
        tvAllGoods.setText(sortName);
        String word = type == 0 || type == 3 ? "" : sortName;
        // sortName may be null, in which case the text falls back to empty.
        conditionOfSorts.setText(word == null ? "" : word);
        // Stored before any request starts, so later popup and page callbacks use the new mode.
        selectedType = type;
        StarsShopRequest request = new StarsShopRequest();
        switch (type) {
            // Example: type 0 requests the whole store with is_stock 0; type 3 below sends
            // is_stock 1.
            case 0:
                request.setStore_id(shopInfo.store_id);
                request.setIs_stock(0);
                loadStarsShops(request);

                break;
            case 1:  //分类
                // Reuses the cached tags instead of fetching again; this break leaves the switch
                // early.
                if (categorySorts != null) {
                    setupSorts(categorySorts);
                    break;
                }
                // The request sends the store token. On failure or a status other than 200, a
                // toast is shown and the tabs stay as they were.
                compositeSubscription.add(DataManager.getInstance()
                        .getSorts(new PayRequest("", shopInfo.store_token, ""))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber() {
                            @Override
                            public void onStart() {
                                startLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                AppManager.showToast("");
                                stopLoading();
                            }

                            @Override
                            public void onNext(Object o) {
                                SortsTags sorts = (SortsTags) o;
                                if (sorts.getStatus() == 200) {
                                    // Category tags are marked type 0 here, the value setupSorts
                                    // uses to cache them and passes to the adapter.
                                    sorts.setType(0);
                                    sorts.setStore_id(shopInfo.store_id);
                                    setupSorts(sorts);
                                } else {
                                    AppManager.showToast("");
                                }
                                stopLoading();
                            }
                        }));
                break;
            case 2:
                if (brandSorts != null) {
                    setupSorts(brandSorts);
                    break;
                }
                compositeSubscription.add(DataManager.getInstance()
                        .getBrandSorts(new PayRequest("", shopInfo.store_token, ""))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber() {
                            @Override
                            public void onStart() {
                                startLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                AppManager.showToast("");
                                stopLoading();
                            }

                            @Override
                            public void onNext(Object o) {
                                SortsTags sorts = (SortsTags) o;
                                if (sorts.getStatus() == 200) {
                                    // Brand tags are marked type 1 so that setupSorts caches them
                                    // as brandSorts.
                                    sorts.setType(1);
                                    sorts.setStore_id(shopInfo.store_id);
                                    setupSorts(sorts);
                                } else {
                                    AppManager.showToast("");
                                }
                                stopLoading();
                            }
                        }));
                break;
            case 3:
                request.setStore_id(shopInfo.store_id);
                request.setIs_stock(1);
                loadStarsShops(request);
                break;
        }
    }

    /**
     * Current mode from onSortSelected: 0 all goods, 1 category, 2 brand, 3 the is_stock 1 list.
     * It starts at 0.
     */
    private int selectedType;

    private SelectedGoodsAdapter goodsAdapter;
    private SortsPopup sortsPopup;

    /**
     * Caches the tags the first time each type arrives, then rebuilds every tab fragment, creates
     * or updates the single goodsAdapter, and returns to the first page. Example: brand tags with
     * 4 entries give fragments 0 to 3 and show page 0.
     */
    private void setupSorts(SortsTags sorts) {
        if (categorySorts == null && sorts.getType() == 0) {
            categorySorts = sorts;
        } else if (brandSorts == null && sorts.getType() == 1) {
            brandSorts = sorts;
        }
        fragments.clear();
        // Old tabs are removed before the fragments change; setupWithViewPager below adds them
        // back from the adapter.
        tabLayout.removeAllTabs();
        for (int i = 0; i < sorts.getData().size(); i++) {
            BandListFragment fragment = BandListFragment.newInstance(i, sorts);
            fragments.put(i, fragment);
        }
        // The adapter is created once and afterwards only receives new data and fragments, so the
        // pager keeps the same adapter instance.
        if (goodsAdapter == null) {
            goodsAdapter = new SelectedGoodsAdapter(getSupportFragmentManager(), sorts.getData(), fragments,sorts.getType());
            vpGoods.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.setData(sorts.getData(),sorts.getType());
            goodsAdapter.setFragments(fragments);
        }
        vpGoods.setCurrentItem(0);
        tabLayout.setupWithViewPager(vpGoods);
        // This setter replaces any earlier listener, so each rebuild leaves one listener, which
        // writes the selected page into the tags for the current mode.
        vpGoods.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Modes 0 and 3 record nothing.
                if (selectedType == 1) {
                    categorySorts.setPosition(position);
                } else if (selectedType == 2) {
                    brandSorts.setPosition(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Loads the goods list for a request on an io thread and shows it on the main thread. Status
     * 200 installs a new StarsShopAdapter and shows noDataPage when brand_goods is null or empty.
     * A network error or any other status calls showEmpty.
     */
    private void loadStarsShops(StarsShopRequest request) {
        compositeSubscription.add(DataManager.getInstance()
                .getStarsList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber() {
                    @Override
                    public void onStart() {
                        startLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showEmpty();
                    }

                    @Override
                    public void onNext(Object o) {
                        StarsListBean bean = (StarsListBean) o;
                        if (bean.status == 200) {
                            if (bean == null) {
                                stopLoading();
                            } else {
                                noDataPage.setVisibility(bean.brand_goods == null ||
                                        bean.brand_goods.size() == 0 ? View.VISIBLE : View.GONE);
                                // A new adapter is made on each load, using the store id from the
                                // response rather than from shopInfo.
                                StarsShopAdapter shopAdapter = new StarsShopAdapter(NewBrandListActivity.this, bean.brand_goods, bean.stores.store_id);
                                starsShopRecyclerView.setAdapter(shopAdapter);
                            }
                            stopLoading();
                        } else {
                            showEmpty();
                        }
                    }
                }));
    }

}
