/*
 * Gives a ViewPager a list of GroupOrderFragment pages, with tab titles taken from the array at
 * the same index.
 */
package com.pribero.personal.starfinder.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pribero.personal.starfinder.view.personalview.GroupOrderFragment;

import java.util.List;

public class GroupBuyOrderAdapter extends FragmentPagerAdapter {

    private List<GroupOrderFragment> fragments;
    private String[] titles;

    public GroupBuyOrderAdapter(FragmentManager fm, List<GroupOrderFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null fragment list means no pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least getCount() entries; a shorter array throws
        // ArrayIndexOutOfBoundsException when the title of a page past its end is asked for.
        return titles[position];
    }
}
