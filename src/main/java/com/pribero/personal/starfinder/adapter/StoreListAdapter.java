/*
 * Shows store cards, each with a looping banner pager of the store's images, its name, label,
 * star-class icon, rating and distance. Banner taps open the brand list for that banner's
 * apply_id, "go to store" opens the shop detail screen with the store id, and "go to star" opens
 * the new brand list with a store-info bean. The adapter works directly on the ArrayList the
 * caller passes in. clearData and addData change that list in place without notifying the adapter,
 * so callers must trigger a refresh themselves afterwards.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalredor.viewpager.LoopViewPagerContainer;
import com.jalredor.viewpager.model.BannerInfo;
import com.jalredor.viewpager.item.ItemClickListener;
import com.jalredor.viewpager.item.ItemViewBuilder;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.entry.RequestShopDetailBean;
import com.pribero.personal.starfinder.data.entry.ShopDetailBean;
import com.pribero.personal.starfinder.data.entry.StoreListResponse;
import com.pribero.personal.starfinder.view.homeview.BrandListActivity;
import com.pribero.personal.starfinder.view.homeview.MainFragment;
import com.pribero.personal.starfinder.view.homeview.NewBrandListActivity;
import com.pribero.personal.starfinder.view.homeview.ShopDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import static com.scwang.smartrefresh.header.flyrefresh.CommonUtils.GlideLargeImg;
import static com.scwang.smartrefresh.header.flyrefresh.CommonUtils.getImgResource;
import static com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skipSerializable;
import static com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skipString;

/**
 * Describe: 商圈店铺
 */

public class StoreListAdapter extends RecyclerView.Adapter {

    /**
     * May be null, in which case getItemCount reports 0; clearData and addData need it non-null.
     */
    ArrayList<StoreListResponse.DatasBean> datas;

    final Context context;

    public StoreListAdapter(Context context, ArrayList<StoreListResponse.DatasBean> datas) {
        this.datas = datas;
        this.context = context;
    }

    public final void clearData() {
        datas.clear();
    }


    /**
     * Appends in the given order after the existing entries, with no duplicate check.
     */
    public final void addData(ArrayList<StoreListResponse.DatasBean> moreDatas) {
        datas.addAll(moreDatas);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final StoreListResponse.DatasBean bean = datas.get(position);
        List<StoreListResponse.DatasBean.BannerBean> banner = bean.getBanner();
        LoopViewPagerContainer container = holder.bannerContainer;
        // URLs are copied in the same order as getBanner(), so a pager index in the click handler
        // maps back to the same BannerBean.
        ArrayList list = new ArrayList<BannerInfo>();
        for (int i = 0; i < banner.size(); i++) {
            StoreListResponse.DatasBean.BannerBean bannerBean = banner.get(i);
            list.add(new BannerInfo(bannerBean.getImgurl()));
        }
        // With no banners, one empty-URL entry keeps the pager from being empty; the isEmpty check
        // in the click handler ignores it, which also stops index 0 from reaching
        // getBanner().get(0) on the empty list.
        if (list.size() == 0) {
            list.add(new BannerInfo(""));
        }
        container.setOnLoadItemViewListener(new ItemViewBuilder() {
            @Override
            public void onLoadItemView(View itemView, Object data) {
                // A page whose url is null is left as inflated, with no image loaded.
                if (((BannerInfo) data).url == null) {

                } else {
                    ImageView imageView = itemView.findViewById(R.id.id_item_circle_image_view_child);
                    Glide.with(context)
                            .load(((BannerInfo) data).url.toString())
                            .apply(GlideLargeImg())
                            .into(imageView);
                }
            }
        });
        container.setOnBannerItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int index, ArrayList<BannerInfo> data) {
                String link = (String) data.get(index).url;
                if (TextUtils.isEmpty(link)) {

                } else {
                    RequestShopDetailBean bean = new RequestShopDetailBean();
                    // Store and banner are read from datas at click time, using the position
                    // captured at bind and the pager's index.
                    bean.setStore_id(datas.get(position).getStore_id());
                    bean.setApply_id(datas.get(position).getBanner().get(index).getApply_id());
                    skipSerializable(context, BrandListActivity.class, "DetailBean", bean);
                }
            }
        });
        container.setLoopData(list);

        holder.storeName.setText(bean.getName());
        holder.sorts.setText(bean.getLabel());
        holder.classIcon.setImageResource(getImgResource(bean.getStar()));
        holder.ratingBar.setStar(bean.getGrade());
        // Over 1000 m the distance is shown in km rounded to two decimals: 1534 gives 1.534, then
        // round(153.4) = 153, then 1.53 km. A distance of exactly 1000 or less stays in metres.
        if (bean.getDistance() > 1000) {
            float kilometers = bean.getDistance() / (float) 1000;
            holder.distance.setText("距我" + Math.round(kilometers * 100.0f) / 100.0f + "km");
        } else {
            holder.distance.setText("距我" + bean.getDistance() + "m");
        }
        holder.goToStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipString(context, ShopDetailsActivity.class, MainFragment.STORE_SHOP_ID_EXTRA, bean.getStore_id());
            }
        });
        holder.goToStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean passed on carries only the store id, name and token; its other fields
                // keep their defaults.
                ShopDetailBean.DatasBean storeInfo = new ShopDetailBean.DatasBean();
                storeInfo.store_id = bean.getStore_id();
                storeInfo.name = bean.getName();
                storeInfo.store_token = bean.getStore_token();
                skipSerializable(context, NewBrandListActivity.class, "store_info", storeInfo);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_store_list_item, parent, false));
        return holder;
    }

    /**
     * Caches the card's views once per inflated layout so binding does no repeated lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView storeName;
        ImageView classIcon;
        com.pribero.personal.starfinder.customerview.RatingBar ratingBar;
        TextView sorts;
        TextView goToStore;
        TextView distance;
        LinearLayout goToStar;
        LoopViewPagerContainer bannerContainer;

        public ViewHolder(View view) {
            super(view);
            storeName = view.findViewById(R.id.store_name);
            classIcon = view.findViewById(R.id.iv_class);
            ratingBar = view.findViewById(R.id.rb);
            view.findViewById(R.id.comments_num);
            sorts = view.findViewById(R.id.sorts);
            goToStore = view.findViewById(R.id.go_to_store);
            view.findViewById(R.id.contentPanel);
            bannerContainer = view.findViewById(R.id.vp_container);
            distance = view.findViewById(R.id.distance);
            goToStar = view.findViewById(R.id.go_to_star);
        }
    }
}
