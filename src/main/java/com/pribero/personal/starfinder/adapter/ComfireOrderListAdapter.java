/*
 * Lists an order's stores, one row per store, with the supplier name, the subtotal and a nested
 * vertical list of that store's goods. Each bind gives the nested RecyclerView a new
 * LinearLayoutManager and a new OrderGoodsAdapter over that store's goods. Because of this, a
 * recycled row never keeps the goods of the store it showed before.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.entry.ComfireOrderInfoResponse.OrderinfoBean;

import java.util.List;

public class ComfireOrderListAdapter extends RecyclerView.Adapter {

    private final Context context;
    private List<OrderinfoBean> orders;

    public ComfireOrderListAdapter(Context context, List<OrderinfoBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoreViewHolder viewHolder = (StoreViewHolder) holder;
        OrderinfoBean bean = orders.get(position);
        viewHolder.storeNameView.setText(bean.getSupplier_name());
        // The subtotal is shown as the bean gives it, with a yuan sign in front and no formatting.
        viewHolder.subTotalView.setText("¥" + bean.getSubtotal_price());
        // This runs on every bind, recycled rows included, so the nested list is rebuilt rather
        // than updated.
        viewHolder.goodsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        OrderGoodsAdapter goodsAdapter = new OrderGoodsAdapter(context, bean.getGoodsinfo());
        viewHolder.goodsRecycler.setAdapter(goodsAdapter);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.goods_list_layout, parent, false);
        StoreViewHolder storeViewHolder = new StoreViewHolder(itemView);
        return storeViewHolder;
    }

    final class StoreViewHolder extends RecyclerView.ViewHolder {
        RecyclerView goodsRecycler;
        TextView storeNameView;
        TextView subTotalView;

        public StoreViewHolder(View itemView) {
            super(itemView);
            goodsRecycler = itemView.findViewById(R.id.rcy_store);
            storeNameView = itemView.findViewById(R.id.store_name);
            // The leave-message field is looked up but not kept, so nothing in this adapter reads
            // or writes it.
            itemView.findViewById(R.id.et_leave_msg);
            subTotalView = itemView.findViewById(R.id.sub_total);
        }
    }
}
