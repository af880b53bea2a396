/*
 * Binds views from AfterSaleActivity's inflated layout to the activity's fields and sends clicks
 * from six of them to its single onViewClicked handler. The constructor looks up each id in the
 * source view, casts it to the declared widget type and stores it on the target. For clickable
 * views it also keeps its own reference, so unbind can detach the listener later. unbind may run
 * only once; afterwards both the activity's view fields and this object's references are null.
 */
package com.pribero.personal.starfinder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pribero.personal.starfinder.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AfterSaleActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks this binding as already released, and unbind checks
   * for that first.
   */
  private AfterSaleActivity target;

  /**
   * Clickable views are kept here as well as on the target because unbind clears the target's
   * fields before it removes listeners. It needs these references to reach the views.
   */
  private View ivLeftView;
  private View tvSubmitView;
  private View storePhotoAddView;
  private View rlShuoMingView;
  private View tvTuikuanView;
  private View tvTuikanAndtuiHuoView;

  /**
   * Runs once per inflated layout on the UI thread. Each required lookup fails at once if its id
   * is missing, and the quoted description names the field and method in that error message.
   * castView likewise fails if the view is not the declared class.
   */
  @UiThread
  public AfterSaleActivity_ViewBinding(final AfterSaleActivity target, View source) {
    this.target = target;

    View view;
    // This view is both stored in a field and wired as a click source, so it is fetched once with
    // findRequiredView and then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops rapid repeated taps. Every clickable view forwards to the
    // same onViewClicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Views with no click method are fetched and cast in one step, and no reference to them is
    // kept here.
    target.tvModdle = Utils.findRequiredViewAsType(source, R.id.tv_moddle, "field 'tvModdle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.store_photo_recycler = Utils.findRequiredViewAsType(source, R.id.store_photo_recycler, "field 'store_photo_recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.store_photo_add, "field 'store_photo_add' and method 'onViewClicked'");
    target.store_photo_add = Utils.castView(view, R.id.store_photo_add, "field 'store_photo_add'", ImageView.class);
    storePhotoAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shuoMing, "field 'rl_shuoMing' and method 'onViewClicked'");
    target.rl_shuoMing = Utils.castView(view, R.id.rl_shuoMing, "field 'rl_shuoMing'", RelativeLayout.class);
    rlShuoMingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.activityContainer = Utils.findRequiredViewAsType(source, R.id.activity_container, "field 'activityContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tuikuan, "field 'tv_tuikuan' and method 'onViewClicked'");
    target.tv_tuikuan = Utils.castView(view, R.id.tv_tuikuan, "field 'tv_tuikuan'", TextView.class);
    tvTuikuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuikanAndtuiHuo, "field 'tv_tuikanAndtuiHuo' and method 'onViewClicked'");
    target.tv_tuikanAndtuiHuo = Utils.castView(view, R.id.tv_tuikanAndtuiHuo, "field 'tv_tuikanAndtuiHuo'", TextView.class);
    tvTuikanAndtuiHuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.ed_shuoming = Utils.findRequiredViewAsType(source, R.id.ed_shuoming, "field 'ed_shuoming'", EditText.class);
    target.tv_all_price = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tv_all_price'", TextView.class);
    target.ll_addView = Utils.findRequiredViewAsType(source, R.id.ll_addView, "field 'll_addView'", LinearLayout.class);
  }

  /**
   * Releases the activity's references to its views. A second call throws IllegalStateException
   * because the first call nulls target.
   */
  @Override
  @CallSuper
  public void unbind() {
    AfterSaleActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before anything else keeps the double-call check valid even if a later step
    // throws.
    this.target = null;

    target.ivLeft = null;
    target.tvModdle = null;
    target.tv_submit = null;
    target.store_photo_recycler = null;
    target.store_photo_add = null;
    target.searchBar = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rl_shuoMing = null;
    target.activityContainer = null;
    target.tv_tuikuan = null;
    target.tv_tuikanAndtuiHuo = null;
    target.ed_shuoming = null;
    target.tv_all_price = null;
    target.ll_addView = null;

    // Listeners are removed through the references kept in this object, since the target's fields
    // were nulled above. Each reference is then dropped as well.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    storePhotoAddView.setOnClickListener(null);
    storePhotoAddView = null;
    rlShuoMingView.setOnClickListener(null);
    rlShuoMingView = null;
    tvTuikuanView.setOnClickListener(null);
    tvTuikuanView = null;
    tvTuikanAndtuiHuoView.setOnClickListener(null);
    tvTuikanAndtuiHuoView = null;
  }
}
