/*
 * Scale falls linearly from 1 at the centre to MIN_SCALE one page away and stays there; alpha and
 * translation are never touched.
 */
package com.jalredor.viewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The centred page is full size and its neighbours are scaled down, for pagers that show the side pages.
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {
	private static final float MIN_SCALE = 0.85f;

	@Override
	public void transformPage(View page, float position) {
		// Position 0.5 or -0.5 gives 0.925.
		float scale = position < -1 || position > 1 ? MIN_SCALE : MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
		page.setScaleX(scale);
		page.setScaleY(scale);
	}
}
