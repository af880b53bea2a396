/*
 * A Dialog with the CustomDialog style whose show lets subclasses build and bind their content,
 * and which ignores the back key.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.pribero.personal.starfinder.R;

public abstract class BaseDialog extends Dialog{
  protected Context context;

  public abstract View inflateView();
  public abstract void bindView(View rootView);

  public BaseDialog(Context context) {
    this(context, R.style.CustomDialog);
    this.context = context;
  }

  private BaseDialog(Context context, int themeResId) {
    super(context, R.style.CustomDialog);
    this.context = context;
  }

  @Override
  public void create() {
    super.create();
  }

  @Override
  public void show() {
    super.show();
    // Runs after super.show on every show call, so subclasses inflate and bind each time the
    // dialog is shown.
    View view = inflateView();
    bindView(view);
  }

  @Override
  public void onBackPressed() {
    // do nothing
  }
}
