// Stand-in for com.scwang.smartrefresh.layout.listener.OnLoadmoreListener (SmartRefreshLayout 1.0.x), obfuscated name.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.h;

public interface a {
    /** onLoadmore(RefreshLayout) */
    void b(h refreshlayout);
}
