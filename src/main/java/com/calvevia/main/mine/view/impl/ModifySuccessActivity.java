/*
 * Result screen shown after a password change or a phone binding, chosen by the "flag" string
 * extra on the launching intent. initViews sets the title, button label, message and image for
 * that case. The title's back arrow, the button and the hardware back key then all run the same
 * exit. For "modifyPwd" the exit opens the login screen, clears the saved login data and posts a
 * LoginSucessEven on the default EventBus. For any other flag it sets RESULT_OK and goes back.
 */
package com.calvevia.main.mine.view.impl;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.main.login.even.LoginSucessEven;
import com.calvevia.utils.ConfigUtils;
import com.calvevia.utils.SwitchActivityManager;
import com.calvevia.lib_car_calculator.widget.PublicTitleView;
import org.greenrobot.eventbus.EventBus;
import com.bravivia.vyindai.ui.base.BaseActivity;

public class ModifySuccessActivity extends GYBaseActivity {
    @BindView(R.id.img_modify_success)
    ImageView imgModifySuccess;
    @BindView(R.id.text_modify_success)
    TextView textModifySuccess;
    @BindView(R.id.btn_modify_success)
    Button btnModifySuccess;
    @BindView(R.id.publicTitleView)
    PublicTitleView publicTitleView;
    /**
     * Read once in initViews and null when the extra is missing. Because each comparison starts
     * from the literal, a null flag does not throw and is handled as the phone-binding case.
     */
    private String flag;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.showTitleBar = false;
        attribute.layoutId = R.layout.activity_modify_success;
    }

    @Override
    protected void initViews() {
        super.initViews();
        flag = getIntent().getStringExtra("flag");
        publicTitleView.hideDivider();
        if ("modifyPwd".equals(flag)) {
            publicTitleView.setTitleName("设置账号密码");
            btnModifySuccess.setText("返回重新登录");
            textModifySuccess.setText("您已设置成功");
            imgModifySuccess.setImageResource(R.mipmap.icon_seetingpwd_success);
        } else {
            publicTitleView.setTitleName("绑定安全手机");
            btnModifySuccess.setText("返回设置");
            textModifySuccess.setText("您已成功绑定安全手机");
            imgModifySuccess.setImageResource(R.mipmap.icon_bindingphone_success);
        }
        publicTitleView.setBackLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("modifyPwd".equals(flag)) {
                    SwitchActivityManager.openLoginWithFlag(ModifySuccessActivity.this, "modifyPwd");
                    ConfigUtils.clearLoginInfo(context);
                    EventBus.getDefault().post(new LoginSucessEven());
                } else {
                    // RESULT_OK is set before going back so it reaches the starting screen if this
                    // one was opened for a result.
                    setResult(RESULT_OK);
                    doWithBack();
                }
            }
        });
    }

    @OnClick(R.id.btn_modify_success)
    public void onViewClicked() {
        if ("modifyPwd".equals(flag)) {
            SwitchActivityManager.openLoginWithFlag(ModifySuccessActivity.this, "modifyPwd");
            ConfigUtils.clearLoginInfo(context);
            EventBus.getDefault().post(new LoginSucessEven());
        } else {
            setResult(RESULT_OK);
            doWithBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is taken over. Returning true consumes it so the default back handling
        // does not also run, and other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("modifyPwd".equals(flag)) {
                SwitchActivityManager.openLoginWithFlag(this, "modifyPwd");
                ConfigUtils.clearLoginInfo(context);
                EventBus.getDefault().post(new LoginSucessEven());
            } else {
                setResult(RESULT_OK);
                doWithBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
