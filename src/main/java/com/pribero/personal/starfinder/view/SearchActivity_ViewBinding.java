/*
 * Wires a SearchActivity to its layout. The constructor looks up seven views by id and stores them
 * on the activity. For back, rl_search_cancel, search_type and clear_keywords it also attaches a
 * debouncing listener that calls the activity's onViewClicked. Those four views are held here too,
 * so unbind can strip their listeners after clearing the activity's fields. unbind is allowed once
 * and throws on a second call.
 */
package com.pribero.personal.starfinder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.personal.starfinder.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View backView;
  private View rlSearchCancelView;
  private View searchTypeView;
  private View clearKeywordsView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string is used only in
    // that message. The debouncing listener drops clicks that arrive before the main thread
    // re-enables it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text field, the container and the label are bound without listeners; the activity
    // attaches its own text and editor listeners to the field.
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_search_cancel, "field 'rlSearchCancel' and method 'onViewClicked'");
    target.rlSearchCancel = Utils.castView(view, R.id.rl_search_cancel, "field 'rlSearchCancel'", RelativeLayout.class);
    rlSearchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_type, "field 'search_type' and method 'onViewClicked'");
    target.search_type = Utils.castView(view, R.id.search_type, "field 'search_type'", LinearLayout.class);
    searchTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flSearchContentFrag = Utils.findRequiredViewAsType(source, R.id.fl_search_content_frag, "field 'flSearchContentFrag'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_keywords, "field 'clear_keywords' and method 'onViewClicked'");
    target.clear_keywords = Utils.castView(view, R.id.clear_keywords, "field 'clear_keywords'", ImageView.class);
    clearKeywordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_search_type = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    SearchActivity target = this.target;
    // Nulling target before clearing anything makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.etSearchContent = null;
    target.rlSearchCancel = null;
    target.search_type = null;
    target.flSearchContentFrag = null;
    target.clear_keywords = null;
    target.tv_search_type = null;

    // Removing the listeners stops later taps from calling onViewClicked after the activity's view
    // fields are nulled.
    backView.setOnClickListener(null);
    backView = null;
    rlSearchCancelView.setOnClickListener(null);
    rlSearchCancelView = null;
    searchTypeView.setOnClickListener(null);
    searchTypeView = null;
    clearKeywordsView.setOnClickListener(null);
    clearKeywordsView = null;
  }
}
