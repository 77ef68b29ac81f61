/*
 * Success screen that counts down and then opens the examine tab. initViews sends the first tick
 * at once, and each tick of message 2 lowers the countdown, updates the button text and schedules
 * the next tick one second later. onDestroy removes any pending tick, and the back key skips the
 * wait.
 */
package com.calvevia.main.home.view.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Button;

import butterknife.BindView;

import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.utils.SwitchActivityManager;
import com.calvevia.utils.UmengAnalyticsUtils;
import com.bravivia.vyindai.ui.base.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * 实名认证 人脸检测 成功后进入该页面
 */

public class RealNameAuthenticationDetermineSucActivity extends GYBaseActivity {

    @BindView(R.id.real_name_dete_btn)
    Button realNameDeteBtn;


    /**
     * Starting at 4, the ticks show 3 at 0 s, 2 at 1 s and 1 at 2 s; reaching 1 opens the examine
     * tab.
     */
    private int countdown = 4;
    private MyHandler handler = new MyHandler(RealNameAuthenticationDetermineSucActivity.this);

    public class MyHandler extends Handler {
        private final WeakReference<Activity> activityRef;

        private MyHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (this.activityRef.get() != null) {
                // Other message codes are ignored, and ticks stop once the countdown reaches 0.
                if ((msg.what == 2) && (countdown > 0)) {
                    countdown -= 1;
                    realNameDeteBtn.setText("（" + countdown + "S）后自动跳转");
                    // Navigation happens on the tick that shows 1, so that value is visible only
                    // briefly.
                    if (countdown == 1) {
                        SwitchActivityManager.openExamineTab(RealNameAuthenticationDetermineSucActivity.this);
                        finish();
                    }
                    // A tick is scheduled even after finish; onDestroy removes it.
                    handler.sendEmptyMessageDelayed(2, 1000L);
                }
            }
        }
    }

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.showTitleBar = true;
        attribute.title = "实名认证";
        attribute.showBack = false;
        attribute.layoutId = R.layout.activity_real_name_authentication_determine_suc;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The first tick runs at once, so the text shows 3 straight away.
        handler.sendEmptyMessage(2);

        UmengAnalyticsUtils.onEvent(context, "android_ScanFaceSuccess");

    }

    @Override
    protected void onDestroy() {
        // Removes the pending tick so it cannot navigate after the screen is destroyed.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes straight to the examine tab and is reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SwitchActivityManager.openExamineTab(RealNameAuthenticationDetermineSucActivity.this);
            finish();
            return true;
        }
        return false;
    }
}
