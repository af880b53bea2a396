/*
 * Shows a fixed 15 group-buy rows from item_fight_groups with no data bound to them; each bind
 * only strikes through the old-price text.
 */
package com.pribero.personal.starfinder.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribero.personal.starfinder.R;

public class FightGroupsAdapter extends RecyclerView.Adapter {
    @Override
    public int getItemCount() {
        // The count is constant and does not depend on any data.
        return 15;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FightViewHolder fightViewHolder = (FightViewHolder) holder;
        // setFlags replaces all paint flags with strike-through alone, so any other flag already
        // set on this view's paint is dropped.
        fightViewHolder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fight_groups, parent, false);
        FightViewHolder viewHolder = new FightViewHolder(itemView);
        return viewHolder;
    }

    static final class FightViewHolder extends RecyclerView.ViewHolder {
        TextView oldPriceView;

        public FightViewHolder(View itemView) {
            super(itemView);
            oldPriceView = itemView.findViewById(R.id.tv_old_price);
            // These views are looked up but not kept, and nothing here fills them.
            itemView.findViewById(R.id.tv_fight_title);
            itemView.findViewById(R.id.tv_fight_desc);
            itemView.findViewById(R.id.tv_fight_people);
            itemView.findViewById(R.id.tv_fight_price);
            itemView.findViewById(R.id.iv_imageView);
        }
    }
}
