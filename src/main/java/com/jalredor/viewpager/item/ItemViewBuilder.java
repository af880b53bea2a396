/*
 * Builds the page view used for each banner item and leaves filling it to subclasses through
 * onLoadItemView. createView is final, so every page gets the same view tree. That tree is a
 * RelativeLayout holding a full-size ImageView and a full-size CircleImageView over it with a
 * placeholder background. It also holds a corner-mark TextView at top right and a panorama mark
 * ImageView at top left, and each child is reachable by its id.
 */
package com.jalredor.viewpager.item;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalredor.viewpager.R;
import com.jalredor.viewpager.custom.CircleImageView;

/**
 * Banner item视图创建的基类
 */
public abstract class ItemViewBuilder implements OnLoadItemViewListener {
	/**
	 * Corner-mark sizes in pixels, shared by all builders and read from resources on the first
	 * createView; a width that resolves to 0 makes every call read them again.
	 */
	private static int cornerMarkWidth = 0;
	private static int cornerMarkHeight = 0;
	private static int panoramaCornerMarkWidth = 0;
	private static int panoramaCornerMarkHeight = 0;

	@Override
	public final View createView(Context context) {
		if (cornerMarkWidth == 0) {
			Resources res = context.getResources();
			cornerMarkWidth = res.getDimensionPixelOffset(R.dimen.conner_mark_w);
			cornerMarkHeight = res.getDimensionPixelOffset(R.dimen.conner_mark_h);
			panoramaCornerMarkWidth = res.getDimensionPixelOffset(R.dimen.panorama_conner_mark_w);
			panoramaCornerMarkHeight = res.getDimensionPixelOffset(R.dimen.panorama_conner_mark_h);
		}
		RelativeLayout layout = new RelativeLayout(context);
		ImageView imageView = new ImageView(context);
		imageView.setId(R.id.id_item_view_child);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		layout.addView(imageView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		CircleImageView circleView = new CircleImageView(context);
		circleView.setId(R.id.id_item_circle_image_view_child);
		circleView.setBackgroundResource(R.drawable.defulat_pic_long);
		circleView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Later children draw on top, so the circle view covers the plain image view.
		layout.addView(circleView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		TextView cornerMarkView = new TextView(context);
		cornerMarkView.setId(R.id.id_item_view_conner_mark);
		RelativeLayout.LayoutParams textLp = new RelativeLayout.LayoutParams(cornerMarkWidth, cornerMarkHeight);
		textLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		textLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layout.addView(cornerMarkView, textLp);

		// Reuses the variable for a second, separate ImageView.
		imageView = new ImageView(context);
		imageView.setId(R.id.id_item_view_conner_mark_panorama);
		textLp = new RelativeLayout.LayoutParams(panoramaCornerMarkWidth, panoramaCornerMarkHeight);
		textLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		textLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layout.addView(imageView, textLp);
		return layout;
	}
}
