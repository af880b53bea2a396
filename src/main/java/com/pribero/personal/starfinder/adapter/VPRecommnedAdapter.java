/*
 * Supplies ViewPager pages from the given list of BrandRecommendFragment instances and titles each
 * page by its position from a fixed array of seven category names.
 */
package com.pribero.personal.starfinder.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pribero.personal.starfinder.view.strollview.BrandRecommendFragment;

import java.util.ArrayList;

public class VPRecommnedAdapter extends FragmentPagerAdapter {
    /**
     * getPageTitle indexes this by page position, so the fragments list needs no more than seven
     * entries, and its order has to match these titles.
     */
    private String[] titles = {"全部推荐","营养健康","滋补养生","美妆美体","保健器械","个人护理","家电家居"};

    private ArrayList<BrandRecommendFragment> fragments;

    private final String TAG = this.getClass().getSimpleName();

    public VPRecommnedAdapter(FragmentManager fm, ArrayList<BrandRecommendFragment> fragments ){
        super(fm);
        this.fragments = fragments;
    }

    /**
     * 条目总数
     * @return 条目总数
     */
    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * 根据条目位置，获得条目中对应的碎片
     * @param position 条目位置
     * @return 碎片
     */
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a page whose fragment the FragmentManager
        // doesn't already hold, so each list entry is used when its page is first created.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {//重写此方法，返回条目标题
        return titles[position];
    }
}
