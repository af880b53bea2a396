/*
 * Feeds a list of banner items to a ViewPager as a seemingly endless run of pages. The item
 * factory builds each page view with createView and fills it with onLoadItemView using the item
 * for that position. The adapter then adds the view to the container and returns it as the page
 * key. A click on a page passes the wrapped item index and the whole list to the click listener,
 * if one is set.
 */
package com.jalredor.viewpager.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jalredor.viewpager.model.BannerInfo;
import com.jalredor.viewpager.item.ItemClickListener;
import com.jalredor.viewpager.item.OnLoadItemViewListener;

import java.util.ArrayList;

/**
 * ViewPager适配器
 */

public class LoopPagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * Held by reference, not copied, so the caller's list and the adapter share one list.
     */
    private final ArrayList<BannerInfo> items;
    private final OnLoadItemViewListener itemFactory;
    private final ItemClickListener listener;


    public LoopPagerAdapter(Context mContext, ArrayList<BannerInfo> items, ItemClickListener listener, OnLoadItemViewListener itemFactory) {
        this.context = mContext;
        this.items = items;
        this.listener = listener;
        this.itemFactory = itemFactory;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    /**
     * 32767 so paging seems endless, or 0 for no items; instantiateItem maps every position back into items.
     */
    @Override
    public int getCount() {
        // 设置成很大的数，使用户看不到边界
        return items.isEmpty() ? 0 : 32767;
    }


    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself as the key, so identity is the match.
        return view == obj;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Wraps the page position onto the real list, e.g. position 7 with 3 items shows item 1.
        final int index = position % items.size();
        BannerInfo data = items.get(index);
        // Checked for each page, since without a factory no page view can be built.
        if (itemFactory == null) {
            throw new NullPointerException("LoopViewPagerLayout onLoadImageViewListener is not initialize,Be sure to initialize the onLoadImageView");
        } else {
            View initialView = itemFactory.createView(context);
            itemFactory.onLoadItemView(initialView,data);
            container.addView(initialView);
            initialView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(index, items);
                    }
                }
            });
            return initialView;
        }
    }

}
