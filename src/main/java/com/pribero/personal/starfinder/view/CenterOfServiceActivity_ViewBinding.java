/*
 * Binds CenterOfServiceActivity's views and clicks. The constructor looks up each required view in
 * source and assigns it to the activity's field. For the four clickable views it also keeps the
 * view and sets a DebouncingOnClickListener that forwards to onViewClicked: the three rows go to
 * the View overload, the back arrow to the no-argument one. unbind reverses this once, nulling the
 * fields and removing the listeners; a second call throws IllegalStateException.
 */
package com.pribero.personal.starfinder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.personal.starfinder.R;

public class CenterOfServiceActivity_ViewBinding implements Unbinder {
    private CenterOfServiceActivity target;

    /**
     * The clickable views are kept here only so unbind can remove their listeners.
     */
    private View ivLeftView;
    private View connectServiceView;
    private View feedBackView;
    private View feedDptView;

    @UiThread
    public CenterOfServiceActivity_ViewBinding(final CenterOfServiceActivity target, View source) {
        this.target = target;

        // Throws with the quoted description if the id is missing from source or the view has
        // another type.
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.connect_service, "field 'connectService' and method 'onViewClicked'");
        target.connectService = Utils.castView(view, R.id.connect_service, "field 'connectService'", LinearLayout.class);
        connectServiceView = view;
        // The debouncing listener ignores further clicks until it has been reset on the main
        // thread, so rapid repeat taps run the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.feed_back, "field 'feedBack' and method 'onViewClicked'");
        target.feedBack = Utils.castView(view, R.id.feed_back, "field 'feedBack'", LinearLayout.class);
        feedBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.feed_dpt, "field 'feed_dpt' and method 'onViewClicked'");
        target.feed_dpt = Utils.castView(view, R.id.feed_dpt, "field 'feed_dpt'", LinearLayout.class);
        feedDptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvModdle = Utils.findRequiredViewAsType(source, R.id.tv_moddle, "field 'tvModdle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The back arrow maps to the no-argument overload, which finishes the activity.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CenterOfServiceActivity target = this.target;
        // target doubles as the bound flag. It is cleared first, so a repeated unbind fails here
        // before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.connectService = null;
        target.feedBack = null;
        target.feed_dpt = null;
        target.tvModdle = null;
        target.ivLeft = null;

        // Listeners are removed so the views no longer hold callbacks into the activity.
        connectServiceView.setOnClickListener(null);
        connectServiceView = null;
        feedBackView.setOnClickListener(null);
        feedBackView = null;
        feedDptView.setOnClickListener(null);
        feedDptView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
