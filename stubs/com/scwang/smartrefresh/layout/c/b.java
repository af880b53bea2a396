// Stand-in for com.scwang.smartrefresh.layout.listener.OnRefreshListener (SmartRefreshLayout 1.0.x), obfuscated name.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.h;

public interface b {
    /** onRefresh(RefreshLayout) */
    void a(h refreshlayout);
}
