/*
 * Shows the products of one store in the shopping cart, as a RecyclerView nested in the
 * ShopCartAdapter row given by groupPosition. Each row toggles the product's selected flag, moves
 * its quantity between 1 and its inventory, or opens the product's detail screen. Selection
 * changes go up through updateGroupSelected, which sets the store flag and asks the outer adapter
 * to update the store total and the select-all state. Quantity changes on selected products go
 * straight to the fragment's totals, one unit price at a time. Product state lives in the
 * ProductsBean objects this adapter is given.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.entry.RequestShopDetailBean;
import com.pribero.personal.starfinder.data.entry.ShopCartListBean;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.view.homeview.StarsShopDetailsActivity;

import java.util.List;

import static com.scwang.smartrefresh.header.flyrefresh.CommonUtils.GlideImg;
import static com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skipSerializable;

final class ShopCartGoodsAdapter extends RecyclerView.Adapter {

    private List<ShopCartListBean.OrderInfoBean.ProductsBean> products;

    final Context context;

    /**
     * The outer adapter, used to reach the store entries, the store total, the select-all state
     * and the fragment.
     */
    ShopCartAdapter cartAdapter;

    /**
     * Index of this adapter's store in cartAdapter.getOrderInfos(); it must match the outer row
     * this adapter was created for.
     */
    private int groupPosition;

    public ShopCartGoodsAdapter(Context context,
                                List<ShopCartListBean.OrderInfoBean.ProductsBean> products,
                                ShopCartAdapter cartAdapter, int groupPosition) {
        this.context = context;
        this.products = products;
        this.cartAdapter = cartAdapter;
        this.groupPosition = groupPosition;
    }

    /**
     * Marks the store selected only when every product is selected. With three products and one
     * unselected, the loop stops at that product and the flag becomes false. An empty product list
     * leaves the flag true.
     */
    public final void updateGroupSelected(int position) {
        // 如果有一个没选，则不勾
        boolean isGroupSelected = true;
        for (int i = 0; i < products.size(); i++) {
            if (!products.get(i).isSelected()) {
                isGroupSelected = false;
                break;
            }
        }
        // 刷新数据
        cartAdapter.getOrderInfos().get(groupPosition).setSelected(isGroupSelected);
        // The store flag is written before this notify, so the outer rows redraw with the new
        // value; the store total and the select-all state are updated after it.
        cartAdapter.notifyDataSetChanged();
        // 更新总计
        cartAdapter.updateStoreTotal(groupPosition, false, position);
        // 更新全选按钮和总计
        cartAdapter.updateSelectAllState();
    }

    @Override
    public final int getItemCount() {
        // A null product list counts as empty.
        return products == null ? 0 : products.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ShopCartGoodsHolder goodsHolder = (ShopCartGoodsHolder) holder;
        final ShopCartListBean.OrderInfoBean.ProductsBean product = products.get(position);
        // 选择按钮
        goodsHolder.checkIcon.setImageResource(product.isSelected() ? R.drawable.select_icon : R.drawable.unselect_icon);
        Glide.with(context).load(product.thumbimage).apply(GlideImg()).into(goodsHolder.goodsImage);
        goodsHolder.goodsName.setText(product.goods_name);
        goodsHolder.specText.setText("规格：" + product.specification);
        goodsHolder.priceText.setText("¥" + product.goods_price);
        // Concatenating with an empty string passes text, so setText doesn't read the number as a
        // string resource id.
        goodsHolder.numberText.setText("" + product.number);

        goodsHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Flips the bean's flag, redraws this store's rows so the check icon changes, then
                // lets updateGroupSelected recompute the store flag and the totals.
                product.setSelected(!product.isSelected());
                ShopCartGoodsAdapter.this.notifyDataSetChanged();
                updateGroupSelected(position);
            }
        });
        goodsHolder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Quantity is capped at inventory. With inventory 3 and number 3, only the toast
                // appears. With number 2 it becomes 3, and if the product is selected the total
                // grows by one goods_price.
                if (product.number >= product.inventory) {
                    AppManager.showToast("已超过最大库存");
                } else {
                    product.number++;
                    // Only this row's text is refreshed; the bean already holds the new number, so
                    // no notify is needed for the count.
                    goodsHolder.numberText.setText("" + product.number);
                    // 如果是选中状态，增加总计
                    if (product.isSelected()) {
                        cartAdapter.getFragment().updateTotals(true, product.goods_price, 1);
                    }
                }
            }
        });
        goodsHolder.reduceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The quantity never drops below 1: at 1 a tap changes nothing, not even the
                // totals.
                if (product.number > 1) {
                    product.number--;
                    goodsHolder.numberText.setText("" + product.number);
                    // 如果是选中状态，减少总计
                    if (product.isSelected()) {
                        cartAdapter.getFragment().updateTotals(false, product.goods_price, 1);
                    }
                }
            }
        });

        goodsHolder.wholeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                RequestShopDetailBean bean = new RequestShopDetailBean();
                bean.setShoptoken(product.shoptoken);
                // The store id comes from the product itself, not from the outer adapter.
                bean.setStore_id(product.store_id);
                bean.setApply_id(product.apply_id);
                bean.setSpec_id(product.spec_id);
                skipSerializable(context, StarsShopDetailsActivity.class, "DetailBean", bean);
            }
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_shop_cart, parent, false);
        return new ShopCartGoodsAdapter.ShopCartGoodsHolder(v);
    }

    /**
     * Holds the row's views, looked up once when the row is created.
     */
    final class ShopCartGoodsHolder extends RecyclerView.ViewHolder {
        ImageView checkIcon;
        TextView reduceButton;
        TextView addButton;
        FrameLayout checkBox;
        TextView numberText;
        TextView goodsName;
        TextView priceText;
        TextView specText;
        ImageView goodsImage;
        LinearLayout wholeItem;

        public ShopCartGoodsHolder(View itemView) {
            super(itemView);
            checkIcon = itemView.findViewById(R.id.selected_btn);
            checkBox = itemView.findViewById(R.id.info_checkBox);
            goodsImage = itemView.findViewById(R.id.iv_info_imageView);
            goodsName = itemView.findViewById(R.id.tv_info_name);
            specText = itemView.findViewById(R.id.tv_info_desc);
            priceText = itemView.findViewById(R.id.tv_info_price);
            reduceButton = itemView.findViewById(R.id.tv_info_reduce);
            numberText = itemView.findViewById(R.id.tv_info_number);
            addButton = itemView.findViewById(R.id.tv_info_add);
            wholeItem = itemView.findViewById(R.id.ll_whole_item);
        }
    }
}
