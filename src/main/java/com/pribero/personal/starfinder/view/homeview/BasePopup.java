/*
 * A PopupWindow base whose constructors inflate the subclass's getLayoutId layout as content and
 * then call onViewCreated; the four-argument form passes data to setData first and then applies
 * the given size.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopup extends PopupWindow {
  public Context context;

  public abstract int getLayoutId();
  public abstract void onViewCreated(View contentView);
  public abstract void setData(Object data);

  public BasePopup(int width, int height, Context context, Object data) {
    super(width, height);
    this.context = context;

    // Called from the super constructor, so subclass fields are not yet assigned when setData and
    // onViewCreated run.
    View content = inflateContent();
    setData(data);
    onViewCreated(content);
    setWidth(width);
    setHeight(height);
  }

  public BasePopup(Context context) {
    super(context);
    this.context = context;

    onViewCreated(inflateContent());
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  private View inflateContent() {
    View content = LayoutInflater.from(context).inflate(getLayoutId(), null);
    setContentView(content);

    return content;
  }
}
