/*
 * Shows a full-screen pager over a list of store images passed in the launching intent, opening at
 * the given position with a current/total counter. initView reads the extras and sets up the pager
 * and back arrow, and requestData fills the counter and keeps it updated on page changes.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.ImagePagerAdapter;
import com.pribero.personal.starfinder.data.entry.ShopDetailBean;
import com.pribero.personal.starfinder.selectphoto.view.PreviewPager;
import com.pribero.personal.starfinder.view.BaseActivity;

import java.util.List;

public class ImageActivity extends BaseActivity {
    @BindView(R.id.vp)
    PreviewPager vp;
    @BindView(R.id.tvsmall)
    TextView tvsmall;
    @BindView(R.id.tvbig)
    TextView tvbig;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    /**
     * Comes from the Serializable extra "imageList"; requestData needs it set, so initView must
     * have run first.
     */
    private List<ShopDetailBean.DatasBean.StoreImgBean> imageList;
    private int position;

    @Override
    public void onRefresh() {

    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    public void initView() {
        imageList = (List<ShopDetailBean.DatasBean.StoreImgBean>) getIntent().getSerializableExtra("imageList");
        // Defaults to the first image when the extra is absent.
        position = getIntent().getIntExtra("position", 0);
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, imageList, vp);
        vp.setAdapter(adapter);
        vp.setCurrentItem(position);
        // The back arrow closes the screen.
        iv_left.setOnClickListener((v) -> finish());
    }

    @Override
    public void requestData() {
        // The counter is 1-based: position 2 shows "3", with the list size as the total.
        tvsmall.setText("" + (position + 1));
        tvbig.setText("" + imageList.size());
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in step as the user swipes; the parameter shadows the field,
                // which keeps the start position.
                tvsmall.setText("" + (position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
