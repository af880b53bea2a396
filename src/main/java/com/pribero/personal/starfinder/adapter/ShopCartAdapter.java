/*
 * Backs a shopping cart list in which each row is a store with a nested ShopCartGoodsAdapter over
 * that store's products. Selection flags live on the order and product beans. Totals are not
 * recalculated from scratch: each change sends only the price-times-number amount that changes to
 * NewShopCartFragment.updateTotals, with a flag for selecting or deselecting. That amount depends
 * on the current flags, so it must be computed before the flags are changed.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.entry.ShopCartListBean;
import com.pribero.personal.starfinder.view.messageview.NewShopCartFragment;

import java.util.List;

public class ShopCartAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final NewShopCartFragment fragment;
    /**
     * Holds the goods adapter from the latest bind only, and stays null until some row has been
     * bound.
     */
    ShopCartGoodsAdapter productAdapter;
    List<ShopCartListBean.OrderInfoBean> orderInfos;

    public final NewShopCartFragment getFragment() {
        return fragment;
    }

    /**
     * storePosition is an index into orderInfos; callers pass the row position. In the
     * store branch this must run before the store's flag is toggled, because it reads the old
     * flag.
     */
    public final void updateStoreTotal(int storePosition, boolean isStore, int productPosition) {
        double total = 0;
        int number = 0;
        // 如果传回来的数据是商家的状态改变，而不是商品
        if (isStore) {
            // Example: a store that is not selected, with product A (10 x 2, selected) and product
            // B (5 x 1, not selected), gives total 5 and number 1. A is already counted, so it is
            // left out.
            List<ShopCartListBean.OrderInfoBean.ProductsBean> products = orderInfos.get(storePosition).products;
            // true 代表选中; false 代表不选中
            boolean isChecked = orderInfos.get(storePosition).isSelected();
            if (isChecked) {
                for (int j = 0; j < products.size(); j++) {
                    ShopCartListBean.OrderInfoBean.ProductsBean productsBean = products.get(j);
                    total += productsBean.goods_price * productsBean.number;
                    number += productsBean.number;
                }
            } else { //新的选中的商品是减少过程，需判断当前商品选中状态
                for (int j = 0; j < products.size(); j++) {
                    ShopCartListBean.OrderInfoBean.ProductsBean productsBean = products.get(j);
                    if (!productsBean.isSelected()) {
                        total += productsBean.goods_price * productsBean.number;
                        number += productsBean.number;
                    }
                }
            }
            // The flag is true when the store is about to become selected, so the fragment adds
            // the amount; when it is false, the fragment removes the amount.
            fragment.updateTotals(!isChecked, total, number);
        } else {
            // productPosition indexes the store's product list; the store branch ignores it.
            ShopCartListBean.OrderInfoBean.ProductsBean product = orderInfos.get(storePosition).products.get(productPosition);
            {
                total += product.goods_price * product.number;
                number += product.number;
            }
            // The flag is the product's selection state at the moment of this call; the amount is
            // its price times its quantity.
            fragment.updateTotals(product.isSelected(), total, number);
        }
    }

    /**
     * Replaces the list but does not notify, so the caller must refresh the view.
     */
    public final void setOrderInfos(List<ShopCartListBean.OrderInfoBean> orderInfos) {
        this.orderInfos = orderInfos;
    }

    public ShopCartAdapter(Context context, List<ShopCartListBean.OrderInfoBean> orderInfos, NewShopCartFragment fragment) {
        this.context = context;
        this.orderInfos = orderInfos;
        this.fragment = fragment;
    }

    /**
     * 实现 点击全选时，进行全选/全不选 选中，计算价格; 没有进行异步处理; 直接对所有店铺所有商品的 选中属性 进行操作
     * @param isSelected true 代表全选，false代表全不选
     */
    public final void selectAll(boolean isSelected) {
        double total = 0;
        int number = 0;
        for (int i = 0; i < orderInfos.size(); i++) {
            ShopCartListBean.OrderInfoBean orderInfo = orderInfos.get(i);
            orderInfo.setSelected(isSelected);
            for (int j = 0; j < orderInfo.products.size(); j++) {
                ShopCartListBean.OrderInfoBean.ProductsBean productsBean = orderInfo.products.get(j);
                // Sums are taken before setSelected, so this check sees each product's previous
                // state. Selecting adds only products not yet counted; clearing removes only those
                // counted.
                if (isSelected) {
                    // 如果是全选操作
                    if (!productsBean.isSelected()) {
                        total += productsBean.goods_price * productsBean.number;
                        number += productsBean.number;
                    }
                } else if (productsBean.isSelected()) {
                    // 如果是全不选操作
                    total += productsBean.goods_price * productsBean.number;
                    number += productsBean.number;
                }
                // 更新每个商品的选中状态 true = 选中； false = 不选中
                productsBean.setSelected(isSelected);
            }
        }
        // Example: selecting all where A (10 x 2) is already selected and B (5 x 1) is not sends
        // total 5, number 1.
        fragment.updateTotals(isSelected, total, number);
        // Rebinding every row refreshes the store icons and gives each row a new goods adapter
        // over the updated flags.
        notifyDataSetChanged();
        // productAdapter is only the adapter from the latest bind; other rows get new product
        // adapters through the rebind above. It is null until some row has been bound.
        if (productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 每个商家的选中状态发生改变时，调用此方法，更新全选状态
     */
    public final void updateSelectAllState() {
        // True as soon as one store is not selected; false when every store is selected or the
        // list is empty.
        boolean hasUnselected = false;
        for (int i = 0; i < orderInfos.size(); i++) {
            ShopCartListBean.OrderInfoBean orderInfo = orderInfos.get(i);
            if (!orderInfo.isSelected()) {
                hasUnselected = true;
                break;
            }
        }
        // The value passed is hasUnselected as computed above.
        fragment.setAllSelected(hasUnselected);
    }

    public final List<ShopCartListBean.OrderInfoBean> getOrderInfos() {
        // Returns the live list, not a copy, so changes made through it affect this adapter.
        return orderInfos;
    }

    public final void clear(){
        // Empties the list in place without notifying the adapter, so the caller must refresh the
        // view.
        orderInfos.clear();
    }

    @Override
    public int getItemCount() {
        return orderInfos == null ? 0 : orderInfos.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ShopCartStoreHolder storeHolder = (ShopCartStoreHolder) holder;
        storeHolder.storeName.setText(orderInfos.get(position).storeinfo.supplier_name);
        storeHolder.productList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The store icon is set from the store's own flag, not from its products' flags.
        storeHolder.selectIcon.setImageResource(orderInfos.get(position).isSelected() ? R.drawable.select_icon : R.drawable.unselect_icon);
        // The adapter gets the row position so it can pass the store index back into
        // updateStoreTotal.
        productAdapter = new ShopCartGoodsAdapter(context, orderInfos.get(position).products, this, position);
        storeHolder.productList.setAdapter(productAdapter);
        storeHolder.selectArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs before the flags change, because updateStoreTotal reads the store's old
                // flag to decide what to add or remove.
                updateStoreTotal(position, true, 0);
                List<ShopCartListBean.OrderInfoBean.ProductsBean> products = orderInfos.get(position).products;
                // 判断商家的选中状态
                final boolean isChecked = orderInfos.get(position).isSelected();
                // 处理商家的选中状态
                orderInfos.get(position).setSelected(!isChecked);
                // Every product takes the store's new state, whatever state each had before.
                for (int j = 0; j < products.size(); j++) {
                    // 处理商品的选中状态
                    products.get(j).setSelected(!isChecked);
                }
                notifyDataSetChanged();
                updateSelectAllState();
                // productAdapter is whichever row was bound last; this row's own goods list is
                // refreshed by the rebind above.
                productAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemViews = LayoutInflater.from(context)
                .inflate(R.layout.item_shop_brand_cart, parent, false);
        return new ShopCartStoreHolder(itemViews);
    }

    /**
     * Each view is looked up once when the row is inflated.
     */
    final class ShopCartStoreHolder extends RecyclerView.ViewHolder {
        TextView storeName;
        ImageView selectIcon;
        FrameLayout selectArea;
        RecyclerView productList;

        public ShopCartStoreHolder(View itemView) {
            super(itemView);
            storeName = itemView.findViewById(R.id.store_name);
            productList = itemView.findViewById(R.id.rcy_brand_list);
            selectArea = itemView.findViewById(R.id.fl_select);
            selectIcon = itemView.findViewById(R.id.iv_selected);
        }
    }

}
