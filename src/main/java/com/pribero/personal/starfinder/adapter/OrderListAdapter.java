/*
 * Shows a paged list of orders and picks a row holder by view type: the page-wide normalViewType
 * for ordinary goods, and type 5 for stock goods. Each holder is a BaseOrderHolder subclass that
 * binds itself through bindOrder, given the whole list and the position. The adapter keeps the
 * holder it created last, so refreshCurrentHolder can ask that holder to perform its operation,
 * and release drops the reference. The goods list is shared with the caller and changed in place
 * by addGoods and clearGoods; neither method notifies the RecyclerView.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.holder.BaseOrderHolder;
import com.pribero.personal.starfinder.adapter.holder.OrderItemHolderFour;
import com.pribero.personal.starfinder.adapter.holder.OrderItemHolderOne;
import com.pribero.personal.starfinder.adapter.holder.OrderItemHolderThree;
import com.pribero.personal.starfinder.adapter.holder.OrderItemHolderTwo;
import com.pribero.personal.starfinder.adapter.holder.OrderItemHolderZero;
import com.pribero.personal.starfinder.adapter.holder.SpotGoodsHolderZero;
import com.pribero.personal.starfinder.data.entry.OrderResponse;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final int normalViewType;
    private String tag = getClass().getSimpleName();
    private List<OrderResponse.GoodsListBean> goods;
    /**
     * Holds only the holder most recently created, not the one last bound or tapped; release sets
     * it back to null.
     */
    private BaseOrderHolder currentHolder;

    public OrderListAdapter(Context context, List<OrderResponse.GoodsListBean> goodsLists, int viewType) {
        this.goods = goodsLists;
        this.context = context;
        normalViewType = viewType;
    }

    public final List<OrderResponse.GoodsListBean> getGoods() {
        return goods;
    }

    /**
     * Appends in place, so goods must not be null. The caller has to notify the adapter afterwards
     * for the new rows to appear.
     */
    public final void addGoods(List<OrderResponse.GoodsListBean> goodsLists) {
        goods.addAll(goodsLists);
    }

    public final void clearGoods() {
        goods.clear();
    }

    public final void refreshCurrentHolder() {
        if (currentHolder != null) {
            currentHolder.performOperation();
        }
    }

    /**
     * Lets go of the holder kept for refreshCurrentHolder when the list's screen goes away.
     */
    public final void release() {
        currentHolder = null;
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Stock goods always use their own layout, whatever the page type
        if (goods.get(position).getIs_stock_goods() != 0) {
            // Example: with normalViewType 2, an order whose is_stock_goods is 1 gets type 5 and
            // SpotGoodsHolderZero, while one whose value is 0 gets type 2 and OrderItemHolderTwo.
            return 5;
        }
        return normalViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseOrderHolder baseOrderHolder = (BaseOrderHolder) holder;
        baseOrderHolder.bindOrder(goods, position, context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case inflates a new view. Types 0 to 4 share layout_store_order and type 5 uses
        // spot_goods_item. Type 2's holder is the only one built without a reference to the
        // adapter.
        switch (viewType) {
            case 0:
                currentHolder = new OrderItemHolderZero(LayoutInflater.from(context).inflate(R.layout.layout_store_order, parent, false), this, normalViewType);
                break;
            case 1:
                currentHolder = new OrderItemHolderOne(LayoutInflater.from(context).inflate(R.layout.layout_store_order, parent, false), this, normalViewType);
                break;
            case 2:
                currentHolder = new OrderItemHolderTwo(LayoutInflater.from(context).inflate(R.layout.layout_store_order, parent, false), normalViewType);
                break;
            case 3:
                currentHolder = new OrderItemHolderThree(LayoutInflater.from(context).inflate(R.layout.layout_store_order, parent, false), this, normalViewType);
                break;
            case 4:
                currentHolder = new OrderItemHolderFour(LayoutInflater.from(context).inflate(R.layout.layout_store_order, parent, false), this, normalViewType);
                break;
            case 5:
                currentHolder = new SpotGoodsHolderZero(LayoutInflater.from(context).inflate(R.layout.spot_goods_item, parent, false), this, normalViewType);
                break;
            default:
                break;
        }
        return currentHolder;
    }
}
