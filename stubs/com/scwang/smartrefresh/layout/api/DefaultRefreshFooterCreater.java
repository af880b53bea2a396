// Stand-in for com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater (SmartRefreshLayout 1.0.x).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context);
}
