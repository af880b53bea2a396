/*
 * Sets up process-wide state when the app starts: refresh header and footer defaults for every
 * SmartRefreshLayout, the Umeng SDK, the share manager, and a static handle to the application. It
 * also keeps a list of live activities so they can all be finished together. The static block runs
 * when the class loads, before onCreate, so any layout created later already gets these defaults.
 * getInstance and getAppContext return null until onCreate has run.
 */
package com.pribero.personal.starfinder;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.umeng.commonsdk.UMConfigure;
import com.pribero.personal.starfinder.share.ShareManager;

import java.util.ArrayList;
import java.util.List;

public class StarsApplication extends Application {
    /**
     * Activities registered through addActivity; it never holds a null or the same activity twice.
     */
    private List<Activity> activities = new ArrayList<Activity>();


    public static StarsApplication getInstance() {
        return instance;
    }

    private static StarsApplication instance;

    public static Context getAppContext() {
        return instance;
    }

    static {
        //设置全局的Header构建器

        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(new int[]{R.color.white, android.R.color.tertiary_text_light});//设置指示器的背景颜色和箭头的颜色
                return new MaterialHeader(context);//返回一个Material风格的Header

            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context) {
                //指定为经典Footer
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the first instance is kept, so a later call never replaces it.
        if (instance == null) instance = this;
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        // Runs after the Umeng calls above, so the share manager starts with the SDK already
        // configured.
        ShareManager.getInstance().init(this);
    }

    // 添加Activity到容器中
    public final void addActivity (Activity activity) {
        if (activity != null && !this.activities.contains(activity)) {
            this.activities.add(activity);
        }
    }

    // 从容器中移除已销毁的Activity
    public final void removeActivity(Activity activity) {
        this.activities.remove(activity);
    }

    // 遍历所有Activity并finish
    public final void finishAllActivities() {
        // Calls finish on each registered activity in list order; the clear below then empties the
        // list, so a later removeActivity for one of them finds nothing and changes nothing.
        for (int i = 0; i < this.activities.size(); i++) {
            this.activities.get(i).finish();
        }
        this.activities.clear();
    }
}
