/*
 * Keeps a process-wide stack of the app's activities and provides toast helpers. Screens register
 * with addActivity and leave with removeActivity. The finish methods pick activities by exact
 * class, unlink them from the stack and then finish them, and exitApp finishes all of them before
 * asking the system to stop the package. Each toast method starts a short-lived thread whose task
 * prepares its own looper, so the methods can be called from any thread.
 */
package com.pribero.personal.starfinder.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.StarsApplication;
import com.pribero.personal.starfinder.view.IndexActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Activity管理器
 */
public class AppManager {

    /**
     * The stack is static and shared by every caller; the instance from getInstance holds no state
     * of its own.
     */
    private static Stack<Activity> activityStack = new Stack<Activity>();

    private AppManager() {
    }

    /**
     * 单一实例
     */
    static final class SingletonHolder {
        private static final AppManager instance = new AppManager();
    }

    /**
     * 获取应用管理器实例
     */
    public static AppManager getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * Does nothing when the application context is not yet set.
     */
    public static void showToast(int resId) {
        if (StarsApplication.getAppContext() != null) {
            new Thread(new ToastResTask(resId)).start();
        }

    }

    /**
     * 短暂显示Toast消息
     *
     * @param msg 消息
     */
    public static void showToast(String msg) {
        // Null or empty text, or a missing application context, shows nothing.
        if (StarsApplication.getAppContext() == null || msg == null || msg.length() == 0) {
            return;
        }
        new Thread(new ShortToastTask(msg)).start();
    }


    /**
     * 长时间显示Toast消息
     *
     * @param msg 消息
     */
    public static void showLongToast(String msg) {
        if (StarsApplication.getAppContext() == null || msg.length() == 0) {
            return;
        }
        new Thread(new LongToastTask(msg)).start();
    }

    /**
     * Builds the toast on the caller's thread: a TextView sized from dimension resources, with the
     * drawable as its background, centred on screen.
     */
    public static void showImageToast(Context context) {
        if (context != null) {
            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView tv = new TextView(context);
            tv.setBackgroundResource(R.drawable.pictcpj);
            tv.setWidth(context.getResources().getDimensionPixelSize(R.dimen.m180dp));
            tv.setHeight(context.getResources().getDimensionPixelSize(R.dimen.m107dp));
            toast.setView(tv);
            toast.show();
        }
    }

    /**
     * 添加Activity到堆栈
     */
    public static void addActivity(Activity activity) {

        // Recreates the stack if it was ever set to null; adding the same activity twice stores it
        // twice.
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
        Log.d("AppManager", "添加" + activity.getClass().getName());
    }

    /**
     * 关闭除了指定activity和IndexActivity以外的全部activity
     *
     * @param cls 指定的activity
     */
    public static void finishActivitiesExcept(Class<?> cls) {
        // Activities are collected first and finished after the loop, so anything finish triggers
        // runs after the iteration is over. Removal through the iterator keeps the loop valid.
        List<Activity> toFinish=new ArrayList<>();
        for (Iterator<Activity> iterator = activityStack.iterator(); iterator.hasNext();) {
            Activity activity = iterator.next();
            // Matches exact classes, so a subclass of cls is still finished. IndexActivity is
            // always kept here.
            if (!activity.getClass().equals(cls) && !activity.getClass().equals(IndexActivity.class)) {
                iterator.remove();
                toFinish.add(activity);
            }
        }
        for (Activity activity : toFinish) {
            if (activity != null) {
                activity.finish();
                Log.d("AppManager", "backToMainActivity 关闭" + activity.getClass().getName());
            }
        }
    }

    /**
     * 关闭除了指定activity以外的全部activity
     *
     * @param cls1, cls2- 指定的activity
     */
    public static void finishActivitiesExcept(Class<?> cls1, Class<?> cls2) {
        List<Activity> toFinish=new ArrayList<>();
        for (Iterator<Activity> iterator = activityStack.iterator(); iterator.hasNext();) {
            Activity activity = iterator.next();
            // Unlike the one-argument form, this finishes IndexActivity unless it is one of the
            // two classes.
            if (!activity.getClass().equals(cls1) && !activity.getClass().equals(cls2)) {
                iterator.remove();
                toFinish.add(activity);
            }
        }
        for (Activity activity : toFinish) {
            if (activity != null) {
                activity.finish();
                Log.d("AppManager", "backToMainActivity 关闭" + activity.getClass().getName());
            }
        }
    }


    /**
     * 移除指定的Activity
     */

    public static void removeActivity(Activity activity) {
        if (activityStack == null || activityStack.size() == 0 || activity == null) {
            return;
        }
        // Removes only the first occurrence if the activity was added twice.
        activityStack.remove(activity);
        Log.d("AppManager", "finishActivity 关闭" + activity.getClass().getName());
    }

    /**
     * 结束程序
     */
    public final void exitApp(Context context) {
        try {
            // size is read once, and the stack is not changed inside the loop, so every index
            // stays valid.
            for (int i = 0, size = activityStack.size(); i < size; i++) {
                Log.d("AppManager", "结束个数" + activityStack.size() + "将要结束" + activityStack.get(i).getClass().getName());
                if (null != activityStack.get(i)) {
                    Log.d("AppManager", "结束掉" + activityStack.get(i).getClass().getName());
                    activityStack.get(i).finish();
                }
            }
            activityStack.clear();
            // Before FROYO the older restartPackage call is used; later versions call
            // killBackgroundProcesses with the package name.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).restartPackage(context.getPackageName());
            } else {
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(context.getPackageName());
            }
        } catch (Throwable e) {
            // Any failure is only printed. Activities already finished stay finished, and the
            // stack may not have been cleared.
            e.printStackTrace();
        }
    }
}
