/*
 * Builds the top section of a page: a looping banner with a row of bar indicators, a horizontal
 * list of sort icons and an ad image, each sized through AspectLayoutHelper where set. bindData
 * turns the URL array into BannerInfo entries for the loop container, draws one indicator bar per
 * URL and highlights the bar matching the selected page. The same array is kept as sorts and feeds
 * StrollItemAdapter, so the icon list shows the banner URLs, and the ad image loads the first
 * banner entry.
 */
package com.pribero.personal.starfinder.adapter.holder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalredor.viewpager.LoopViewPagerContainer;
import com.jalredor.viewpager.custom.CircleImageView;
import com.jalredor.viewpager.item.ItemClickListener;
import com.jalredor.viewpager.item.ItemViewBuilder;
import com.jalredor.viewpager.model.BannerInfo;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.pay.AspectLayoutHelper;

import java.util.ArrayList;

/**
 * 轮播1，分类列表
 */

public class LoopViewPagerOneViewHolder extends RecyclerView.ViewHolder {
    private final LoopViewPagerContainer loopContainer;
    private final LinearLayout pointContainer;
    private final RecyclerView sortList;
    private final Context       context;
    private final ImageView     strollAd;
    /**
     * Set by bindData before StrollItemAdapter is attached; the adapter reads its length and
     * entries.
     */
    private       String[]      sorts;

    /**
     * 为圆点添加轮播图指示器
     */
    private void addIndicators(int count) {
        // Rebinding reuses the holder, so old bars are removed before new ones are added.
        if (pointContainer.getChildCount() > 0) {
            pointContainer.removeAllViews();
        }
        int m12dp = itemView.getResources().getDimensionPixelSize(R.dimen.m12dp);
        int m5dp = itemView.getResources().getDimensionPixelSize(R.dimen.m5dp);
        int m2dp = itemView.getResources().getDimensionPixelSize(R.dimen.m2dp);
        for (int i = 0; i < count; ++i) {
            TextView textView = new TextView(itemView.getContext());
            textView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout
                    .LayoutParams(m12dp, m2dp);

            // Every bar but the last gets an m5dp right margin; for 3 bars that gives two gaps.
            if (i != count - 1) {
                params.setMargins(0, 0, m5dp, 0);
            } else {
                params.setMargins(0, 0, 0, 0);
            }
            textView.setLayoutParams(params);
            // All bars start with the highlighted background; selectIndicator then greys all but
            // the chosen one.
            textView.setBackgroundResource(R.drawable.indicator_background);

            pointContainer.addView(textView);
        }
    }

    /**
     * 设置轮播图 选中的indicator
     */
    public final void selectIndicator(int selectIndex) {
        // Only the bar at selectIndex is highlighted; an index outside the bar count leaves every
        // bar grey.
        for (int i = 0; i < pointContainer.getChildCount(); i++) {
            View bar = pointContainer.getChildAt(i);
            bar.setBackgroundResource(i == selectIndex ?
                    R.drawable.indicator_background : R.drawable.indicator_gray_background);
        }
    }

    public LoopViewPagerOneViewHolder(View itemView, Context context) {
        super(itemView);
        loopContainer = itemView.findViewById(R.id.lv_container);
        pointContainer = itemView.findViewById(R.id.point_container);
        sortList = itemView.findViewById(R.id.rcy_sorts);
        strollAd = itemView.findViewById(R.id.stroll_ads);
        this.context = context;
    }

    public final void bindData(final String[] urls) {
        this.sorts = urls;
        ViewGroup.LayoutParams params = AspectLayoutHelper.createLayoutParams(context, 0, 0.405F, 1);
        loopContainer.setLayoutParams(params);

        final ArrayList<BannerInfo> list = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            list.add(new BannerInfo(urls[i]));
        }

        // An empty urls array still gives the loop container one entry; the page listener and the
        // ad image below read list for that reason.
        if (list.size() == 0) {
            list.add(new BannerInfo(""));
        }
        final LoopViewPagerOneViewHolder holder = this;
        loopContainer.setOnLoadItemViewListener(new ItemViewBuilder() {
            @Override
            public void onLoadItemView(View itemView, Object object) {
                // BannerInfo.url is an Object, so it is null-checked and turned into a String
                // before loading.
                Object imageUrl = ((BannerInfo) object).url;
                CircleImageView bannerImage = itemView.findViewById(R.id.id_item_circle_image_view_child);
                // Each banner view gets its corner radius from the m10dp dimension.
                bannerImage.setCircleRadiu(holder.itemView.getResources().getDimensionPixelSize(R.dimen.m10dp));

                if (imageUrl != null) {
                    Glide.with(context)
                            .load(imageUrl.toString())
                            .apply(com.scwang.smartrefresh.header.flyrefresh.CommonUtils.GlideLargeImg())
                            .into(bannerImage);
                }
            }
        });
        /** 轮播 滚动监听 */
        loopContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                // The loop container's page positions can exceed the banner count, so the modulo
                // folds them back; for example 3 banners and position 7 select bar 1. list always
                // has at least one entry here, so the divisor is never 0.
                int barIndex = position % list.size();
                selectIndicator(barIndex);
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }
        });
        /** 轮播点击事件 */
        loopContainer.setOnBannerItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, ArrayList<BannerInfo> urls) {

                String link = (String) urls.get(position).url;
                if (TextUtils.isEmpty(link)) {
                    return;
                }
            }
        });
        // The bar count uses urls.length rather than list.size(), so an empty array gets no bars
        // even with the placeholder entry.
        addIndicators(urls.length);
        loopContainer.setLoopData(list);
        // Called after addIndicators so the first bar stays highlighted and the rest turn grey.
        selectIndicator(0);
        // The adapter reads sorts, which was set at the start of this method.
        sortList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        sortList.setAdapter(new StrollItemAdapter());
        ViewGroup.LayoutParams adParams = AspectLayoutHelper.createLayoutParams(context, 0, 0.32f, 1);
        strollAd.setLayoutParams(adParams);

        // list.get(0) always exists because of the placeholder step above.
        Glide.with(context)
                .load(list.get(0).url.toString())
                .apply(com.scwang.smartrefresh.header.flyrefresh.CommonUtils.GlideImg())
                .into(strollAd);
        strollAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    final class StrollItemAdapter extends RecyclerView.Adapter {

        private LoopViewPagerOneViewHolder outerHolder;

        private StrollItemAdapter() {

            outerHolder = LoopViewPagerOneViewHolder.this;
        }

        @Override
        public final int getItemCount() {
            // One icon per URL in sorts, the same array the banner uses.
            return outerHolder.sorts.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates this ViewHolder type.
            ViewHolder sortHolder = ((ViewHolder) holder);
            Glide.with(outerHolder.context)
                    .load(outerHolder.sorts[position])
                    .apply(com.scwang.smartrefresh.header.flyrefresh.CommonUtils.GlideImg())
                    .into(sortHolder.icon);
            sortHolder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                }
            });
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(outerHolder.context)
                    .inflate(R.layout.just_img, parent, false));
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            public ViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.iv_sorts);
            }
        }
    }
}
