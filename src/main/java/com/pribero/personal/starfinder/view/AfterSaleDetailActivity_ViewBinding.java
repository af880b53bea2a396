/*
 * Binds the views of AfterSaleDetailActivity's layout to its fields and sends taps on five of them
 * to onViewClicked. The constructor looks up each id in the inflated source, casts it to the
 * declared widget type and assigns it to the activity. The five clickable views are also kept
 * here, so unbind can detach their listeners after the activity's fields are cleared. unbind works
 * only once: the first call nulls every field it set, and a second call throws.
 */
package com.pribero.personal.starfinder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pribero.personal.starfinder.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AfterSaleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign of a repeated call.
   */
  private AfterSaleDetailActivity target;

  private View ivLeftView;
  private View tvObservationView;
  private View tvAnewView;
  private View llLogisticsNumberView;
  private View rlWuliuNumberView;

  /**
   * Must run on the UI thread, once per inflated view tree. A missing id, or a view of the wrong
   * class, fails here rather than later when showDetail or the click handler touches the field.
   */
  @UiThread
  public AfterSaleDetailActivity_ViewBinding(final AfterSaleDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once, cast, stored and then wired, so the field and the
    // listener share the same view instance.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Every listener forwards to onViewClicked, which switches on the view id to choose where to
    // go. The debouncing wrapper drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Display-only views are found and cast in one call, since nothing else here needs them.
    target.tvModdle = Utils.findRequiredViewAsType(source, R.id.tv_moddle, "field 'tvModdle'", TextView.class);
    target.activityContainer = Utils.findRequiredViewAsType(source, R.id.activity_container, "field 'activityContainer'", FrameLayout.class);
    target.tv_putinfo_time = Utils.findRequiredViewAsType(source, R.id.tv_putinfo_time, "field 'tv_putinfo_time'", TextView.class);
    target.tv_yes_time = Utils.findRequiredViewAsType(source, R.id.tv_yes_time, "field 'tv_yes_time'", TextView.class);
    target.ivAfterSaleImageView = Utils.findRequiredViewAsType(source, R.id.iv_after_sale_imageView, "field 'ivAfterSaleImageView'", ImageView.class);
    target.tvAfterSaleTitle = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_title, "field 'tvAfterSaleTitle'", TextView.class);
    target.tvAfterSaleSpec = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_spec, "field 'tvAfterSaleSpec'", TextView.class);
    target.tvAfterSaleNumber = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_number, "field 'tvAfterSaleNumber'", TextView.class);
    target.tvAfterSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_price, "field 'tvAfterSalePrice'", TextView.class);
    target.tvAfterSaleState = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_state, "field 'tvAfterSaleState'", TextView.class);
    target.tvAfterSaleShuoming = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_shuoming, "field 'tvAfterSaleShuoming'", TextView.class);
    target.tvAfterSaleGrayPrice = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_gray_price, "field 'tvAfterSaleGrayPrice'", TextView.class);
    target.tvAfterSaleGrayNumber = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_gray_number, "field 'tvAfterSaleGrayNumber'", TextView.class);
    target.tvAfterSaleGrayTime = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_gray_time, "field 'tvAfterSaleGrayTime'", TextView.class);
    target.tvAfterSaleMethod = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_method, "field 'tvAfterSaleMethod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_observation, "field 'tvObservation' and method 'onViewClicked'");
    target.tvObservation = Utils.castView(view, R.id.tv_observation, "field 'tvObservation'", TextView.class);
    tvObservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_anew, "field 'tvAnew' and method 'onViewClicked'");
    target.tvAnew = Utils.castView(view, R.id.tv_anew, "field 'tvAnew'", TextView.class);
    tvAnewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // These are the status panels that showDetail makes visible according to the record's type.
    target.llJujue = Utils.findRequiredViewAsType(source, R.id.ll_jujue, "field 'llJujue'", RelativeLayout.class);
    target.ll_refund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'll_refund'", LinearLayout.class);
    target.ll_putinfo = Utils.findRequiredViewAsType(source, R.id.ll_putinfo, "field 'll_putinfo'", LinearLayout.class);
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
    target.tv_r_title = Utils.findRequiredViewAsType(source, R.id.tv_r_title, "field 'tv_r_title'", TextView.class);
    target.tv_r_desc = Utils.findRequiredViewAsType(source, R.id.tv_r_desc, "field 'tv_r_desc'", TextView.class);
    // A tap on this row passes the cached refund items to the logistics list screen.
    view = Utils.findRequiredView(source, R.id.ll_logistics_number, "field 'll_logistics_number' and method 'onViewClicked'");
    target.ll_logistics_number = Utils.castView(view, R.id.ll_logistics_number, "field 'll_logistics_number'", LinearLayout.class);
    llLogisticsNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.ll_tongyi_tuihuo = Utils.findRequiredViewAsType(source, R.id.ll_tongyi_tuihuo, "", RelativeLayout.class);
    // rl_wuliu_number is both the panel revealed for type 7 and a click target that opens live
    // tracking.
    view = Utils.findRequiredView(source, R.id.rl_wuliu_number, "field 'rl_wuliu_number' and method 'onViewClicked'");
    target.rl_wuliu_number = Utils.castView(view, R.id.rl_wuliu_number, "field 'rl_wuliu_number'", RelativeLayout.class);
    rlWuliuNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tv_wuliu_number = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_number, "field 'tv_wuliu_number'", TextView.class);
    target.tv_jujue_time = Utils.findRequiredViewAsType(source, R.id.tv_jujue_time, "field 'tv_jujue_time'", TextView.class);
    target.tv_jujue_liyou = Utils.findRequiredViewAsType(source, R.id.tv_jujue_liyou, "", TextView.class);
    target.tv_shengqing_desc = Utils.findRequiredViewAsType(source, R.id.tv_shengqing_desc, "field 'tv_shengqing_desc'", TextView.class);
    target.tv_tuihuo_desc = Utils.findRequiredViewAsType(source, R.id.tv_tuihuo_desc, "", TextView.class);
    target.tv_tongyi_time = Utils.findRequiredViewAsType(source, R.id.tv_tongyi_time, "field 'tv_tongyi_time'", TextView.class);
    target.tv_chulizhong_title = Utils.findRequiredViewAsType(source, R.id.tv_chulizhong_title, "field 'tv_chulizhong_title'", TextView.class);
  }

  /**
   * Releases the activity's references to its views. A second call throws IllegalStateException
   * because the first call nulls target.
   */
  @Override
  @CallSuper
  public void unbind() {
    AfterSaleDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before any field so that the guard above holds for later calls.
    this.target = null;

    // Every field the constructor assigns is nulled here, so a field added in one place must also
    // be added in the other.
    target.ivLeft = null;
    target.tvModdle = null;
    target.activityContainer = null;
    target.tv_putinfo_time = null;
    target.tv_yes_time = null;
    target.ivAfterSaleImageView = null;
    target.tvAfterSaleTitle = null;
    target.tvAfterSaleSpec = null;
    target.tvAfterSaleNumber = null;
    target.tvAfterSalePrice = null;
    target.tvAfterSaleState = null;
    target.tvAfterSaleShuoming = null;
    target.tvAfterSaleGrayPrice = null;
    target.tvAfterSaleGrayNumber = null;
    target.tvAfterSaleGrayTime = null;
    target.tvAfterSaleMethod = null;
    target.tvObservation = null;
    target.tvAnew = null;
    target.llJujue = null;
    target.ll_refund = null;
    target.ll_putinfo = null;
    target.iv_state = null;
    target.tv_r_title = null;
    target.tv_r_desc = null;
    target.ll_logistics_number = null;
    target.ll_tongyi_tuihuo = null;
    target.rl_wuliu_number = null;
    target.tv_wuliu_number = null;
    target.tv_jujue_time = null;
    target.tv_jujue_liyou = null;
    target.tv_shengqing_desc = null;
    target.tv_tuihuo_desc = null;
    target.tv_tongyi_time = null;
    target.tv_chulizhong_title = null;

    // Listeners are detached through this object's own references, since the activity's copies
    // were just nulled.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvObservationView.setOnClickListener(null);
    tvObservationView = null;
    tvAnewView.setOnClickListener(null);
    tvAnewView = null;
    llLogisticsNumberView.setOnClickListener(null);
    llLogisticsNumberView = null;
    rlWuliuNumberView.setOnClickListener(null);
    rlWuliuNumberView = null;
  }
}
