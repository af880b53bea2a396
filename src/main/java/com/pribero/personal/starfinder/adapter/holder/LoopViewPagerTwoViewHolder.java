/*
 * Binds the second page of the home screen's looping carousel: a horizontally paged strip of store
 * cards and a 'more stores' row that opens StrollNiceStoreActivity. bindStorePosters sizes the
 * ViewPager from the width that AspectLayoutHelper returns. It then installs an anonymous
 * PagerAdapter that inflates one stroll_nice_store card per poster URL and uses Glide to load that
 * URL into both of the card's images. The adapter captures the poster array, so the array's length
 * fixes the page count.
 */
package com.pribero.personal.starfinder.adapter.holder;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.pay.AspectLayoutHelper;
import com.pribero.personal.starfinder.view.StrollNiceStoreActivity;

/**
 * 首页-循环轮播中第二个ViewPager
 */
public class LoopViewPagerTwoViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout moreStoreLayout;
    private final ViewPager storeViewPager;
    private final Context context;

    public LoopViewPagerTwoViewHolder(View itemView, Context context) {
        super(itemView);
        moreStoreLayout = itemView.findViewById(R.id.more_store);
        storeViewPager = itemView.findViewById(R.id.vp_nice_store);
        this.context = context;
    }


    public final void bindStorePosters(final String[] poster) {
        // Pages are spaced m15dp apart. With an offscreen limit of 2, up to two pages on each side
        // of the current one stay attached instead of being destroyed.
        storeViewPager.setPageMargin(itemView.getResources().getDimensionPixelSize(R.dimen.m15dp));//设置距离
        storeViewPager.setOffscreenPageLimit(2);
        moreStoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.skip(context, StrollNiceStoreActivity.class);
            }
        });
        // The pager is m45dp narrower than the helper's width, and its height is 0.577 of the
        // narrowed width. For example, a 1080 px width with m45dp at 135 px gives width 945 and
        // height (int)(945*0.577)=545.
        ViewGroup.LayoutParams params = AspectLayoutHelper.createLayoutParams(context, 0, 0.577f, 1);//获取比例
        params.width = params.width - itemView.getResources().getDimensionPixelSize(R.dimen.m45dp);
        params.height = (int) (params.width * 0.577F);
        // The cast needs createLayoutParams to return LinearLayout.LayoutParams; otherwise it
        // throws ClassCastException before the left margin is set.
        LinearLayout.LayoutParams marginParams = (LinearLayout.LayoutParams) params;
        marginParams.setMargins(itemView.getResources().getDimensionPixelSize(R.dimen.m15dp), 0, 0, 0);
        storeViewPager.setLayoutParams(params);
        storeViewPager.setAdapter(new PagerAdapter() {
            // 划出屏幕后要做的事情
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
            // 创建对应索引的view
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Because the card is inflated with a null root, the layout params on its own XML
                // root are not applied when it is added to the container.
                View itemView = LayoutInflater.from(context).inflate(R.layout.stroll_nice_store,null);
                RoundedImageView civStorePoster = itemView.findViewById(R.id.civ_store_poster);
                RoundedImageView civPoster = itemView.findViewById(R.id.civ_poster);
                itemView.findViewById(R.id.store_name);
                itemView.findViewById(R.id.rate_of_comments);
                itemView.findViewById(R.id.go_to_store);
                itemView.findViewById(R.id.class_of_store);
                itemView.findViewById(R.id.rb);
                // The cover image uses the same narrowed width at a 0.34 ratio; in the 945 px
                // example its height is (int)(945*0.34)=321.
                ViewGroup.LayoutParams posterParams = AspectLayoutHelper.createLayoutParams(context, 0, 0.34F, 1);
                posterParams.width = posterParams.width - LoopViewPagerTwoViewHolder.this.itemView.getResources().getDimensionPixelSize(R.dimen.m45dp);
                posterParams.height = (int) (posterParams.width * 0.34F);
                civPoster.setLayoutParams(posterParams);
                Glide.with(context).load(poster[position]).apply(CommonUtils.GlideLargeImg()).into(civPoster);
                Glide.with(context).load(poster[position]).apply(CommonUtils.GlideLargeImg()).into(civStorePoster);
                container.addView(itemView);
                return itemView;
            }
            // 页面数量
            @Override
            public int getCount() {
                return poster.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // Identity comparison works because instantiateItem returns the inflated view
                // itself as the page key, and destroyItem removes that same view.
                return view ==o;
            }
        });
    }
    }
