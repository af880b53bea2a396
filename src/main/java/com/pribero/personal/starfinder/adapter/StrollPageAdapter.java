/*
 * Builds the stroll page as exactly five fixed sections, one per position, each with its own
 * layout and holder class. The view type equals the position, so onCreateViewHolder picks a
 * section for positions 0 to 4. onBindViewHolder dispatches on the holder's class and hands every
 * section the same static imageUrls array. No list data comes in from outside; the context is used
 * only for inflation and the holders.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.holder.LoopViewPagerFiveViewHolder;
import com.pribero.personal.starfinder.adapter.holder.LoopViewPagerFourViewHolder;
import com.pribero.personal.starfinder.adapter.holder.LoopViewPagerOneViewHolder;
import com.pribero.personal.starfinder.adapter.holder.LoopViewPagerThreeViewHolder;
import com.pribero.personal.starfinder.adapter.holder.LoopViewPagerTwoViewHolder;

/**
 * Describe: Stroll页面的RecyclerView多部件适配
 */

public class StrollPageAdapter extends RecyclerView.Adapter {
    private final String TAG = getClass().getSimpleName();
    private final Context context;


    public StrollPageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Must stay in step with the cases in onCreateViewHolder, because a position without a
        // matching case gets a null holder.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as view type gives each section its own recycled pool, so a section
        // is never handed another section's holder.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class rather than position, so each bind method follows its
        // holder type.
        if (holder instanceof LoopViewPagerOneViewHolder) {
            ((LoopViewPagerOneViewHolder) holder).bindData(imageUrls);
        } else if (holder instanceof LoopViewPagerTwoViewHolder) {
            ((LoopViewPagerTwoViewHolder) holder).bindStorePosters(imageUrls);
        } else if (holder instanceof LoopViewPagerThreeViewHolder) {
            ((LoopViewPagerThreeViewHolder) holder).bindImages(imageUrls);
        } else if (holder instanceof LoopViewPagerFourViewHolder) {
            ((LoopViewPagerFourViewHolder) holder).bindBrands(imageUrls);
        } else if (holder instanceof LoopViewPagerFiveViewHolder) {
            ((LoopViewPagerFiveViewHolder) holder).bindImages(imageUrls);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new LoopViewPagerOneViewHolder(LayoutInflater.from(context).inflate(R.layout.stroll_item_style_one, parent, false), context);
                break;
            case 1:
                holder = new LoopViewPagerTwoViewHolder(LayoutInflater.from(context).inflate(R.layout.stroll_item_style_two, parent, false), context);
                break;
            case 2:
                holder = new LoopViewPagerThreeViewHolder(LayoutInflater.from(context).inflate(R.layout.stroll_item_style_three, parent, false), context);
                break;
            case 3:
                holder = new LoopViewPagerFourViewHolder(LayoutInflater.from(context).inflate(R.layout.stroll_item_style_four, parent, false), context);
                break;
            case 4:
                holder = new LoopViewPagerFiveViewHolder(LayoutInflater.from(context).inflate(R.layout.stroll_item_style_five, parent, false), context);
                break;
        }
        return holder;

    }

    /**
     * All five sections receive this same nine-entry array.
     */
    public static final String[] imageUrls = {
            "http://cdn.example/home_two_01.png",
            "http://cdn.example/home_two_02.png",
            "http://cdn.example/home_two_03.png",
            "http://cdn.example/home_two_04.png",
            "http://cdn.example/home_two_05.png",
            "http://cdn.example/home_two_06.png",
            "http://cdn.example/home_two_07.png",
            "http://cdn.example/home_two_08.png",
            "http://cdn.example/home_two_09.png"};
}
