// Stand-in for com.scwang.smartrefresh.layout.api.RefreshHeader (SmartRefreshLayout 1.0.x), obfuscated name.
package com.scwang.smartrefresh.layout.a;

import android.view.View;

public interface e {
    View getView();
}
