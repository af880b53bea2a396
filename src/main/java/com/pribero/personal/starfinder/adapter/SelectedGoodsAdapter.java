/*
 * Serves BandListFragment pages from a SparseArray the caller supplies, with page titles from the
 * parallel sortsData list. Titles are category names when mode is 0 and brand names otherwise.
 * getItemPosition returns POSITION_NONE, so every notifyDataSetChanged rebuilds all pages, and
 * getItemId mixes mode into the id so pages get fresh fragment tags. setData does not notify, so
 * call it before setFragments, which does.
 */
package com.pribero.personal.starfinder.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.pribero.personal.starfinder.data.entry.SortsTags;
import com.pribero.personal.starfinder.view.homeview.BandListFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectedGoodsAdapter extends FragmentPagerAdapter {

    private SparseArray<BandListFragment> fragments = new SparseArray<>();
    private List<SortsTags.DataBean> sortsData = new ArrayList<>();
    private int mode;

    public SelectedGoodsAdapter(FragmentManager fm, List<SortsTags.DataBean> categories, SparseArray<BandListFragment> fragments, int mode) {
        super(fm);
        this.fragments = fragments;
        this.sortsData = categories;
        this.mode = mode;
    }

    /**
     * Calls notifyDataSetChanged itself, which rebuilds the pages with whatever sortsData and mode
     * are current.
     */
    public final void setFragments(SparseArray<BandListFragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public final void setData(List<SortsTags.DataBean> categories, int mode){
        this.sortsData = categories;
        this.mode = mode;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            // A NullPointerException thrown by the base class here is logged and swallowed, not
            // rethrown.
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            Log.d("finishUpdate",
                    "Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // SparseArray keeps its keys in ascending order, so page positions follow key order, not
        // the order fragments were added.
        return fragments.valueAt(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An empty list gives a blank title. Otherwise position must be a valid index into
        // sortsData.
        return sortsData.size() == 0 ? "" : mode == 0 ? sortsData.get(position).getCategory_name()
                : sortsData.get(position).getBrandname();
    }

    @Override
    public long getItemId(int position) {
        // Key 3 in mode 1 gives 3 + 10 = 13; the same key in mode 0 gives 3.
        return fragments.keyAt(position) + mode * 10;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
