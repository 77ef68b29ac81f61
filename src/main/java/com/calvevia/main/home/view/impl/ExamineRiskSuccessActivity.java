/*
 * Shows the passed qualification result and, after a short countdown, moves on to
 * ProductSelectionActivity. initViews posts a message to MyHandler. The handler decrements
 * countdown, writes the remaining seconds into realBtnSuccess, and reposts itself one second
 * later. onDestroy removes pending messages so none runs after the screen is gone. The back key is
 * swallowed, and the title bar has no back arrow.
 */
package com.calvevia.main.home.view.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.bravivia.vyindai.ui.base.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * 资质审核-成功
 */

public class ExamineRiskSuccessActivity extends GYBaseActivity {

    @BindView(R.id.image_cade_success)
    ImageView imageCadeSuccess;
    @BindView(R.id.text_jaz_success)
    TextView textJazSuccess;
    @BindView(R.id.real_btn_success)
    TextView realBtnSuccess;

    /**
     * Counts down from 4. The first message runs at once and shows 3s, the next shows 2s one
     * second later, and the one after that shows 1s, which is when navigation happens.
     */
    private int countdown = 4;
    private MyHandler handler = new MyHandler(this);

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attrs) {
        super.onInitAttribute(attrs);
        attrs.showTitleBar = true;
        attrs.title = "资质审核";
        attrs.showBack = false;
        attrs.layoutId = R.layout.activity_examine_risk_success;
    }

    @Override
    protected void initViews() {
        super.initViews();
        handler.sendEmptyMessage(2);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returns true for both the down and up events of back, so neither reaches the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public class MyHandler extends Handler {
        private final WeakReference<Activity> activityRef;

        private MyHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages arriving after the activity has been garbage-collected are ignored.
            if (activityRef.get() == null) {
                return;
            }
            switch (msg.what) {
                case 2:
                    if (countdown > 0) {
                        countdown--;
                        String countdownHtml = "<font color=\"#415CEF\">" + countdown + "s" + "</font>";
                        realBtnSuccess.setText(Html.fromHtml("正在为您推荐产品" + countdownHtml + "后自动跳转..."));
                        // Reaching 1 opens the next screen right after drawing the 1s label. The
                        // delayed message posted below is removed in onDestroy; if it runs first,
                        // it shows 0s, posts one more message and then stops because countdown is
                        // 0.
                        if (countdown == 1) {
                            openActivity(ProductSelectionActivity.class);
                            finish();
                        }
                        handler.sendEmptyMessageDelayed(2, 1000);
                    }
                    break;
                default:
                    break;
            }

        }
    }
}
