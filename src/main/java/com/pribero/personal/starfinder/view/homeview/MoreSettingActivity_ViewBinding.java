/*
 * Connects MoreSettingActivity to its layout. The constructor finds each view by id in source,
 * casts it into the matching target field, and gives the six clickable views a
 * DebouncingOnClickListener that forwards to target.onViewClicked. It keeps the target and those
 * six views so that unbind can later null the fields and remove the listeners. unbind may run only
 * once; a second call throws IllegalStateException.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.personal.starfinder.R;

public class MoreSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  private MoreSettingActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the five view fields below
   * serve the same purpose.
   */
  private View ivLeftView;
  private View alterPasswordView;
  private View rlCacheView;
  private View rlAboutView;
  private View updatePhoneNumView;
  private View tvQuitView;

  /**
   * Must run on the UI thread. The find and cast helpers fail, using the given description text,
   * when an id is missing from source or has the wrong type.
   */
  @UiThread
  public MoreSettingActivity_ViewBinding(final MoreSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Debouncing ignores rapid repeat taps, so one press reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvModdle, tvCache and tvPackageName get no listener, so no view reference is kept for them.
    target.tvModdle = Utils.findRequiredViewAsType(source, R.id.tv_moddle, "field 'tvModdle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alter_password, "field 'alterPassword' and method 'onViewClicked'");
    target.alterPassword = Utils.castView(view, R.id.alter_password, "field 'alterPassword'", RelativeLayout.class);
    alterPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cache, "field 'rlCache' and method 'onViewClicked'");
    target.rlCache = Utils.castView(view, R.id.rl_cache, "field 'rlCache'", RelativeLayout.class);
    rlCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_phone_num, "field 'update_phone_num' and method 'onViewClicked'");
    target.update_phone_num = Utils.castView(view, R.id.update_phone_num, "field 'update_phone_num'", RelativeLayout.class);
    updatePhoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
    target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
    tvQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tv_packageName, "field 'tvPackageName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreSettingActivity target = this.target;
    // Stops a second unbind, which would otherwise reach the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvModdle = null;
    target.alterPassword = null;
    target.tvCache = null;
    target.rlCache = null;
    target.rlAbout = null;
    target.update_phone_num = null;
    target.tvQuit = null;
    target.tvPackageName = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    alterPasswordView.setOnClickListener(null);
    alterPasswordView = null;
    rlCacheView.setOnClickListener(null);
    rlCacheView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    updatePhoneNumView.setOnClickListener(null);
    updatePhoneNumView = null;
    tvQuitView.setOnClickListener(null);
    tvQuitView = null;
  }
}
