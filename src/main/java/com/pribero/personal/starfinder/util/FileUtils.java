/*
 * Static helpers for folders, the phone dialer, a package lookup, and price rounding and
 * formatting. They share no state.
 */
package com.pribero.personal.starfinder.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 文件、电话、价格等工具
 */
public final class FileUtils {

    public static void createDir(File dir) {
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * The external cache folder when storage is mounted, else the internal one.
     */
    public static File getCacheDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can still return null while storage is mounted, so the internal
        // cache is the fallback.
        return dir != null ? dir : context.getCacheDir();
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // ACTION_DIAL only fills in the dialer, and the new-task flag lets a context that is not
        // an Activity start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isWeChatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static double round(int scale, double value) {
        // Going through Double.toString makes 2.675 round to 2.68, even though the binary value
        // itself lies just below 2.675.
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String formatPrice(double price) {
        // Always gives two decimals, so 5 becomes "5.00".
        return new DecimalFormat("0.00").format(price);
    }
}
