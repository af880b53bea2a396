package com.scwang.smartrefresh.header.flyrefresh;

/**
 * Same helpers as a_2, under the name some callers use.
 */
public class a extends a_2 {
}
