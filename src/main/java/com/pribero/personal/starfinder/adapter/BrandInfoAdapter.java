/*
 * Shows a brand's goods in a RecyclerView and opens the goods detail screen when a row is tapped.
 * Each row gets a thumbnail, name, brief, price and a stock indicator. The adapter keeps the
 * caller's list and changes it in place through clearGoods and addGoods, and both redraw every
 * row. storeId is fixed at construction and goes into every detail request, together with the ids
 * of the tapped row.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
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
import com.pribero.personal.starfinder.data.entry.MoreListBean;
import com.pribero.personal.starfinder.data.entry.RequestShopDetailBean;
import com.pribero.personal.starfinder.view.homeview.StarsShopDetailsActivity;

import java.util.List;

public class BrandInfoAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list object itself is kept, so changes made by clearGoods and addGoods are
     * visible to the caller as well.
     */
    List<MoreListBean.GoodsListBean> goods;
    Context context;
    String storeId;

    public BrandInfoAdapter(Context context, List<MoreListBean.GoodsListBean> goods, String store_id) {
        this.context = context;
        this.goods = goods;
        storeId = store_id;
    }

    public final void clearGoods() {
        goods.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends a further batch and redraws all rows, not only the new range; for example 10 added
     * to 20 gives getItemCount 30.
     */
    public final void addGoods(List<MoreListBean.GoodsListBean> moreGoods) {
        goods.addAll(moreGoods);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // No null check here, so the list must be non-null from construction on.
        return goods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        Glide.with(context).load(goods.get(position).thumbimage)
                .apply(CommonUtils.GlideImg())
                .into(viewHolder.imageView);
        viewHolder.titleView.setText(goods.get(position).goods_name);
        viewHolder.descView.setText(goods.get(position).brief);
        viewHolder.priceView.setText("￥" + goods.get(position).goods_price);
        // The number view is hidden only when stock is exactly 0; any other value, negative ones
        // included, shows it.
        viewHolder.numberView.setVisibility(goods.get(position).stock_inventory == 0 ? View.GONE : View.VISIBLE);
        // A new listener is set on every bind, so a recycled row never keeps the click target of
        // its previous item.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built at click time, so it reads whatever item sits at this position when the
                // row is tapped.
                RequestShopDetailBean bean = new RequestShopDetailBean();
                bean.setShoptoken(goods.get(position).shoptoken);
                bean.setStore_id(storeId);
                bean.setApply_id(goods.get(position).apply_id);
                bean.setSpec_id(goods.get(position).spec_id);
                // The request bean travels to StarsShopDetailsActivity under the key "DetailBean".
                CommonUtils.skipSerializable(context, StarsShopDetailsActivity.class,"DetailBean",bean);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_info_desc, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Looks up the six row views once per inflated row, so binding does not search the view tree
     * again.
     */
    static final class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout itemLayout;
        TextView titleView;
        TextView descView;
        TextView priceView;
        TextView numberView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ll_info_item);
            imageView = itemView.findViewById(R.id.item_imageView);
            titleView = itemView.findViewById(R.id.item_title);
            descView = itemView.findViewById(R.id.item_desc);
            priceView = itemView.findViewById(R.id.item_price);
            numberView = itemView.findViewById(R.id.item_number);
        }
    }
}
