/*
 * Connects FightGroupsFragment's recyclerview and srhLayout fields to views found by id under the
 * given root, and fails if either is missing or of another type. unbind clears both fields and the
 * stored target, so calling it a second time throws IllegalStateException.
 */
package com.pribero.personal.starfinder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pribero.personal.starfinder.R;
import butterknife.internal.Utils;

public class FightGroupsFragment_ViewBinding implements Unbinder {
  private FightGroupsFragment target;

  @UiThread
  public FightGroupsFragment_ViewBinding(FightGroupsFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.srhLayout = Utils.findRequiredViewAsType(source, R.id.srh_layout, "field 'srhLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FightGroupsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.recyclerview = null;
    target.srhLayout = null;
  }
}
