/*
 * Shows the user's orders as five tabbed pages, each an OrderManagerFragment told its index
 * through the payStateKey argument. initView builds the fragments, the pager adapter and the tab
 * strip, and reads the starting page from the launching intent. requestData then moves the pager
 * to that page; it relies on initView having attached the adapter first. Selecting a page makes
 * its fragment start over and reload. When a result intent carries a RefreshOrderBean under
 * "result", onActivityResult patches one row in one fragment's list in place.
 */
package com.pribero.personal.starfinder.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.OrderListAdapter;
import com.pribero.personal.starfinder.adapter.OrderPageAdapter;
import com.pribero.personal.starfinder.data.entry.OrderResponse;
import com.pribero.personal.starfinder.data.entry.RefreshOrderBean;
import com.pribero.personal.starfinder.pay.PayConstants;
import com.pribero.personal.starfinder.view.personalview.OrderManagerFragment;

import java.util.ArrayList;

public class OrderActivity extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_moddle)
    TextView tvModdle;
    @BindView(R.id.order_tab)
    TabLayout orderTab;
    @BindView(R.id.order_pager)
    ViewPager orderPager;
    private int currentPage;
    private OrderPageAdapter pageAdapter;
    /**
     * A fragment's index in this list is its tab position and the pageOrder that a returned
     * RefreshOrderBean refers to.
     */
    private ArrayList<OrderManagerFragment> fragments = new ArrayList<>();

    protected String tag = getClass().getSimpleName();

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initView() {
        // Defaults to -1 when the intent carries no payStateKey extra.
        currentPage = getIntent().getIntExtra(PayConstants.payStateKey, -1);
        tvModdle.setText("");
        // Five pages, numbered 0 to 4. Each fragment gets its own index as an argument, so
        // fragments.get(i) stays aligned with tab i.
        for (int i = 0; i < 5; i++) {
            OrderManagerFragment fragment = (OrderManagerFragment) Fragment.instantiate(this, OrderManagerFragment.class.getName());
            Bundle bundle = new Bundle();
            bundle.putInt(PayConstants.payStateKey, i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        pageAdapter = new OrderPageAdapter(getSupportFragmentManager(), fragments);
        orderPager.setAdapter(pageAdapter);
        orderPager.setOffscreenPageLimit(0);
        // Tabs are taken from the pager's adapter, so they follow the order of the fragments list.
        orderTab.setupWithViewPager(orderPager);
        orderPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A tab shown again reloads from its first page, so its rows are not added twice.
                fragments.get(position).resetPage();
                fragments.get(position).loadData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The bean names the page (pageOrder) and the row (orderPosition) that changed, plus that
        // row's latest state.
        RefreshOrderBean refreshBean = (RefreshOrderBean) data.getExtras().getSerializable("result");
        int orderPosition = refreshBean.getOrderPosition();
        int pageOrder = refreshBean.getPageOrder();
        OrderListAdapter adapter = fragments.get(pageOrder).getAdapter();
        // A fragment that has not built its list yet has no adapter, so there is nothing to patch.
        if (adapter != null) {
            OrderResponse.GoodsListBean goodsListBean = adapter.getGoods().get(orderPosition);
            int orderState = goodsListBean.getOrderstate();
            // Only a changed state triggers a redraw. For example, a bean with state 4 for a row
            // that still holds 3 sets 4 and rebinds just that one position.
            if (orderState != refreshBean.getOrderState()) {
                goodsListBean.setOrderstate(refreshBean.getOrderState());
                adapter.notifyItemChanged(orderPosition);
            }
        }
    }

    @Override
    public void requestData() {
        // Selects the tab the caller asked for. The adapter is already attached because initView
        // ran first.
        orderPager.setCurrentItem(currentPage);
    }


    @OnClick({R.id.iv_left, R.id.order_tab})
    public void onViewClicked(View view) {
        // Only the back image is handled; it closes the screen.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {

    }
}
