/*
 * A plain holder: one public, mutable field that the constructor sets.
 */
package com.jalredor.viewpager.model;

/**
 * One banner page: the image to show, as a URL string or any other source the item builder loads.
 */
public class BannerInfo {
	public Object url;

	public BannerInfo(Object url) {
		this.url = url;
	}
}
