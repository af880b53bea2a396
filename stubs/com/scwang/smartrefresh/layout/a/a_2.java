// Stand-in for com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater (SmartRefreshLayout 1.0.x), obfuscated name.
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface a_2 {
    /** createRefreshFooter(Context) */
    d a(Context context);
}
