/*
 * Settings screen that shows the app version code and the combined size of the internal and
 * external cache directories. Taps lead to back navigation, cache clearing, an about page whose
 * URL comes from the server, password or phone-number change, and logout. initView fills the
 * labels once. Clearing the cache shows a loading dialog and posts message 1 to the handler; 500
 * ms later the handler re-measures through updateCacheSize and closes the dialog. The handler,
 * updateCacheSize and the click handler share the cacheSize string and the cacheDialog field, so
 * cacheDialog must be assigned before message 1 is handled.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.BaseResponseInfo;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.BaseActivity;
import com.pribero.personal.starfinder.view.CommonWebViewActivity;
import com.pribero.personal.starfinder.view.RegisterActivity;

import java.io.File;
import java.math.BigDecimal;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoreSettingActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_moddle)
    TextView tvModdle;
    @BindView(R.id.alter_password)
    RelativeLayout alterPassword;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.rl_cache)
    RelativeLayout rlCache;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.update_phone_num)
    RelativeLayout update_phone_num;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.tv_packageName)
    TextView tvPackageName;
    /**
     * Handles only message 1, which is posted solely by the cache click after cacheDialog has been
     * created and shown.
     */
    private Handler handler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    updateCacheSize();
                    cacheDialog.dismiss();
                    // Drops any other queued message 1, so several quick cache taps end in a
                    // single refresh.
                    handler.removeMessages(1);
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Last formatted size shown in tvCache: a plain number with no unit, or empty when the total
     * is under 1 KB.
     */
    private String cacheSize;
    /**
     * Sums the byte sizes of getCacheDir and, only when external storage is mounted,
     * getExternalCacheDir. It then formats the total in the largest of KB, MB, GB and TB that
     * keeps the value at least 1, rounded half-up to two decimals. Example: 3,145,728 bytes is
     * 3072.0 KB, which is 3.0 after one division and under 1 after the second, so the text becomes
     * 3.00.
     */
    private void updateCacheSize(){
        try{
            //内部缓存
            File innerCache = getCacheDir();
            long size = CommonUtils.getFolderSize(innerCache);

            //外部缓存
            //判断SD卡是否可用
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                size += CommonUtils.getFolderSize(getExternalCacheDir());
            }

            //计算
            double cacheSize = size/1024.0;
            // Fewer than 1024 bytes gives empty text instead of a number.
            if(cacheSize < 1){
                this.cacheSize = "";
            } else {
                double megaMultiple = 1024;
                double gigaMultiple = megaMultiple*1024;
                double teraMultiple = gigaMultiple*1024;

                //KB 转 MB
                double ctemp = cacheSize/megaMultiple;
                if(ctemp < 1){
                    // Example: 524,288 bytes is 512.0 KB, or 0.5 MB, so the KB value is shown as
                    // 512.00.
                    this.cacheSize = new BigDecimal(Double.toString(cacheSize)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "";
                } else {
                    //MB 转 GB
                    ctemp = ctemp/1024;
                    if(ctemp < 1){
                        this.cacheSize = new BigDecimal(Double.toString(cacheSize/megaMultiple)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "";
                    } else {
                        //GB 转 TB
                        ctemp = ctemp/1024;
                        if(ctemp < 1){
                            this.cacheSize = new BigDecimal(Double.toString(cacheSize/gigaMultiple)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "";
                        } else {
                            this.cacheSize = new BigDecimal(cacheSize/teraMultiple).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "";
                        }
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        tvCache.setText(cacheSize);
    }


    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_more_setting;
    }

    @Override
    public void requestData() {

    }

    @Override
    public void initView() {
        tvModdle.setText("");
        // Shows the numeric version code, not a version name.
        tvPackageName.setText(CommonUtils.getAppVersionCode(this)+"");
        updateCacheSize();
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Package-visible so the anonymous confirm listener can dismiss it; it is replaced on each
     * logout tap.
     */
    Dialog exitDialog ;
    private Dialog cacheDialog ;
    @OnClick({R.id.iv_left, R.id.alter_password, R.id.rl_cache, R.id.rl_about, R.id.update_phone_num, R.id.tv_quit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left://返回键
                finish();
                break;
            case R.id.rl_cache: //清理缓存
                // The cache is cleared first; the loading dialog then stays up until the delayed
                // message 1 re-measures the size.
                CommonUtils.clearAllCache(this);
                cacheDialog = CommonUtils.createLogingDialog(this);
                cacheDialog.show();
                handler.sendEmptyMessageDelayed(1, 500);
                break;
            case R.id.rl_about://关于我们
                // Added to compositeSubscription from BaseActivity; the request runs on an io
                // thread and its result arrives on the main thread.
                compositeSubscription.add(DataManager.getInstance().getAbout()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // A failed fetch still opens the web view, with an empty URL and
                                // title.
                                CommonUtils.skipStrings(MoreSettingActivity.this, CommonWebViewActivity.class,
                                        new String[]{
                                                CommonWebViewActivity.URL_KEY, CommonWebViewActivity.TITLE_KEY},
                                        new String[]{"",""});
                            }

                            @Override
                            public void onNext(Object o) {
                                // The result is cast without a check; its getUrl becomes the web
                                // view URL and the title stays empty.
                                BaseResponseInfo baseResponseInfo = (BaseResponseInfo) o;
                                CommonUtils.skipStrings(MoreSettingActivity.this, CommonWebViewActivity.class,
                                        new String[]{
                                                CommonWebViewActivity.URL_KEY, CommonWebViewActivity.TITLE_KEY},
                                        new String[]{baseResponseInfo.getUrl(),""});
                            }
                        }));
                break;
            case R.id.alter_password://修改密码
                // do_what 1 opens RegisterActivity for a password change; the phone-number case
                // below passes 2.
                CommonUtils.skipInteger(this, RegisterActivity.class, "do_what", 1);
                break;
            case R.id.update_phone_num://更换手机号码
                CommonUtils.skipInteger(this, RegisterActivity.class, "do_what",2);
                break;
            case R.id.tv_quit:
                exitDialog = CommonUtils.createDelectAddressDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.btn_cancel: //取消
                                exitDialog.dismiss();
                                break;
                            // Order: clear the stored user info, finish activities through
                            // AppManager, broadcast UPDATE_USERINFO with the extra UPDATE_All so
                            // receivers refresh, then close the dialog.
                            case R.id.btn_sure: //退出
                                //清除token、用户信息
                                PrefsHelper.saveUserInfo("");
                                //关闭所有界面
                                AppManager.getInstance().finishActivitiesExcept(null);
                                //发广播更新数据
                                Intent intent = new Intent("UPDATE_USERINFO");
                                intent.putExtra("UPDATE_USERINFO", "UPDATE_All");
                                sendBroadcast(intent);
                                exitDialog.dismiss();
                                break;
                        }
                    }
                },"确定退出登录");
                exitDialog.show();
                break;
        }
    }
}
