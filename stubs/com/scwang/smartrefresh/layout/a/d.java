// Stand-in for com.scwang.smartrefresh.layout.api.RefreshFooter (SmartRefreshLayout 1.0.x), obfuscated name.
package com.scwang.smartrefresh.layout.a;

import android.view.View;

public interface d {
    View getView();
}
