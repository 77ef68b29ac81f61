/*
 * Screen shown after a failed face check. The retry button, the back icon and the hardware back
 * key each reopen the real-name authentication flow and close this screen. The views and the click
 * handler are wired by the generated view binder.
 */
package com.calvevia.main.home.view.impl;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.utils.SwitchActivityManager;
import com.bravivia.vyindai.ui.base.BaseActivity;

/**
 * 实名认证 人脸检测 失败后进入该页面
 */

public class RealNameAuthenticationDetermineFailActivity extends GYBaseActivity {

    @BindView(R.id.real_name_dete_btn)
    Button realNameDeteBtn;
    @BindView(R.id.title_left_back_real_tv)
    ImageView titleLeftBackReal;


    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.showTitleBar = false;
        attribute.layoutId = R.layout.activity_real_name_authentication_determine_fail;
    }


    @Override
    protected void initViews() {
        super.initViews();

    }

    /**
     * Both views take the same action, so they behave the same.
     */
    @OnClick({R.id.real_name_dete_btn, R.id.title_left_back_real_tv})
    public void getOnClick(View v){
        switch (v.getId()){
            case R.id.real_name_dete_btn:
                SwitchActivityManager.openRealNameAuthentication(RealNameAuthenticationDetermineFailActivity.this);
                finish();
                break;
            case R.id.title_left_back_real_tv:
                SwitchActivityManager.openRealNameAuthentication(RealNameAuthenticationDetermineFailActivity.this);
                finish();
                break;
        }
    }

    /**
     * Back finishes this screen only after opening the authentication flow; the method returns
     * false for every key, back included, so the event is not reported as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SwitchActivityManager.openRealNameAuthentication(RealNameAuthenticationDetermineFailActivity.this);
            finish();
        }
        return false;
    }
}
