/*
 * Shows a brand section: a tabbed ViewPager whose pages are titled from brandNames, a background
 * image that follows the selected page, and a "more" row that opens MoreSortsActivity. bindBrands
 * installs a BrandPagerAdapter, links the tabs to it, loads the first background and attaches a
 * page listener that swaps the background with alpha animations. Each page inflates a grid whose
 * BrandGridAdapter draws up to eight images from the same brands array, so all pages show the same
 * images.
 */
package com.pribero.personal.starfinder.adapter.holder;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.customerview.MyGridView;
import com.pribero.personal.starfinder.view.MoreSortsActivity;

/**
 * 品牌和更多
 */

public class LoopViewPagerFourViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final Context context;
    private final RoundedImageView brandBg;
    private final TabLayout        tabLayout;
    private final LinearLayout     moreBrand;
    private final ViewPager        viewPager;
    /**
     * tab名称
     */
    private       String[]         brandNames = new String[]{"营养健康", "滋补养生", "美妆美体", "保健器械"};

    public LoopViewPagerFourViewHolder(View itemView, Context context) {
        super(itemView);
        brandBg = itemView.findViewById(R.id.civ_brand_bg);
        itemView.findViewById(R.id.more_brand);
        tabLayout = itemView.findViewById(R.id.tab_layout);
        moreBrand = itemView.findViewById(R.id.ll_more_brand);
        viewPager = itemView.findViewById(R.id.vp_brand);
        this.context = context;
    }

    public final void bindBrands(final String[] brands) {
        viewPager.setAdapter(new BrandPagerAdapter(brands));
        // setupWithViewPager builds the tabs from the adapter's getPageTitle, so the adapter has
        // to be set first.
        tabLayout.setupWithViewPager(viewPager);
        moreBrand.setOnClickListener(this);
        // The background starts from brands[0], matching page 0, which shows first once the
        // adapter is set.
        Glide.with(context)
                .load(brands[0])
                .apply(com.scwang.smartrefresh.header.flyrefresh.CommonUtils.GlideImg())
                .into(brandBg);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public final void onPageSelected(int position) {

                Animation animation = new AlphaAnimation(1.0f, 0.0f);
                animation.setDuration(1000);//设置动画持续时间
                animation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
                brandBg.setAnimation(animation);
                brandBg.startAnimation(animation);

                // position runs from 0 to 3 across the four tabs, so this reads the first four
                // brands entries.
                Glide.with(context)
                        .load(brands[position])
                        .apply(com.scwang.smartrefresh.header.flyrefresh.CommonUtils.GlideImg())
                        .into(brandBg);
                // Starting this on the same view replaces the fade-out begun above, since
                // startAnimation swaps the view's current animation; setFillAfter keeps the final
                // alpha of 1 once the 1000 ms run ends.
                Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                fadeIn.setDuration(1000);//设置动画持续时间
                fadeIn.setFillAfter(true);//动画执行完后是否停留在执行完的状态
                brandBg.setAnimation(fadeIn);
                brandBg.startAnimation(fadeIn);

            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the more-brand row has this holder as its listener, so other ids fall through with
        // no action.
        switch (v.getId()) {
            case R.id.ll_more_brand:
                com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skip(context, MoreSortsActivity.class);
                break;
        }
    }

    final class BrandPagerAdapter extends PagerAdapter {
        private final String[] brands;

        public BrandPagerAdapter(String[] brands) {
            this.brands = brands;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added and returned as the page's key.
            container.removeView(((View) object));
        }

        @Override
        public final int getCount() {
            // The page count follows the tab names, not brands.length.
            return brandNames.length;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return brandNames[position];
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {

            // With a null root the layout's own root layout attributes are dropped, and
            // container.addView below gives the page default params.
            View view = LayoutInflater.from(context).inflate(R.layout.just_grid_view, null);
            MyGridView gridView = view.findViewById(R.id.gv_brand);
            // Every page gets a grid over the same brands array, whatever its position.
            gridView.setAdapter(new BrandGridAdapter());
            container.addView(view);
            return view;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        final class BrandGridAdapter extends BaseAdapter {
            private BrandPagerAdapter pagerAdapter;

            private BrandGridAdapter() {
                pagerAdapter = BrandPagerAdapter.this;
            }

            @Override
            public final int getCount() {
                // Caps each grid at eight cells; for example 10 brands show the first 8.
                return pagerAdapter.brands.length <= 8 ? pagerAdapter.brands.length : 8;
            }

            @Override
            public final Object getItem(int position) {
                return null;
            }

            @Override
            public final long getItemId(int position) {
                return 0;
            }

            @Override
            public final View getView(int position, View convertView, ViewGroup parent) {
                // This new holder is kept only when a view is inflated; a recycled view brings its
                // holder from its tag.
                BrandHolder holder = new BrandHolder();
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.just_img1, parent, false);
                    holder.brandImage = convertView.findViewById(R.id.iv_brand);

                    convertView.setTag(holder);
                } else {
                    holder = (BrandHolder) convertView.getTag();
                }
                Glide.with(context)
                        .load(pagerAdapter.brands[position])
                        .apply(com.scwang.smartrefresh.header.flyrefresh.CommonUtils.GlideImg())
                        .into(holder.brandImage);
                return convertView;
            }

            final class BrandHolder {
                ImageView brandImage;
            }
        }
    }
}
