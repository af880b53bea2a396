package com.pribero.personal.starfinder.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.pribero.personal.starfinder.view.messageview.NewShopCartFragment;

/**
 * Pager over NewShopCartFragment pages held in a SparseArray. fragments must be non-null, because
 * getCount does not check it.
 */
public class ShopCartPageAdapter extends FragmentPagerAdapter {

    private SparseArray<NewShopCartFragment> fragments;
    private FragmentManager fragmentManager;

    /**
     * The raw SparseArray must hold only NewShopCartFragment values.
     */
    public ShopCartPageAdapter(FragmentManager fm, SparseArray fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;
        this.fragmentManager.beginTransaction();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // A NullPointerException from the superclass is logged at debug level and swallowed.
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            Log.d("finishUpdate",
                    "Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.valueAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The page's own identity is the item id: a page keeps its fragment tag when its position
        // shifts, and a reloaded cart's new page never picks up the detached page of another store
        // that had the same key.
        return System.identityHashCode(fragments.valueAt(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is re-queried on notifyDataSetChanged.
        return POSITION_NONE;
    }
}
