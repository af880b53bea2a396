// Stand-in for com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater (SmartRefreshLayout 1.0.x), obfuscated name.
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface b {
    /** createRefreshHeader(Context, RefreshLayout) */
    e a(Context context, h layout);
}
