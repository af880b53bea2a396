/*
 * Callback for a banner click, given the item index and the full item list.
 */
package com.jalredor.viewpager.item;

import com.jalredor.viewpager.model.BannerInfo;

import java.util.ArrayList;

/**
 * 点击回调接口
 */
public interface ItemClickListener {
	void onItemClick(int position, ArrayList<BannerInfo> items);
}
