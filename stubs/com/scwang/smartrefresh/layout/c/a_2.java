// Stand-in for com.scwang.smartrefresh.layout.listener.OnLoadmoreListener under its second decompiled name (same as c.a).
package com.scwang.smartrefresh.layout.c;

public interface a_2 extends a {
}
