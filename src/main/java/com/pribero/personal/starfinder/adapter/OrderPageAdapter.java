/*
 * Supplies order-manager fragments as ViewPager pages and gives each page a title from a fixed
 * five-entry array. getItem and getPageTitle use the same index, so the fragment list must hold at
 * most five pages.
 */
package com.pribero.personal.starfinder.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pribero.personal.starfinder.view.personalview.OrderManagerFragment;

import java.util.List;

public class OrderPageAdapter extends FragmentPagerAdapter {

    private List<OrderManagerFragment> fragments;
    private String[] titles = new String[]{"全部","待付款","待发货","待收货","待评价"};



    public OrderPageAdapter(FragmentManager fm, List<OrderManagerFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
