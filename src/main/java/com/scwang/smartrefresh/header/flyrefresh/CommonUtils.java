/*
 * Groups static helpers that keep no state of their own: the jump methods build an intent and pass
 * it through start, the dialog builders pass through createConfirmDialog, cache size and clearing
 * recurse through folders, and getBaseOrderOperationInstantce maps an order button code to a new
 * OrderOperation.
 */
package com.scwang.smartrefresh.header.flyrefresh;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.view.personalview.operation.ConfirmReceiptAction;
import com.pribero.personal.starfinder.view.personalview.operation.CommentAction;
import com.pribero.personal.starfinder.view.personalview.operation.DeleteOrderAction;
import com.pribero.personal.starfinder.view.personalview.operation.LogisticsOperation;
import com.pribero.personal.starfinder.view.personalview.operation.MergePayAction;
import com.pribero.personal.starfinder.view.personalview.operation.OrderOperation;
import com.pribero.personal.starfinder.view.personalview.operation.RemindShipAction;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * The app's own static helpers: screen jumps, Glide options, dialogs, permissions, cache and
 * small text/IO utilities. Also reached as ActivityUtils and UiUtils.
 */
public class CommonUtils {

    // ---------------------------------------------------------------- screen jumps

    /**
     * Starts the intent; when finish is true and the caller is an Activity, closes the caller.
     */
    private static void start(Context context, Intent intent, boolean finish) {
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK; finish is ignored for such a context, as there is no screen to
        // close.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void skip(Context context, Class<?> cls) {
        start(context, new Intent(context, cls), false);
    }

    public static void skipString(Context context, Class<?> cls, String key, String value) {
        start(context, new Intent(context, cls).putExtra(key, value), false);
    }

    public static void skipStrings(Context context, Class<?> cls, String[] keys, String[] values) {
        Intent intent = new Intent(context, cls);
        // Keys and values are paired by index: a values array shorter than keys throws
        // ArrayIndexOutOfBoundsException, and extra values are ignored.
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], values[i]);
        }
        start(context, intent, false);
    }

    public static void skipInteger(Context context, Class<?> cls, String key, int value) {
        skipInteger(context, cls, key, value, false);
    }

    public static void skipInteger(Context context, Class<?> cls, String key, int value, boolean finish) {
        start(context, new Intent(context, cls).putExtra(key, value), finish);
    }

    public static void skipSerializable(Context context, Class<?> cls, String key, Serializable value) {
        skipSerializable(context, cls, key, value, false);
    }

    public static void skipSerializable(Context context, Class<?> cls, String key, Serializable value, boolean finish) {
        start(context, new Intent(context, cls).putExtra(key, value), finish);
    }

    public static void skipSerializableList(Context context, Class<?> cls, String key,
                                            ArrayList<? extends Serializable> list, boolean finish) {
        start(context, new Intent(context, cls).putExtra(key, list), finish);
    }

    /**
     * Hands the value back to the screen that started this one.
     */
    public static void skipSetResult(Activity activity, Class<?> cls, String key, Serializable value,
                                     int resultCode, boolean finish) {
        // The intent names cls as its component, but setResult hands it with resultCode to the
        // caller's onActivityResult, which gets it only once this activity finishes.
        activity.setResult(resultCode, new Intent(activity, cls).putExtra(key, value));
        if (finish) {
            activity.finish();
        }
    }

    public static Serializable getSkipSerializable(Activity activity, String key) {
        // Reads from the intent that started this activity; gives null when the key is absent.
        return activity.getIntent().getSerializableExtra(key);
    }

    // ---------------------------------------------------------------- images

    public static RequestOptions GlideImg() {
        // Each call returns a new options object, with the same drawable shown while loading and
        // on failure, and the image centre-cropped to fill its view.
        return new RequestOptions()
                .placeholder(R.drawable.vp_bg_image_mr_round_edge)
                .error(R.drawable.vp_bg_image_mr_round_edge)
                .centerCrop();
    }

    public static RequestOptions GlideLargeImg() {
        return new RequestOptions()
                .placeholder(R.drawable.defulat_pic_long)
                .error(R.drawable.defulat_pic_long)
                .centerCrop();
    }

    /**
     * Store class icon by star level, as the map markers show it.
     */
    public static int getImgResource(int star) {
        // Only star levels 1 to 3 have an icon; any other value, 0 or negative included, returns
        // 0.
        switch (star) {
            case 1:
                return R.drawable.iconptb;
            case 2:
                return R.drawable.icondrdb;
            case 3:
                return R.drawable.iconmxdb;
            default:
                return 0;
        }
    }

    // ---------------------------------------------------------------- dialogs

    /**
     * A loading dialog; the caller shows and dismisses it.
     */
    public static Dialog createLogingDialog(Context context) {
        // Neither Back nor a tap outside closes it, so the caller must call dismiss itself when
        // the work ends.
        Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static Dialog createDelectAddressDialog(Context context, View.OnClickListener listener, String message) {
        // The message becomes the title, with no second line.
        return createConfirmDialog(context, listener, message, null);
    }

    public static Dialog createTipsDialog(Context context, View.OnClickListener listener, String title, String message) {
        return createConfirmDialog(context, listener, title, message);
    }

    /**
     * A dialog with a title, an optional second line and the btn_cancel / btn_sure buttons, whose
     * clicks go to the listener.
     */
    private static Dialog createConfirmDialog(Context context, View.OnClickListener listener, String title, String message) {
        Dialog dialog = new Dialog(context, R.style.BoDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delect_address, null);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(title);
        // Without a message, sub_title keeps the visibility set in the layout.
        if (message != null) {
            TextView subTitle = (TextView) view.findViewById(R.id.sub_title);
            subTitle.setText(message);
            subTitle.setVisibility(View.VISIBLE);
        }
        // Both buttons share one listener, which tells them apart by view id; nothing here
        // dismisses the dialog, so the listener has to.
        view.findViewById(R.id.btn_cancel).setOnClickListener(listener);
        view.findViewById(R.id.btn_sure).setOnClickListener(listener);
        dialog.setContentView(view);
        return dialog;
    }

    // ---------------------------------------------------------------- order operations

    /**
     * The operation for an order button: the order state for the left button, the state plus 4
     * for the right one. Codes without a button give null.
     */
    public static OrderOperation getBaseOrderOperationInstantce(int code, Context context, OrderOperation.ActionListener listener) {
        // A context that is not an Activity hands a null activity to the operation. Example: state
        // 2's right button gives 2 + 4 = 6, a RemindShipAction; state 3 gives 3 on the left
        // (LogisticsOperation) and 7 on the right (ConfirmReceiptAction). Each call returns a new
        // object.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        switch (code) {
            case 1:
                return new DeleteOrderAction(activity, listener);
            case 3:
                return new LogisticsOperation(activity, listener);
            case 5:
                return new MergePayAction(activity, listener);
            case 6:
                return new RemindShipAction(activity, listener);
            case 7:
            case 10:
                return new ConfirmReceiptAction(activity, listener);
            case 8:
            case 11:
                return new CommentAction(activity, listener);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- permissions, packages

    /**
     * True when the location permission is not granted yet.
     */
    public static boolean checkLocationPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED;
    }

    public static String getPermissionString(int requestCode) {
        switch (requestCode) {
            // Only request code 100 maps to a permission, fine location; any other code returns
            // null.
            case 100:
                return Manifest.permission.ACCESS_FINE_LOCATION;
            default:
                return null;
        }
    }

    public static boolean isInstallByRead(String packageName) {
        // Checks only whether a folder named after the package exists under /data/data, as this
        // process sees it.
        return new File("/data/data/" + packageName).exists();
    }

    public static int getAppVersionCode(Context context) {
        try {
            // Reads this app's own package info; the NameNotFoundException branch returns 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- cache

    public static long getFolderSize(File file) {
        long size = 0;
        // A null or missing path counts as 0 bytes.
        if (file == null || !file.exists()) {
            return size;
        }
        File[] files = file.listFiles();
        // listFiles gives null for a plain file, so its own length is returned. Example: a folder
        // holding a 4096-byte file and a subfolder with a 100-byte file sums to 4196.
        if (files == null) {
            return file.length();
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        // The external cache is cleared only while external storage is mounted; deleteDir returns
        // at once when getExternalCacheDir gives null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static void deleteDir(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        // Each entry is emptied first and then deleted, because a folder can only be deleted once
        // it is empty; dir itself stays, and delete results are not checked.
        if (files != null) {
            for (File f : files) {
                deleteDir(f);
                f.delete();
            }
        }
    }

    // ---------------------------------------------------------------- sizes and time

    public static float dp2px(Context context, float dp) {
        // Multiplies by the screen density: 10 dp is 27.5 px at density 2.75.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel, so 27.5 becomes 28; for negative
        // values the cast truncates toward zero, so -27.5 becomes -27.
        return (int) (dp2px(context, dp) + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Two digits, zero padded.
     */
    public static String unitFormat(long i) {
        // Only 0 to 9 get a leading zero: 7 gives "07", 42 gives "42" and -3 stays "-3".
        return i >= 0 && i < 10 ? "0" + i : "" + i;
    }

    /**
     * Seconds as hh:mm:ss.
     */
    public static String formatDateTime(long seconds) {
        // Example: 3725 gives 3725 / 3600 = 1 hour, 125 / 60 = 2 minutes and 5 seconds, so
        // "01:02:05"; hours have no cap, so 360000 gives "100:00:00".
        return unitFormat(seconds / 3600) + ":" + unitFormat(seconds % 3600 / 60) + ":" + unitFormat(seconds % 60);
    }

    // ---------------------------------------------------------------- data binding, checks, IO

    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        // Returns early when the text is the same object or equal to what is shown, so an
        // unchanged value does not call setText again.
        if (text == old || (text != null && text.equals(old))) {
            return;
        }
        view.setText(text);
    }

    public static <T> T checkNotNull(T arg, String message) {
        if (arg == null) {
            // Returns arg, so the check can wrap an expression inline.
            throw new NullPointerException(message);
        }
        return arg;
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                // Errors on close are dropped, so callers can use this in a finally block without
                // another try.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static boolean isBlank(String s) {
        // trim strips every character up to and including the space, so "  " and "\t" both count
        // as blank.
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    public static String safeString(String s) {
        return s == null ? "" : s;
    }

    public static String encode(String s) {
        try {
            // UTF-8 is always supported, so the UnsupportedEncodingException catch, an
            // IOException, only serves the compiler and would return the input unencoded.
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            return s;
        }
    }

    /**
     * The content of dirPath/fileName, or null when it cannot be read.
     */
    public static String readFile(String dirPath, String fileName) {
        File file = new File(dirPath, fileName);
        if (!file.exists()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                // A newline goes between lines but never after the last, so a file holding
                // "a\nb\n" reads as "a\nb" and an empty file gives "".
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(line);
            }
            return sb.toString();
        } catch (IOException e) {
            return null;
        } finally {
            // Runs whether reading succeeded or not; reader is still null if opening the file
            // threw, and close skips null.
            close(reader);
        }
    }

    public static Class<?> getRawClass(Type type) {
        // A plain class is returned as is and a parameterized type such as List<String> gives
        // List.class; wildcards, type variables and generic array types throw.
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return getRawClass(((ParameterizedType) type).getRawType());
        }
        throw new IllegalArgumentException("Unsupported type: " + type);
    }

    public static String getStackTraceString(Throwable t) {
        // Null gives an empty string instead of throwing.
        if (t == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
