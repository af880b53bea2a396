// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (Umeng share SDK): the platforms the app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    /**
     * Sends the same intent as WEIXIN here; the Umeng SDK posts this one to WeChat Moments.
     */
    WEIXIN_CIRCLE("com.tencent.mm");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
