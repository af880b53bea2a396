/*
 * Binds search-result goods from one store into RecyclerView rows showing name, specification,
 * price, thumbnail and an in-stock label. Tapping a row builds a RequestShopDetailBean from that
 * goods entry plus the adapter's storeId. It then opens StarsShopDetailsActivity with the bean as
 * the serializable extra DetailBean. onCreateViewHolder always creates a SearchResultHolder, which
 * is what lets onBindViewHolder cast the holder it receives.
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
import com.pribero.personal.starfinder.data.entry.ResultListEntry;
import com.pribero.personal.starfinder.view.homeview.StarsShopDetailsActivity;

import java.util.List;

import static com.scwang.smartrefresh.header.flyrefresh.CommonUtils.GlideImg;
import static com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skipSerializable;

final class SearchResultAdapter extends RecyclerView.Adapter {

    final Context context;

    private final String TAG = this.getClass().getSimpleName();

    List<ResultListEntry.DatasBean.GoodsBean> goods;

    /**
     * One store id serves every row: each goods entry supplies the other detail fields, but the
     * store comes from here.
     */
    String storeId;

    public SearchResultAdapter(Context context, List<ResultListEntry.DatasBean.GoodsBean> goods, String storeId) {
        this.context = context;
        this.goods = goods;
        this.storeId = storeId;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return goods == null ? 0 : goods.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SearchResultHolder resultHolder = (SearchResultHolder) holder;
        resultHolder.nameText.setText(goods.get(position).getGoods_name());
        resultHolder.specText.setText(goods.get(position).getSpec_name());
        resultHolder.priceText.setText("¥" + goods.get(position).getGoods_price());
        Glide.with(context).load(goods.get(position).getThumbimage()).apply(GlideImg()).into(resultHolder.image);
        // The in_stock label is hidden only when stock_inventory is exactly 0; any other value,
        // including a negative one, shows it.
        resultHolder.stockText.setVisibility(goods.get(position).getStock_inventory() == 0 ? View.GONE : View.VISIBLE);
        resultHolder.wholeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The entry is read from the list when the click happens, at the position captured
                // when the row was bound.
                final ResultListEntry.DatasBean.GoodsBean good = goods.get(position);
                RequestShopDetailBean bean = new RequestShopDetailBean();
                bean.setShoptoken(good.getShoptoken());
                bean.setStore_id(storeId);
                bean.setApply_id(good.getApply_id());
                bean.setSpec_id(good.getSpec_id());
                skipSerializable(context, StarsShopDetailsActivity.class, "DetailBean", bean);
            }
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.result_list_item_item, parent, false);
        return new SearchResultHolder(v);
    }

    /**
     * Looks up the row's views once per created row, so binding only sets their content.
     */
    final class SearchResultHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView specText;
        TextView priceText;
        ImageView image;
        LinearLayout wholeItem;
        TextView stockText;

        public SearchResultHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.goods_name);
            specText = itemView.findViewById(R.id.sub_title);
            priceText = itemView.findViewById(R.id.tv_price);
            image = itemView.findViewById(R.id.goods_icon);
            wholeItem = itemView.findViewById(R.id.whole_item);
            stockText = itemView.findViewById(R.id.in_stock);
        }
    }
}
