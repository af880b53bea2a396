// Stand-in for com.scwang.smartrefresh.layout.footer.ClassicsFooter (SmartRefreshLayout 1.0.x): a spinner shown while loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Only a spinner here; the library's footer also shows an arrow and a status text.
 */
public class ClassicsFooter extends ProgressBar implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
        setIndeterminate(true);
    }

    /** This stand-in has one style only. */
    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
