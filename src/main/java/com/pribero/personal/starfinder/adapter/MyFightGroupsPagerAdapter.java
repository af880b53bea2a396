/*
 * Feeds a list of FightGroupsFragment pages to a ViewPager through FragmentPagerAdapter: getItem
 * returns the fragment at that index and getCount returns the list size.
 */
package com.pribero.personal.starfinder.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pribero.personal.starfinder.view.FightGroupsFragment;

import java.util.ArrayList;

public class MyFightGroupsPagerAdapter extends FragmentPagerAdapter {

    private String tag = getClass().getSimpleName();
    private ArrayList<FightGroupsFragment> fragments = new ArrayList<>();

    public MyFightGroupsPagerAdapter(FragmentManager fm, ArrayList<FightGroupsFragment> fragments) {
        super(fm);
        // Replaces the empty default list, so a null argument fails in getCount.
        this.fragments = fragments;
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


}
