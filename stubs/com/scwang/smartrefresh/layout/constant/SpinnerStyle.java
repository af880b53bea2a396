// Stand-in for com.scwang.smartrefresh.layout.constant.SpinnerStyle (SmartRefreshLayout 1.0.x).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /**
     * Only Translate exists here; the library also has Scale, FixedBehind, FixedFront and
     * MatchLayout.
     */
    Translate
}
