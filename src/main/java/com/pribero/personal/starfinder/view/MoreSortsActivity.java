/*
 * Builds the more-categories screen from a data binding. It has a hot-brand grid that expands and
 * collapses, and a tab strip over seven recommended-brand pages. sortBean holds the expand flag
 * and its label; onExpandClick flips the flag, tells the grid adapter through RxBus and rebinds.
 * Pull-to-refresh loads no data and stops at once.
 */
package com.pribero.personal.starfinder.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.RoundImageAdapter;
import com.pribero.personal.starfinder.adapter.StrollPageAdapter;
import com.pribero.personal.starfinder.adapter.VPRecommnedAdapter;
import com.pribero.personal.starfinder.binding.ActivityMoreSortsBinding;
import com.pribero.personal.starfinder.data.entry.MoreSortsBean;
import com.pribero.personal.starfinder.view.strollview.BrandRecommendFragment;

import java.util.ArrayList;

import stars.weiying.com.download.global.romote.RxBus;

/**
 * 更多分类: a grid of hot brands (six, or all once expanded) and seven tabs of recommended brands.
 * Bound through ActivityMoreSortsBinding; the expand row and the title's back button report to
 * SortListener.
 */
public class MoreSortsActivity extends BaseActivity {

    public interface SortListener {
        void onExpandClick();

        void onBackClick();
    }

    private ActivityMoreSortsBinding binding;
    /**
     * One instance lasts for the screen's life. It is rebound after every change so the layout
     * shows the new label.
     */
    private final MoreSortsBean sortBean = new MoreSortsBean();
    private RoundImageAdapter hotBrandAdapter;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_more_sorts;
    }

    @Override
    public void initView() {
        // The base activity has already set the layout, so its root view, the first child of the
        // content frame, is bound rather than inflated again.
        binding = ActivityMoreSortsBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), null);
        binding.setSortListener(new SortListener() {
            @Override
            public void onExpandClick() {
                sortBean.setExpand(!sortBean.isExpand());
                // The label names the next action: collapse while expanded, expand while
                // collapsed.
                sortBean.setExpandState(getString(sortBean.isExpand() ? R.string.service_collapse : R.string.service_expand));
                // RoundImageAdapter switches between six and all images on this event.
                RxBus.getInstance().post(sortBean.isExpand());
                // After the flag is posted, notifyDataSetChanged makes the grid redraw.
                hotBrandAdapter.notifyDataSetChanged();
                binding.setSortBean(sortBean);
            }

            @Override
            public void onBackClick() {
                finish();
            }
        });
        // The screen starts collapsed, so the first label offers to expand.
        sortBean.setExpandState(getString(R.string.service_expand));
        binding.setSortBean(sortBean);

        hotBrandAdapter = new RoundImageAdapter(StrollPageAdapter.imageUrls, this);
        // Released with the screen's other subscriptions when it is destroyed.
        compositeSubscription.add(hotBrandAdapter.getBusSubscription());
        binding.hotBrandGrid.setAdapter(hotBrandAdapter);

        ArrayList<BrandRecommendFragment> fragments = new ArrayList<>();
        // All seven tabs get a BrandRecommendFragment with no arguments. TabLayout takes the tab
        // titles from VPRecommnedAdapter's page titles.
        for (int i = 0; i < 7; i++) {
            fragments.add(new BrandRecommendFragment());
        }
        binding.recommendPager.setAdapter(new VPRecommnedAdapter(getSupportFragmentManager(), fragments));
        binding.tabLayout.setupWithViewPager(binding.recommendPager);

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nothing is reloaded; the spinner is hidden straight away.
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void requestData() {
    }
}
