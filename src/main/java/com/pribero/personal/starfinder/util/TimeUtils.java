/*
 * Formats a timestamp given in seconds, using the default time zone and locale.
 */
package com.pribero.personal.starfinder.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public final class TimeUtils {

    /**
     * A time in Unix seconds as yyyy-MM-dd HH:mm:ss; text that is not a number comes back as it is.
     */
    public static String formatTime(String seconds) {
        // The seconds are multiplied by 1000 for Date. The catch handles the NumberFormatException
        // from bad text and the NullPointerException from null, which is returned as it is.
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .format(new Date(Long.parseLong(seconds.trim()) * 1000L));
        } catch (RuntimeException e) {
            return seconds;
        }
    }
}
