/*
 * Shows the goods of an order in a RecyclerView, one row per goods entry with thumbnail, name,
 * spec, quantity and price. onCreateViewHolder inflates order_list_item into a GoodsViewHolder
 * that finds the five views once, and onBindViewHolder fills them from the entry at the row's
 * position. The list is kept by reference, and a null list shows no rows.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.entry.ComfireOrderInfoResponse;

import java.util.List;

// 商品列表
final class OrderGoodsAdapter extends RecyclerView.Adapter {
    private final Context context;
    private List<ComfireOrderInfoResponse.OrderinfoBean.GoodsinfoBean> goods;

    public OrderGoodsAdapter(Context context, List<ComfireOrderInfoResponse.OrderinfoBean.GoodsinfoBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never calls onBindViewHolder against
        // it.
        return goods == null ? 0 : goods.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates GoodsViewHolder.
        OrderGoodsAdapter.GoodsViewHolder goodsViewHolder = (OrderGoodsAdapter.GoodsViewHolder) holder;
        final ComfireOrderInfoResponse.OrderinfoBean.GoodsinfoBean goodsinfoBean = goods.get(position);

        // The thumbnail loads through Glide with the options returned by CommonUtils.GlideImg().
        Glide.with(context)
                .load(goodsinfoBean.getThumbimage())
                .apply(com.scwang.smartrefresh.header.flyrefresh.CommonUtils.GlideImg())
                .into(goodsViewHolder.icon);


        goodsViewHolder.name.setText(goodsinfoBean.getGoods_name());
        // Each value gets a fixed label prefix; for example a number of 2 displays as "数量：X2".
        goodsViewHolder.spec.setText("规格：" + goodsinfoBean.getSpec_name());
        goodsViewHolder.num.setText("数量：X" + goodsinfoBean.getNumber());
        goodsViewHolder.price.setText("¥" + goodsinfoBean.getGoods_price());

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself; parent still
        // supplies the layout params.
        return new OrderGoodsAdapter.GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.order_list_item, parent, false));
    }

    final class GoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name, spec, num, price;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.goods_icon);
            name = itemView.findViewById(R.id.goods_name);
            spec = itemView.findViewById(R.id.spe_name);
            num = itemView.findViewById(R.id.num);
            price = itemView.findViewById(R.id.single_price);
        }
    }
}
