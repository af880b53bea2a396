/*
 * Lists the products of one order in a RecyclerView, with a thumbnail, name, price, quantity and
 * specification on each row. The mode given to the constructor decides whether rows show a
 * selection checkbox: mode 1 hides it and any other value shows it. A tap on the checkbox goes to
 * ProductFlagClickListener, which flips that product's flag and calls the shared
 * OnOrderSelectionListener. A tap on the row goes to ProductDetailClickListener, which opens the
 * product page using storeId. Both listeners reach products, listener, context and storeId through
 * package-visible fields.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.entry.OrderDetialsResponse;

import java.util.List;

public class MyOrederDetailAdapter extends RecyclerView.Adapter {

    /**
     * May be null, which getItemCount treats as an empty list. ProductFlagClickListener reads it
     * by index when a checkbox is clicked.
     */
    List<OrderDetialsResponse.OrderGoodsBean.ProductBean> products;

    private final int mode;
    Context context;
    OnOrderSelectionListener listener;
    String storeId;

    /**
     * mode and storeId stay fixed for the adapter's lifetime and apply to every row.
     */
    public MyOrederDetailAdapter(Context context, List<OrderDetialsResponse.OrderGoodsBean.ProductBean> products, int mode, String storeId,OnOrderSelectionListener listener) {
        this.context = context;
        this.products = products;
        this.mode = mode;
        this.storeId = storeId;
        this.listener = listener;
    }

    public interface OnOrderSelectionListener {
        void onSelectionChanged();
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_oreder_detail, parent,false);
        return new OrderDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderDetailViewHolder orderDetailViewHolder = (OrderDetailViewHolder) holder;
        OrderDetialsResponse.OrderGoodsBean.ProductBean productBean = products.get(position);
        Glide.with(context).load(productBean.getThumbimage()).apply(CommonUtils.GlideImg()).into(orderDetailViewHolder.thumb);
        orderDetailViewHolder.nameView.setText(productBean.getGoodsname());
        orderDetailViewHolder.priceView.setText("¥" + productBean.getPrice());
        orderDetailViewHolder.numberView.setText("x" + productBean.getNumber());
        orderDetailViewHolder.specView.setText("规格：" + productBean.getSpecification());
        orderDetailViewHolder.wholeItem.setOnClickListener(new ProductDetailClickListener(this,productBean));
        // The checkbox is first made visible, then the mode check below overrides that, so its
        // final visibility depends only on mode.
        orderDetailViewHolder.checkBox.setVisibility(View.VISIBLE);
        // The listener keeps the bind-time index rather than the bean and looks the product up in
        // products when clicked.
        orderDetailViewHolder.checkBox.setOnClickListener(new ProductFlagClickListener(this,position));
        if (1 == mode) {
            orderDetailViewHolder.checkBox.setVisibility(View.GONE);
        } else {
            orderDetailViewHolder.checkBox.setVisibility(View.VISIBLE);
        }
    }

    static final class OrderDetailViewHolder extends RecyclerView.ViewHolder {

        ImageView thumb;
        TextView nameView;
        TextView priceView;
        TextView specView;
        TextView numberView;
        RelativeLayout wholeItem;
        CheckBox checkBox;


        public OrderDetailViewHolder(View itemView) {
            super(itemView);
            this.thumb = itemView.findViewById(R.id.item_order_detail_url);
            this.nameView = itemView.findViewById(R.id.item_name);
            this.priceView = itemView.findViewById(R.id.item_price);
            this.specView = itemView.findViewById(R.id.item_spec);
            this.numberView = itemView.findViewById(R.id.item_number);
            itemView.findViewById(R.id.tv_fund);
            this.wholeItem = itemView.findViewById(R.id.rl_whole_item);
            this.checkBox = itemView.findViewById(R.id.info_checkBox);
        }
    }

}
