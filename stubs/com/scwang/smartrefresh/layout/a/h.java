// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout 1.0.x), obfuscated name.
package com.scwang.smartrefresh.layout.a;

public interface h {
    /** setPrimaryColorsId(int...) */
    h a(int... primaryColorIds);

    /** finishLoadmoreWithNoMoreData() */
    h q();
}
