/*
 * Splash screen, shown full screen, that opens IndexActivity two seconds after its views are set
 * up and then closes itself. initView posts a delayed message with code 2 to the handler, whose
 * switch acts on that code alone. onDestroy removes any message still waiting.
 */
package com.pribero.personal.starfinder.view;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.pribero.personal.starfinder.R;

/**
 * @Description 用于控制显示一个启动页
 */
public class FlashActivity extends BaseActivity {
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skip(FlashActivity.this, IndexActivity.class);
                    // Finishing right after the skip takes the splash off the back stack, so
                    // pressing back from the next screen does not return to it.
                    finish();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_flash;
    }

    @Override
    public void initizle() {
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initView() {
        //制作一个延时消息㓊其跳转
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void requestData() {

    }

    /**
     * A splash left before the two seconds are up drops its pending message, so it starts nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
