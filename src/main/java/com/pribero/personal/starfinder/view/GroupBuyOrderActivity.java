/*
 * Shows the user's group-buy orders as six tabbed pages, with one GroupOrderFragment per tab
 * title, in a ViewPager linked to a TabLayout. generateContentLayoutId supplies the layout, and
 * initView builds the fragments and wires the pager and tabs. Selecting a page resets that
 * fragment to page 1 and reloads it. A result returned from another screen updates or removes one
 * row in one fragment's list in place.
 */
package com.pribero.personal.starfinder.view;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.GroupBuyOrderAdapter;
import com.pribero.personal.starfinder.adapter.GroupOrderListAdapter;
import com.pribero.personal.starfinder.data.entry.RefreshOrderBean;
import com.pribero.personal.starfinder.view.personalview.GroupOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyOrderActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_group_buy_order)
    ViewPager vpGroupBuyOrder;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_moddle)
    TextView tvModdle;

    private GroupBuyOrderAdapter orderAdapter;
    /**
     * The title count sets the fragment count. initView makes one fragment per title and passes
     * its index, so a tab position is also an index into fragments.
     */
    private String[] tabTitles = {"全部订单", "待付款", "待成团", "待发货", "待收货", "待评价"};
    private List<GroupOrderFragment> fragments = new ArrayList<>();

    private String tag = this.getClass().getSimpleName();

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_group_buy_order;
    }

    @Override
    public void initView() {
        tvModdle.setText("我的拼团");
        for (int i = 0; i < tabTitles.length; i++) {
            GroupOrderFragment fragment = GroupOrderFragment.newInstance(i);
            fragments.add(fragment);
        }
        orderAdapter = new GroupBuyOrderAdapter(getSupportFragmentManager(), fragments, tabTitles);
        vpGroupBuyOrder.setAdapter(orderAdapter);
        // setupWithViewPager takes the tab labels from the adapter, which was given tabTitles.
        tabLayout.setupWithViewPager(vpGroupBuyOrder);


        // Every page selection restarts that fragment at page 1 and reloads it, so a revisited tab
        // shows fresh data rather than what it held before.
        vpGroupBuyOrder.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                fragments.get(position).resetPage(1);
                fragments.get(position).reload();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void requestData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The "result" extra must hold a RefreshOrderBean. getPageOrder picks the fragment (the
        // tab index) and getOrderPosition picks the row in that fragment's adapter data. For
        // example, page 2 and position 0 update the first row of the third tab.
        RefreshOrderBean refreshOrderBean = (RefreshOrderBean) data.getExtras().getSerializable("result");
        int position = refreshOrderBean.getOrderPosition();
        int page = refreshOrderBean.getPageOrder();
        GroupOrderListAdapter listAdapter = fragments.get(page).getAdapter();
        Log.e(tag, "onActivityResult: " + refreshOrderBean.toString());
        // The row's type is overwritten with the new order state. If that state is 99, the row is
        // removed; otherwise it stays with its new type. notifyDataSetChanged redraws the list in
        // either case.
        listAdapter.getData().get(position).setType(refreshOrderBean.getOrderState());
        if (listAdapter.getData().get(position).getType() == 99)
            listAdapter.getData().remove(position);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * The back arrow closes this screen.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
