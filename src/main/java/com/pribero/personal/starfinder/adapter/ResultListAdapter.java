/*
 * Shows store search results. Each row has the store's name, its positive-rate text, its distance,
 * a star image loaded with Glide, a rating, and a nested vertical list of goods built with
 * SearchResultAdapter. The row's button opens ShopDetailsActivity and passes the store id under
 * MainFragment.STORE_SHOP_ID_EXTRA. All row state is rewritten on each bind, so recycled rows
 * don't keep another store's data.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.customerview.FixedRecyclerView;
import com.pribero.personal.starfinder.customerview.RatingBar;
import com.pribero.personal.starfinder.customerview.RecyclerViewDecoration;
import com.pribero.personal.starfinder.data.entry.ResultListEntry;
import com.pribero.personal.starfinder.view.homeview.MainFragment;
import com.pribero.personal.starfinder.view.homeview.ShopDetailsActivity;

import java.util.List;

public class ResultListAdapter extends RecyclerView.Adapter {
    final Context context;
    /**
     * May be null, and getItemCount then reports no rows.
     */
    private List<ResultListEntry.DatasBean> datas;

    public ResultListAdapter(Context context, List<ResultListEntry.DatasBean> datas) {
        this.context = context;
        this.datas = datas;
    }
    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates StoreViewHolder.
        StoreViewHolder viewHolder = (StoreViewHolder) holder;
        final ResultListEntry.DatasBean.StoreBean store = datas.get(position).getStore();
        viewHolder.nameView.setText(store.getName());
        // The percent value is printed as returned, followed by the "好评" suffix; no formatting is
        // added here.
        viewHolder.commentRate.setText(store.getPercent() + "好评");

        // Above 1000 the distance is shown in km, rounded to two decimals: kilometers of 2.346
        // gives 234.6, rounded to 235, printed as "2.35km". At 1000 and below, including exactly
        // 1000, it is shown in meters.
        if (store.getDistance() > 1000) {
            float kilometers = (store.getDistance() / 1000f);
            // Math.round returns an integer, and dividing by 100.0F turns it back into a float
            // with at most two decimals.
            viewHolder.distanceView.setText("距我" + Math.round(kilometers * 100.0F) / 100.0F + "km");
        } else {
            viewHolder.distanceView.setText("距我" + store.getDistance() + "m");
        }
        // Glide is tied to the adapter's context, and the image goes into classIcon on each bind.
        Glide.with(context).load(store.getStar_img()).into(viewHolder.classIcon);
        viewHolder.ratingBar.setStar(store.getGrade());
        // The goods list is set up only when the store has at least one item. Both null and empty
        // clear it, so a recycled row does not keep the previous store's goods.
        if (datas.get(position).getGoods() != null && datas.get(position).getGoods().size() != 0) {
            // A new vertical layout manager is set on each bind before the goods adapter is
            // attached.
            viewHolder.productList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // SearchResultAdapter also gets the store id, so its goods rows can refer back to this
            // store.
            viewHolder.productList.setAdapter(new SearchResultAdapter(context, datas.get(position).getGoods(), store.getStore_id()));
            // A recycled row keeps its decoration; adding another on each bind would grow the gaps.
            if (viewHolder.productList.getItemDecorationCount() == 0) {
                // getDimension returns pixels as a float; the cast drops the fraction to give the
                // spacing in whole pixels.
                RecyclerViewDecoration decoration = new RecyclerViewDecoration((int) context.getResources().getDimension(R.dimen.m1dp));
                decoration.setVertical(true);
                viewHolder.productList.addItemDecoration(decoration);
            }
        } else {
            viewHolder.productList.setAdapter(null);
        }
        // The listener is replaced on each bind and captures this bind's store, so a recycled row
        // opens the store it shows now.
        viewHolder.goToStoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity receives the store id as a string extra under the key MainFragment
                // uses.
                com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skipString(context, ShopDetailsActivity.class,
                        MainFragment.STORE_SHOP_ID_EXTRA, store.getStore_id());
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemViews = LayoutInflater.from(context)
                .inflate(R.layout.result_list_item, parent, false);
        return new StoreViewHolder(itemViews);
    }

    /**
     * Each view is looked up once when the row is inflated.
     */
    final class StoreViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView classIcon;
        RatingBar ratingBar;
        TextView commentRate;
        TextView distanceView;
        TextView goToStoreButton;
        FixedRecyclerView productList;

        public StoreViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.store_name);
            classIcon = itemView.findViewById(R.id.iv_class);
            ratingBar = itemView.findViewById(R.id.rating_star);
            commentRate = itemView.findViewById(R.id.rate_of_comments);
            distanceView = itemView.findViewById(R.id.tv_distance);
            goToStoreButton = itemView.findViewById(R.id.go_to_store);
            productList = itemView.findViewById(R.id.rcy_product);
        }
    }

}
