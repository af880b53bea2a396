// Stand-in for com.scwang.smartrefresh.layout.constant.SpinnerStyle (SmartRefreshLayout 1.0.x), obfuscated name.
package com.scwang.smartrefresh.layout.b;

public enum c {
    Translate$11f5199e
}
