/*
 * Connects a RegisterActivity to its layout. The constructor finds each required view by id, casts
 * it to the field's type and stores it on the activity. For the five tappable views it also
 * attaches a listener that forwards the click to the activity's onViewClicked. Those five views
 * are kept in this object's own fields, so unbind can still detach their listeners after the
 * activity's fields are cleared. unbind may run once; a second call throws.
 */
package com.pribero.personal.starfinder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.personal.starfinder.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * These hold the clickable views themselves, apart from the activity's fields, so unbind can
   * reach them to remove their listeners.
   */
  private View backView;
  private View inputAccountView;
  private View inputAuthcodeView;
  private View getAuthcodeView;
  private View nextStepView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string is
    // used only in that error message. A DebouncingOnClickListener ignores clicks that arrive
    // before the main thread re-enables it, so a quick double tap reaches onViewClicked once.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two input fields share the buttons' click handler, so onViewClicked has to tell all five
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.input_account, "field 'inputAccount' and method 'onViewClicked'");
    target.inputAccount = Utils.castView(view, R.id.input_account, "field 'inputAccount'", EditText.class);
    inputAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_authcode, "field 'inputAuthcode' and method 'onViewClicked'");
    target.inputAuthcode = Utils.castView(view, R.id.input_authcode, "field 'inputAuthcode'", EditText.class);
    inputAuthcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_authcode, "field 'getAuthcode' and method 'onViewClicked'");
    target.getAuthcode = Utils.castView(view, R.id.get_authcode, "field 'getAuthcode'", TextView.class);
    getAuthcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", TextView.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get no listener, so no separate reference is kept for unbind.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.llInputPassword = Utils.findRequiredViewAsType(source, R.id.ll_input_password, "field 'llInputPassword'", LinearLayout.class);
    target.vv = Utils.findRequiredView(source, R.id.vv, "field 'vv'");
  }

  @Override
  @CallSuper
  public final void unbind() {
    // The target is copied and the field nulled before anything else is cleared, so any later
    // unbind call hits the guard and throws IllegalStateException.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.inputAccount = null;
    target.inputAuthcode = null;
    target.getAuthcode = null;
    target.nextStep = null;
    target.title = null;
    target.llInputPassword = null;
    target.vv = null;

    // Each listener is removed so that a later tap cannot call onViewClicked on an activity whose
    // view fields are already null.
    backView.setOnClickListener(null);
    backView = null;
    inputAccountView.setOnClickListener(null);
    inputAccountView = null;
    inputAuthcodeView.setOnClickListener(null);
    inputAuthcodeView = null;
    getAuthcodeView.setOnClickListener(null);
    getAuthcodeView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
