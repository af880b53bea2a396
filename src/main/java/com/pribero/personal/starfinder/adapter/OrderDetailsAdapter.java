/*
 * Shows the goods inside one order as RecyclerView rows, each with an icon, name, price,
 * specification and quantity. The order-level values given to the constructor (orderState,
 * orderPage and position) are not shown on the rows. OrderDetailClickListener reads them instead;
 * the adapter attaches it to every row, and it forwards these values to the order detail screen.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.entry.OrderResponse;

import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter {

    private String tag = getClass().getSimpleName();

    private List<OrderResponse.GoodsListBean.OrderinfoBean> orders;
    /**
     * Package-visible so that OrderDetailClickListener can read these fields. context must be an
     * Activity, because that listener casts it.
     */
    final Context context;
    final String orderState;
    int orderPage;
    /**
     * Set once at construction. Inside onBindViewHolder it is shadowed by the row-index parameter
     * of the same name.
     */
    int position;

    public OrderDetailsAdapter(Context context, List<OrderResponse.GoodsListBean.OrderinfoBean> orders, String orderState, int orderPage, int position) {
        this.orders = orders;
        this.context = context;
        this.orderState = orderState;
        this.orderPage = orderPage;
        this.position = position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sale_detail, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        OrderResponse.GoodsListBean.OrderinfoBean orderinfoBean = orders.get(position);
        Glide.with(context).load(orderinfoBean.getThumbimage()).apply(CommonUtils.GlideImg()).into(viewHolder.icon);
        viewHolder.nameView.setText(orderinfoBean.getGoodsname());
        viewHolder.priceView.setText("¥" + orderinfoBean.getPrice());
        viewHolder.specView.setText("规格：" + orderinfoBean.getSpecification());
        viewHolder.numberView.setText("数量：x" + orderinfoBean.getNumber());
        // A new listener on each bind ties the row to the bean now shown, since holders are
        // recycled.
        viewHolder.wholeItem.setOnClickListener(new OrderDetailClickListener(this,orderinfoBean));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView icon;
        TextView priceView;
        TextView specView;
        TextView numberView;
        RelativeLayout wholeItem;

        public ViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.goods_name);
            this.icon = itemView.findViewById(R.id.goods_icon);
            this.priceView = itemView.findViewById(R.id.goods_price);
            this.specView = itemView.findViewById(R.id.goods_param_spec);
            this.numberView = itemView.findViewById(R.id.goods_number);
            this.wholeItem = itemView.findViewById(R.id.rl_orederDetail);
        }
    }
}
