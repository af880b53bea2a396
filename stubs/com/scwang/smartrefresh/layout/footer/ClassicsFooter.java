// Stand-in for com.scwang.smartrefresh.layout.footer.ClassicsFooter (SmartRefreshLayout 1.0.x): a spinner shown while loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.a.d;
import com.scwang.smartrefresh.layout.b.c;

public class ClassicsFooter extends ProgressBar implements d {
    public ClassicsFooter(Context context) {
        super(context);
        setIndeterminate(true);
    }

    /** setSpinnerStyle(SpinnerStyle): this stand-in has one style only. */
    public ClassicsFooter b(c style) {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
