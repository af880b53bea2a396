/*
 * Shows a store's brands, each as an image and a name. onBindViewHolder sizes the image with
 * AspectLayoutHelper, narrows it by the m30dp dimension, and loads it with Glide using the
 * GlideLargeImg options. Tapping an item builds a RequestShopDetailBean from the brand's apply_id
 * and the adapter's storeId. It then opens BrandListActivity with that bean under the key
 * "DetailBean".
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
import com.pribero.personal.starfinder.data.entry.ShopDetailBean;
import com.pribero.personal.starfinder.pay.AspectLayoutHelper;
import com.pribero.personal.starfinder.view.homeview.BrandListActivity;

import java.util.List;

public class ShopMallAdapter extends RecyclerView.Adapter {

    Context context;
    List<ShopDetailBean.DatasBean.StoreApplyBean> brands;
    /**
     * The same store id goes into every request, whichever brand is tapped.
     */
    String storeId;

    public ShopMallAdapter(Context context, List<ShopDetailBean.DatasBean.StoreApplyBean> brands, String storeId) {
        this.context = context;
        this.brands = brands;
        this.storeId = storeId;
    }

    @Override
    public int getItemCount() {
        // brands must not be null; no null check is made here.
        return brands.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BrandViewHolder brandVH = (BrandViewHolder) holder;
        // New layout params are built on each bind, so subtracting the width below does not add up
        // across rebinds.
        ViewGroup.LayoutParams layoutParams = AspectLayoutHelper.createLayoutParams(context, 0, 0.4f, 1f);
        // getDimensionPixelSize gives whole pixels, which are taken off the computed width.
        layoutParams.width -= context.getResources().getDimensionPixelSize(R.dimen.m30dp);
        brandVH.brandImage.setLayoutParams(layoutParams);
        Glide.with(context).load(brands.get(position).imgurl)
                .apply(com.scwang.smartrefresh.header.flyrefresh.CommonUtils.GlideLargeImg()).into(brandVH.brandImage);
        brandVH.brandName.setText(brands.get(position).brand_name);
        // The listener captures this bind's position and reads the brand from the list when
        // tapped.
        brandVH.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RequestShopDetailBean bean = new RequestShopDetailBean();
                bean.setApply_id(brands.get(position).apply_id);
                bean.setStore_id(storeId);
                com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skipSerializable(context, BrandListActivity.class,
                        "DetailBean", bean);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_shop_mall, parent, false);
        return new BrandViewHolder(itemView);
    }

    /**
     * Static, so it holds no reference to the adapter; the views are looked up once per inflated
     * item.
     */
    static final class BrandViewHolder extends RecyclerView.ViewHolder {
        ImageView brandImage;
        TextView brandName;
        LinearLayout itemLayout;
        public BrandViewHolder(View itemView) {
            super(itemView);
            brandImage = itemView.findViewById(R.id.title_info_imageView);
            brandName = itemView.findViewById(R.id.tv_desc);
            itemLayout = itemView.findViewById(R.id.ll_item);
        }
    }
}
