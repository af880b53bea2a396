/*
 * Any scroll started through this scroller runs for the duration field, not for the length its
 * caller passes.
 */
package com.jalredor.viewpager.scroller;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A Scroller whose every scroll takes the set duration, so a page switch has a fixed speed.
 */
public class DurationScroller extends Scroller {
	/**
	 * Milliseconds. startScroll reads it on each call, so a new value applies to scrolls started
	 * after setDuration.
	 */
	private int duration = 500;

	public DurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
		super.startScroll(startX, startY, dx, dy, duration);
	}
}
