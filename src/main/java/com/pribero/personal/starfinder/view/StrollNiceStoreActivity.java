/*
 * Shows a store screen whose list header holds a looping image banner with a row of page
 * indicators and a horizontal strip of items. initView builds everything: it fills a list from the
 * first nine entries of StrollPageAdapter.imageUrls, gives six of them to the horizontal strip and
 * all nine to the vertical list, and inflates the header into the vertical list's adapter. It then
 * feeds the same nine URLs to the banner. Banner page changes drive highlightIndicator, which
 * depends on addIndicators having created the indicator views first. The pull-to-refresh gesture
 * only stops its own spinner.
 */
package com.pribero.personal.starfinder.view;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalredor.viewpager.LoopViewPagerContainer;
import com.jalredor.viewpager.custom.CircleImageView;
import com.jalredor.viewpager.item.ItemClickListener;
import com.jalredor.viewpager.item.ItemViewBuilder;
import com.jalredor.viewpager.model.BannerInfo;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.NiceItemStoreAdapter;
import com.pribero.personal.starfinder.adapter.NiceStoreAdapter;
import com.pribero.personal.starfinder.adapter.StrollPageAdapter;
import com.pribero.personal.starfinder.pay.AspectLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class StrollNiceStoreActivity extends BaseActivity {

    /**
     * Row of indicator views inside the header; addIndicators fills it and highlightIndicator
     * recolors it.
     */
    private LinearLayout pointContainer;
    private RecyclerView niceStoreRecycler;
    /**
     * List of the first nine image URLs, shared by the strip adapter (through a sublist) and the
     * vertical adapter.
     */
    private ArrayList items;

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_moddle)
    TextView tvModdle;
    @BindView(R.id.search_bar)
    ImageView searchBar;
    @BindView(R.id.rcy_nice_store)
    RecyclerView rcyNiceStore;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_stroll_nice_store;
    }

    @Override
    public void initView() {
        tvModdle.setBackgroundResource(R.drawable.picghd1);
        tvModdle.setWidth(getResources().getDimensionPixelSize(R.dimen.m53dp));
        tvModdle.setHeight(getResources().getDimensionPixelSize(R.dimen.m18dp));
        searchBar.setVisibility(View.VISIBLE);
        rcyNiceStore.setLayoutManager(new LinearLayoutManager(StrollNiceStoreActivity.this, LinearLayoutManager.VERTICAL, false));

        // Inflated with no parent, so the lookups below search only this header tree; its
        // rcy_nice_store is a different view from the activity's bound view with the same id.
        View header = LayoutInflater.from(StrollNiceStoreActivity.this).inflate(R.layout.nice_store_top, null);
        LoopViewPagerContainer container = header.findViewById(R.id.lv_container);
        pointContainer = header.findViewById(R.id.point_container);
        niceStoreRecycler = header.findViewById(R.id.rcy_nice_store);
        niceStoreRecycler.setLayoutManager(new LinearLayoutManager(StrollNiceStoreActivity.this, LinearLayoutManager.HORIZONTAL, false));
        items = new ArrayList();
        // Requires imageUrls to hold at least nine entries, or this throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 9; i++) {
            items.add(StrollPageAdapter.imageUrls[i]);
        }
        // subList returns a view backed by items rather than a copy, so the strip shows entries 0
        // to 5 of the same list that the vertical adapter uses.
        List subItem = items.subList(0, 6);
        NiceItemStoreAdapter itemStoreAdapter = new NiceItemStoreAdapter(R.layout.nice_store_item,subItem);
        niceStoreRecycler.setAdapter(itemStoreAdapter);

        NiceStoreAdapter adapter = new NiceStoreAdapter(R.layout.nice_store_recommend, items);
        rcyNiceStore.setAdapter(adapter);
        adapter.addHeaderView(header);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing ends at once; this gesture reloads no data.
                swipeLayout.setRefreshing(false);
            }
        });
        //根据宽高比例，设置图片显示父控件宽和高
        container.setLayoutParams(AspectLayoutHelper.createLayoutParams(StrollNiceStoreActivity.this, 0, 0.405f, 1));
        final StrollNiceStoreActivity activity = this;
        final ArrayList<BannerInfo> list = new ArrayList<>();
        //创建轮播图数据
        for (int i = 0; i < 9; i++) {
            list.add(new BannerInfo(StrollPageAdapter.imageUrls[i]));
        }
        //没有数据时添加一个空项
        if (list.size() == 0) {
            list.add(new BannerInfo(""));
        }
        container.setOnLoadItemViewListener(new ItemViewBuilder() {
            @Override
            public void onLoadItemView(View itemView, Object data) {
                // Each page's data is a BannerInfo built below; a null url leaves the image view
                // without a Glide load.
                Object url = ((BannerInfo) data).url;
                CircleImageView img = itemView.findViewById(R.id.id_item_circle_image_view_child);
                img.setCircleRadiu(getResources().getDimensionPixelSize(R.dimen.m10dp));
                if (url != null) {
                    Glide.with(activity).load(url.toString())
                            .apply(CommonUtils.GlideLargeImg())
                            .into(img);
                }
            }
        });

        //自定义轮播图的监听页面改变
        container.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the banner position onto the nine indicators. For example, position 20
                // gives 20 % 9 = 2. The 9 has to match both the number of banner items and the
                // number of indicators for the right point to light up.
                int currentPage = position % 9;
                highlightIndicator(currentPage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //自定义轮播图的点击每一页设置点击监听
        container.setOnBannerItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, ArrayList<BannerInfo> bannerList) {
                // position 当前点击的item位置
                if(TextUtils.isEmpty((String) bannerList.get(position).url)){

                }
            }
        });

        // 初始化指示器
        int indicatorCount = 9;
        // Indicators are created before setLoopData, so highlightIndicator has views to color once
        // pages start changing.
        addIndicators(indicatorCount);

        //所有准备工作做完之后调用方法
        container.setLoopData(list);
        // addIndicators gives every point the highlighted background, so this call grays all but
        // the first to match the starting page.
        highlightIndicator(0);
    }

    //添加指示器
    private void addIndicators(int count) {
        // Clearing old points lets the method run again without stacking a second row.
        if (pointContainer.getChildCount() > 0) {
            pointContainer.removeAllViews();
        }
        int width = getResources().getDimensionPixelSize(R.dimen.m12dp);
        int margin = getResources().getDimensionPixelSize(R.dimen.m5dp);
        int height = getResources().getDimensionPixelSize(R.dimen.m2dp);
        for (int i = 0; i < count; i++) {
            TextView point = new TextView(this);
            point.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            // Only the last point drops its right margin, so nine points produce eight m5dp gaps
            // between them and none after the last.
            if (i != count - 1) {
                params.setMargins(0, 0, margin, 0);
            } else {
                params.setMargins(0, 0, 0, 0);
            }
            point.setLayoutParams(params);
            point.setBackgroundResource(R.drawable.indicator_background);
            pointContainer.addView(point);
        }
    }

    // 高亮指示器
    public final void highlightIndicator(int index) {
        // An index outside 0 to childCount - 1 leaves every point gray.
        for (int i = 0; i < pointContainer.getChildCount(); i++) {
            if (i == index) {
                pointContainer.getChildAt(i).setBackgroundResource(R.drawable.indicator_background);
            } else {
                pointContainer.getChildAt(i).setBackgroundResource(R.drawable.indicator_gray_background);
            }
        }
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void requestData() {

    }

    @OnClick({R.id.iv_left, R.id.search_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Pressing iv_left finishes this activity.
                finish();
                break;
        }
    }
}
