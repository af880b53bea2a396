/*
 * Connects a GroupDetailsActivity to the widgets of its layout and disconnects it again. The
 * constructor finds each widget by id under the given root, casts it and stores it in the
 * activity's field. The back arrow also gets a debounced click listener that calls the activity's
 * no-argument onViewClicked. unbind nulls those fields and removes that listener, and a second
 * call throws IllegalStateException.
 */
package com.pribero.personal.starfinder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.personal.starfinder.R;

public class GroupDetailsActivity_ViewBinding implements Unbinder {
    private GroupDetailsActivity target;

    /**
     * Kept apart from the activity's ivLeft field so unbind can detach the listener after that
     * field is nulled.
     */
    private View ivLeftView;

    @UiThread
    public GroupDetailsActivity_ViewBinding(final GroupDetailsActivity target, View source) {
        this.target = target;

        target.goodsIcon = Utils.findRequiredViewAsType(source, R.id.goods_icon, "field 'goodsIcon'", ImageView.class);
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
        target.goodsSpec = Utils.findRequiredViewAsType(source, R.id.goods_spec, "field 'goodsSpec'", TextView.class);
        target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", TextView.class);
        target.groupStatement = Utils.findRequiredViewAsType(source, R.id.group_statement, "field 'groupStatement'", TextView.class);
        target.groupPrice = Utils.findRequiredViewAsType(source, R.id.group_price, "field 'groupPrice'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        View view;
        // findRequiredView throws IllegalStateException if the layout lacks iv_left. The arrow is
        // taken as a plain View so one reference fills the cast field and also gets the listener.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvModdle = Utils.findRequiredViewAsType(source, R.id.tv_moddle, "field 'tvModdle'", TextView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        GroupDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields are cleared; this is how a repeated unbind is
        // detected.
        this.target = null;

        target.goodsIcon = null;
        target.goodsName = null;
        target.goodsSpec = null;
        target.oldPrice = null;
        target.groupStatement = null;
        target.groupPrice = null;
        target.container = null;
        target.webView = null;
        target.ivLeft = null;
        target.tvModdle = null;

        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
