// Stand-in for Umeng share SDK's obfuscated config holder com.umeng.socialize.a.b.c: d is the image cache directory.
package com.umeng.socialize.a.b;

public class c {
    public static String d;
}
