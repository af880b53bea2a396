/*
 * Fills and clears HomeFragment's ButterKnife view fields. The constructor looks up the indicator,
 * bottom bar, stop icon and container in the inflated view by id, and unbind sets each of them
 * back to null.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribero.personal.starfinder.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with an exception naming the field if the view is missing
        // or is of another type.
        target.indicator = Utils.findRequiredViewAsType(source,R.id.indicator,"field 'indicator'", FragmentIndicator.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.stop_service = Utils.findRequiredViewAsType(source, R.id.stop_service, "field 'stop_service'", ImageView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator = null;
        target.rlBottom = null;
        target.stop_service = null;
        target.container = null;
    }
}
