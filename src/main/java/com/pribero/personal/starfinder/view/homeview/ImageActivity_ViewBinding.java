/*
 * Binds ImageActivity's pager, the two counter texts and the back arrow by id, and unbind sets
 * them back to null. A missing view or a wrong type fails at lookup, and unbinding twice throws.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.selectphoto.view.PreviewPager;

public class ImageActivity_ViewBinding implements Unbinder{
    private ImageActivity target;

    @UiThread
    public ImageActivity_ViewBinding(ImageActivity target, View source) {
        this.target = target;
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", PreviewPager.class);
        target.tvsmall = Utils.findRequiredViewAsType(source, R.id.tvsmall, "field 'tvsmall'", TextView.class);
        target.tvbig = Utils.findRequiredViewAsType(source, R.id.tvbig, "field 'tvbig'", TextView.class);
        target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);

    }

    @Override
    @CallSuper
    public final void unbind() {
        // Copies target and clears the field first, so that a repeated call hits the null check
        // below.
        ImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp = null;
        target.tvsmall = null;
        target.tvbig = null;
        target.iv_left = null;
    }
}
