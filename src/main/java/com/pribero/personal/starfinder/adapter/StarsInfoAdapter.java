/*
 * Binds one brand's goods into grid cells, each showing a thumbnail, name, brief, price and a
 * stock marker. Tapping a cell opens the goods detail screen with a request bean built from that
 * goods entry and the store id. The item count depends on type: 1 caps the grid at the first four
 * goods, and any other value shows them all. StarsShopAdapter creates a fresh instance for each
 * brand row and passes 1 only when that brand has at least four goods.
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
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.entry.RequestShopDetailBean;
import com.pribero.personal.starfinder.data.entry.StarsListBean.BrandGoodsBean;
import com.pribero.personal.starfinder.view.homeview.StarsShopDetailsActivity;

import static com.scwang.smartrefresh.header.flyrefresh.CommonUtils.GlideImg;
import static com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skipSerializable;

public class StarsInfoAdapter extends RecyclerView.Adapter {
    private BrandGoodsBean brandGoods;
    Context context;
    /**
     * Display mode: 1 means the capped four-cell preview, any other value means the full list.
     */
    private int type;
    String storeId;

    public StarsInfoAdapter(Context context, BrandGoodsBean brandGoods, String store_id, int type) {
        this.context = context;
        this.brandGoods = brandGoods;
        this.storeId = store_id;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // In type 1 the count is fixed at four, so onBindViewHolder's get(position) needs
        // goods_list to hold at least four entries; a shorter list would throw at position 3 or
        // earlier.
        return type == 1 ? 4 : brandGoods.goods_list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
        final BrandGoodsBean.GoodsListBean bean = brandGoods.goods_list.get(position);
        //普通商品显示
        Glide.with(context)
                .load(bean.thumbimage)
                .apply(GlideImg())
                .into(infoViewHolder.image);
        infoViewHolder.title.setText(bean.goods_name);
        infoViewHolder.desc.setText(bean.brief);
        infoViewHolder.price.setText("￥" + bean.goods_price);
        // Only a stock_inventory of exactly 0 hides the number view; any other value, negative
        // included, shows it.
        infoViewHolder.number.setVisibility(bean.stock_inventory == 0 ? View.GONE : View.VISIBLE);
        // The listener is replaced on every bind, so a recycled cell always opens the goods it
        // currently shows.
        infoViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request carries the goods' shoptoken, apply_id and spec_id plus the store id
                // this adapter was built with.
                RequestShopDetailBean detailBean = new RequestShopDetailBean();
                detailBean.setShoptoken(bean.shoptoken);
                detailBean.setStore_id(storeId);
                detailBean.setApply_id(bean.apply_id);
                detailBean.setSpec_id(bean.spec_id);
                // The bean travels under the key "DetailBean", the same key both sibling adapters
                // use for this bean type.
                skipSerializable(context, StarsShopDetailsActivity.class, "DetailBean", detailBean);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_desc, parent, false);
        return new InfoViewHolder(view);
    }

    static final class InfoViewHolder extends RecyclerView.ViewHolder {
        TextView title, desc, price, number;
        ImageView image;
        LinearLayout layout;

        public InfoViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.ll_info_item);
            image = itemView.findViewById(R.id.item_imageView);
            title = itemView.findViewById(R.id.item_title);
            desc = itemView.findViewById(R.id.item_desc);
            price = itemView.findViewById(R.id.item_price);
            number = itemView.findViewById(R.id.item_number);
        }

    }
}
