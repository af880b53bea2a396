/*
 * Connects OpenGroupListActivity to the views of its inflated layout and later lets them go. The
 * constructor looks up each required view by id under source and stores it in the matching
 * activity field. It also wires the back image to the activity's no-argument onViewClicked. unbind
 * reverses all of this, so the activity's view fields are usable only between the constructor and
 * unbind.
 */
package com.pribero.personal.starfinder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pribero.personal.starfinder.R;

public class OpenGroupListActivity_ViewBinding implements Unbinder {
  private OpenGroupListActivity target;

  /**
   * Held apart from target.ivLeft so unbind can still reach the view to detach its click listener
   * after the activity field is nulled.
   */
  private View ivLeftView;

  @UiThread
  public OpenGroupListActivity_ViewBinding(final OpenGroupListActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and is the text of the error raised when
    // source has no iv_left view.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener passes a click on to doClick, which calls the activity's handler
    // with no view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each required lookup both finds and casts; a missing id or a view of another type fails here
    // during binding instead of later as a null field.
    target.tvModdle = Utils.findRequiredViewAsType(source, R.id.tv_moddle, "field 'tvModdle'", TextView.class);
    target.goodsIcon = Utils.findRequiredViewAsType(source, R.id.goods_icon, "field 'goodsIcon'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsSpec = Utils.findRequiredViewAsType(source, R.id.goods_spec, "field 'goodsSpec'", TextView.class);
    target.teamPrice = Utils.findRequiredViewAsType(source, R.id.team_price, "field 'teamPrice'", TextView.class);
    target.teamSize = Utils.findRequiredViewAsType(source, R.id.team_size, "field 'teamSize'", TextView.class);
    target.rcyAllTeam = Utils.findRequiredViewAsType(source, R.id.rcy_all_team, "field 'rcyAllTeam'", RecyclerView.class);
    target.srhLayout = Utils.findRequiredViewAsType(source, R.id.srh_layout, "field 'srhLayout'", SmartRefreshLayout.class);
    target.noTeamYet = Utils.findRequiredViewAsType(source, R.id.no_team_yet, "field 'noTeamYet'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public final void unbind() {
    OpenGroupListActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing views
    // that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvModdle = null;
    target.goodsIcon = null;
    target.goodsName = null;
    target.goodsSpec = null;
    target.teamPrice = null;
    target.teamSize = null;
    target.rcyAllTeam = null;
    target.srhLayout = null;
    target.noTeamYet = null;

    // Removing the listener drops the anonymous class's reference to the activity it captured as
    // final target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
