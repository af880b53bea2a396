/*
 * Pages through a store's images inside a PreviewPager, and each page is a PhotoPreview loaded
 * from the image's origin_image. The adapter registers itself as the border listener of every
 * page's PhotoPreview. The shared pager's swipe interception therefore follows the border state
 * that a page reported most recently.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.entry.ShopDetailBean.DatasBean.StoreImgBean;
import com.pribero.personal.starfinder.selectphoto.view.PhotoPreview;
import com.pribero.personal.starfinder.selectphoto.view.PreviewPager;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter implements PhotoPreview.OnReachBorderListener {

    private Context context;
    private PreviewPager previewPager;
    private List<StoreImgBean> shopImages;

    public ImagePagerAdapter(Context context, List<StoreImgBean> shopImages, PreviewPager previewPager) {
        this.context = context;
        this.shopImages = shopImages;
        this.previewPager = previewPager;

    }

    // Lets the pager take over swipes once the zoomed image reaches its border
    @Override
    public final void onReachBorder(boolean onBorder) {
        previewPager.setInterceptable(onBorder);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the page view that instantiateItem returned, so removing it undoes the addView
        // made there.
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        // No null check here, so shopImages must be non-null.
        return shopImages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent and then added to the container by hand, which is how
        // PagerAdapter pages are placed.
        View page = View.inflate(context, R.layout.item_image, null);
        PhotoPreview ivQR = page.findViewById(R.id.ivQR);
        // Every page reports to this adapter, and each report switches interception on the one
        // shared pager.
        ivQR.setOnReachBorderListener(this);
        Glide.with(context)
                .load(shopImages.get(position).origin_image)
                .apply(CommonUtils.GlideImg())
                .into(ivQR);
        container.addView(page);
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the page's key.
        return view == object;
    }
}
