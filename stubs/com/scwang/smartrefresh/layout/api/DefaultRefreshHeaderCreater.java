// Stand-in for com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater (SmartRefreshLayout 1.0.x).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
