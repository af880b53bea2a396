/*
 * Links AllCommentsActivity's eight view fields to the views under source and clears them in
 * unbind. Only ivLeft gets a click listener, which calls the activity's no-argument onViewClicked
 * and so finishes the screen. Its View is kept in ivLeftView so unbind can detach that listener.
 * unbind may run at most once; a second call throws.
 */
package com.pribero.personal.starfinder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.customerview.RatingBar;

public class AllCommentsActivity_ViewBinding implements Unbinder {
  private AllCommentsActivity target;

  private View ivLeftView;

  @UiThread
  public AllCommentsActivity_ViewBinding(AllCommentsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_left is missing, naming the field and method in the message; castView then
    // throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Debouncing collapses rapid repeat taps into one, so a double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvModdle = Utils.findRequiredViewAsType(source, R.id.tv_moddle, "field 'tvModdle'", TextView.class);
    target.commentsNum = Utils.findRequiredViewAsType(source, R.id.comments_num, "field 'commentsNum'", TextView.class);
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", RatingBar.class);
    target.rateOfComments = Utils.findRequiredViewAsType(source, R.id.rate_of_comments, "field 'rateOfComments'", TextView.class);
    target.rcyComments = Utils.findRequiredViewAsType(source, R.id.rcy_comments, "field 'rcyComments'", RecyclerView.class);
    target.activityContainer = Utils.findRequiredViewAsType(source, R.id.activity_container, "field 'activityContainer'", FrameLayout.class);
    // refreshLayout must be a SmartRefreshLayout. The activity's callbacks null-check it because
    // unbind below sets it to null.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    AllCommentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvModdle = null;
    target.commentsNum = null;
    target.rb = null;
    target.rateOfComments = null;
    target.rcyComments = null;
    target.activityContainer = null;
    target.refreshLayout = null;

    // Detaching the listener removes the view's reference to the activity, which the anonymous
    // listener holds.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
