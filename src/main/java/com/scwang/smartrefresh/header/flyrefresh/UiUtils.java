package com.scwang.smartrefresh.header.flyrefresh;

/**
 * Same helpers as CommonUtils, under the name some callers use.
 */
public class UiUtils extends CommonUtils {
}
