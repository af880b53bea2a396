/*
 * Lists brands, each row holding a banner image, a framed brand name and a nested two-column grid
 * of that brand's goods served by a new StarsInfoAdapter. Brands with four or more goods get a
 * "see more" link and a grid capped at four cells, while smaller brands show every goods entry and
 * no link. Tapping the banner or the link opens the brand list screen with the brand's apply_id
 * and the store id. The holder's bound flag limits grid setup to once per holder, while the inner
 * adapter, banner image and listeners are reset on every bind.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.customerview.GridSpacingItemDecoration;
import com.pribero.personal.starfinder.data.entry.RequestShopDetailBean;
import com.pribero.personal.starfinder.data.entry.StarsListBean.BrandGoodsBean;
import com.pribero.personal.starfinder.pay.AspectLayoutHelper;
import com.pribero.personal.starfinder.view.homeview.BrandListActivity;

import java.util.List;

import static com.scwang.smartrefresh.header.flyrefresh.CommonUtils.GlideImg;
import static com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skipSerializable;

public class StarsShopAdapter extends RecyclerView.Adapter {
    private final String TAG = getClass().getSimpleName();

    /**
     * Scratch value overwritten at the start of each bind and read later in the same bind as the
     * inner adapter's type; it carries nothing from one row to the next.
     */
    private int showMore;
    Context context;
    List<BrandGoodsBean> brands;
    String storeId;

    public StarsShopAdapter(Context context, List<BrandGoodsBean> brands, String storeId) {
        this.context = context;
        this.brands = brands;
        this.storeId = storeId;
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ShopViewHolder shopHolder = (ShopViewHolder) holder;
        // Example: a brand with 6 goods shows the link and sets showMore to 1, so its grid holds
        // four cells; a brand with 3 goods hides the link, sets 0 and shows all 3.
        if (brands.get(position).goods_list.size() >= 4) {
            shopHolder.seeMore.setVisibility(View.VISIBLE);
            showMore = 1;
        } else {
            shopHolder.seeMore.setVisibility(View.GONE);
            showMore = 0;

        }
        // Each addItemDecoration call stacks another decoration, so without this flag a recycled
        // row would gain extra spacing on every rebind.
        if (!shopHolder.bound) {
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            shopHolder.recyclerView.setLayoutManager(manager);
            // getDimension returns pixels as a float, and the cast truncates it to whole pixels
            // for the decoration.
            int dp6 = (int) context.getResources().getDimension(R.dimen.m6dp);
            GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, dp6, true);
            shopHolder.recyclerView.addItemDecoration(decoration);
            shopHolder.bound = true;
        }
        // A new inner adapter on every bind replaces whatever goods the recycled holder showed
        // before.
        StarsInfoAdapter infoAdapter = new StarsInfoAdapter(context, brands.get(position),storeId,showMore);
        shopHolder.recyclerView.setAdapter(infoAdapter);
        shopHolder.recyclerView.setFocusableInTouchMode(false);
        ViewGroup.LayoutParams params = AspectLayoutHelper.createLayoutParams(context, 0, 0.4f, 1);
        shopHolder.banner.setLayoutParams(params);
        Glide.with(context)
                .load(brands.get(position).imgurl)
                .apply(GlideImg())
                .into(shopHolder.banner);
        shopHolder.title.setText("一 " + brands.get(position).brand_name + " 一");


        /**
         * 点击查看品牌详情---商品列表
         */
        shopHolder.seeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestShopDetailBean bean = new RequestShopDetailBean();
                // The brand is looked up in brands at click time using the position captured when
                // this row was bound.
                bean.setApply_id(brands.get(position).apply_id);
                bean.setStore_id(storeId);
                skipSerializable(context, BrandListActivity.class, "DetailBean", bean);
            }
        });
        // The banner opens the same brand list as the link, even for brands whose link is hidden.
        shopHolder.banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestShopDetailBean bean = new RequestShopDetailBean();
                bean.setApply_id(brands.get(position).apply_id);
                bean.setStore_id(storeId);
                skipSerializable(context, BrandListActivity.class, "DetailBean", bean);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_stars_info, parent, false);
        return new ShopViewHolder(view);
    }

    static final class ShopViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView seeMore;
        ImageView banner;
        RecyclerView recyclerView;
        /**
         * False for a fresh holder and set true once its grid manager and decoration are
         * installed.
         */
        boolean bound;

        public ShopViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_item_title);
            seeMore = itemView.findViewById(R.id.tv_see_more);
            banner = itemView.findViewById(R.id.iv_item_bananer);
            recyclerView = itemView.findViewById(R.id.item_recyclerView);
        }
    }
}
