/*
 * Callers get a page view from createView, then pass it back with untyped data for the
 * implementation to cast.
 */
package com.jalredor.viewpager.item;

import android.content.Context;
import android.view.View;

/**
 * Builds the view of a banner page and fills it with that page's BannerInfo.
 */
public interface OnLoadItemViewListener {
	View createView(Context context);

	void onLoadItemView(View itemView, Object data);
}
