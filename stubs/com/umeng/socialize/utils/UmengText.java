// Stand-in for com.umeng.socialize.utils.UmengText (Umeng share SDK): log message prefixes.
package com.umeng.socialize.utils;

public final class UmengText {
    public static final String CLEAN_CACHE_ERROR = "clean cache error: ";
    public static final String FET_CACHE_PATH_ERROR = "cache path error: ";
    public static final String READ_IMAGE_ERROR = "read image error: ";
    public static final String SD_NOT_FOUNT = "sd card not found";

    private UmengText() {
    }
}
