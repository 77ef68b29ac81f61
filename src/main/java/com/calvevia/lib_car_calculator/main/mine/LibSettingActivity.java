/*
 * Settings page with three rows: logout clears all PreferencesUtils data, opens LoginInfoActivity
 * and closes this page, while the other two open CarWebViewActivity on the platform registration
 * agreement or the privacy policy page. Both web rows are throttled by
 * OnClickTouchEventUtils.isClickAllowed and build their address the same way.
 */
package com.calvevia.lib_car_calculator.main.mine;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.calvevia.lib_car_calculator.R;
import com.calvevia.lib_car_calculator.main.CarWebViewActivity;
import com.calvevia.lib_car_calculator.main.activity.LoginInfoActivity;
import com.calvevia.utils.OnClickTouchEventUtils;
import com.bravivia.vyindai.ui.base.BaseActivity;
import com.bravivia.vyindai.ui.basetwo.VYBaseActivity;
import com.bravivia.vyindai.utils.PreferencesUtils;

public class LibSettingActivity extends VYBaseActivity {

    private RelativeLayout mine_tuchu_tv_rl_lib, onlineServiceMineYhxyLib, onlineServiceMineYsxyLib;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.title = "设置";
        attribute.layoutId = R.layout.activity_lib_setting;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Both agreement rows are looked up by id in activity_lib_setting; a missing id leaves the
        // field null, and setOnClickListener then throws.
        onlineServiceMineYhxyLib = (RelativeLayout) findViewById(R.id.onlineService_mine_yhxy_lib);
        onlineServiceMineYsxyLib = (RelativeLayout) findViewById(R.id.onlineService_mine_ysxy_lib);

        mine_tuchu_tv_rl_lib = (RelativeLayout) findViewById(R.id.mine_tuchu_tv_rl_lib);
        // Not gated by OnClickTouchEventUtils, so repeated taps are not filtered.
        mine_tuchu_tv_rl_lib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PreferencesUtils.clear runs before LoginInfoActivity opens, so the
                // login screen sees preferences after this call.
                PreferencesUtils.clear(LibSettingActivity.this);
                openActivity(LoginInfoActivity.class);
                // Finishing removes the settings page from the back stack, so pressing back on the
                // login screen does not return here.
                finish();
            }
        });

        //用户协议
        onlineServiceMineYhxyLib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    Intent intent = new Intent(LibSettingActivity.this, CarWebViewActivity.class);
                    // The base address comes from the carloan.api system property, falling back to
                    // a fixed default when it is unset, and the page path is appended directly
                    // after it.
                    intent.putExtra("url", System.getProperty("carloan.api", "https://c.carcalc.example") + "/platformAgree.html");
                    intent.putExtra("title", "平台注册服务协议");
                    startActivity(intent);
                }
            }
        });

        //隐私保护政策
        onlineServiceMineYsxyLib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    Intent intent = new Intent(LibSettingActivity.this, CarWebViewActivity.class);
                    // Uses the same base lookup as the agreement row; only the path and the title
                    // differ.
                    intent.putExtra("url", System.getProperty("carloan.api", "https://c.carcalc.example") + "/userAgree.html");
                    intent.putExtra("title", "用户隐私保护协议");
                    startActivity(intent);
                }
            }
        });
    }
}
