/*
 * Lists group-buy offers in rows built from item_fight_groups. Each row is filled with the image,
 * title, description, number of people joined, price and a struck-through old price. Tapping the
 * whole row or the my_group view opens GroupBuyActivity with the offer's group_id. clearGroups and
 * addGroups change the caller's list in place without notifying, so the caller has to refresh the
 * RecyclerView afterwards.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.entry.GroupListResponse.DataBean.ListBean;
import com.pribero.personal.starfinder.view.GroupBuyActivity;

import java.util.List;

public class GroupListAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is used directly. getItemCount tolerates null, but clearing, adding and
     * binding all need it non-null.
     */
    private List<ListBean> groups;
    final Context context;

    public GroupListAdapter(Context context, List<ListBean> groups) {
        this.groups = groups;
        this.context = context;

    }

    public final void clearGroups() {
        groups.clear();
    }

    /**
     * getItemCount reflects the change at once; for example 10 appended to 20 gives 30. The rows
     * on screen update only when the caller notifies.
     */
    public final void addGroups(List<ListBean> moreGroups) {
        groups.addAll(moreGroups);

    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Leaves strike-through as the only paint flag on the old-price view.
        viewHolder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Held final so that both click listeners capture this row's bean rather than reading the
        // list at click time.
        final ListBean bean = groups.get(position);
        Glide.with(context)
                .load(bean.getThumbimage())
                .apply(CommonUtils.GlideImg())
                .into(viewHolder.imageView);
        viewHolder.titleView.setText(bean.getTitle());
        viewHolder.descView.setText(bean.getGoods_des());
        // Appends the text for "people have joined" to the count, so 12 shows as "12人已拼团".
        viewHolder.peopleView.setText(bean.getTeambuy_num() + "人已拼团");
        viewHolder.priceView.setText("¥" + bean.getPrice());
        // Prefixes the value with the label for the original price, so 99 shows as "原价：¥99".
        viewHolder.oldPriceView.setText("原价：¥" + bean.getOld_price());
        viewHolder.wholeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.skipString(context, GroupBuyActivity.class, "group_id", bean.getGroup_id());
            }
        });
        // Goes to the same target as the whole-row click, so both views open the same group page.
        viewHolder.myGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.skipString(context, GroupBuyActivity.class, "group_id", bean.getGroup_id());
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_fight_groups, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    /**
     * An inner class, not a static one, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView descView;
        TextView peopleView;
        TextView priceView;
        TextView oldPriceView;
        LinearLayout wholeItem;
        TextView myGroupView;

        public ViewHolder(View itemView) {
            super(itemView);
            oldPriceView = itemView.findViewById(R.id.tv_old_price);
            titleView = itemView.findViewById(R.id.tv_fight_title);
            descView = itemView.findViewById(R.id.tv_fight_desc);
            peopleView = itemView.findViewById(R.id.tv_fight_people);
            myGroupView = itemView.findViewById(R.id.my_group);
            priceView = itemView.findViewById(R.id.tv_fight_price);
            imageView = itemView.findViewById(R.id.iv_imageView);
            wholeItem = itemView.findViewById(R.id.whole_item);
        }
    }
}
