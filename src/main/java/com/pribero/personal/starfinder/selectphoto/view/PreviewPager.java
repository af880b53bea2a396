/*
 * A ViewPager whose interception can be switched off, so that a child keeps the horizontal swipes
 * while setInterceptable(false) holds. Interception starts switched on.
 */
package com.pribero.personal.starfinder.selectphoto.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that leaves swipes to a zoomed page until the page reports it reached its border.
 */
public class PreviewPager extends ViewPager {

    private boolean interceptable = true;

    public PreviewPager(Context context) {
        super(context);
    }

    public PreviewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterceptable(boolean interceptable) {
        this.interceptable = interceptable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return interceptable && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
