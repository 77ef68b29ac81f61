/*
 * Shows the account settings screen with the masked stored phone number, rows that open phone and
 * password editing and three agreement pages, and a logout button. Clicks arrive through
 * onViewClicked, which throttles navigation with OnClickTouchEventUtils and opens screens through
 * SwitchActivityManager. The phone change is started for a result, so onActivityResult can refresh
 * the masked number. Logout goes through a confirmation dialog whose confirm path clears stored
 * login data, removes the push alias, posts a LoginSucessEven event and closes the screen.
 * onDestroy dismisses that dialog if it is still showing.
 */
package com.calvevia.main.mine.view.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvevia.api.BMHttpRequest;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.dialog.TwoButtonDialog;
import com.calvevia.main.login.even.LoginSucessEven;
import com.calvevia.utils.ConfigUtils;
import com.calvevia.utils.OnClickTouchEventUtils;
import com.calvevia.utils.StringUtils;
import com.calvevia.utils.SwitchActivityManager;
import com.calvevia.utils.UmengPushAliasUtils;
import org.greenrobot.eventbus.EventBus;
import com.bravivia.vyindai.ui.base.BaseActivity;

public class SettingActivity extends GYBaseActivity {
    @BindView(R.id.phonenum_setting_activity)
    TextView phonenumSettingActivity;
    @BindView(R.id.layout_phonenum_setting_activity)
    RelativeLayout layoutPhonenumSettingActivity;
    @BindView(R.id.layout_pwd_setting_activity)
    RelativeLayout layoutPwdSettingActivity;
    @BindView(R.id.logout_setting_activity)
    Button logoutSettingActivity;

    /**
     * Created once in initViews and reused by showLogoutConfirmDialog on each logout tap.
     */
    private TwoButtonDialog logoutDialog;
    /**
     * Request code for the phone change screen, matched in onActivityResult to decide whether to
     * refresh the number.
     */
    public static final int phoneNumRequestCode = 30001;
    @BindView(R.id.layout_service_protocol_setting_activity)
    RelativeLayout layout_service_protocol_setting_activity;
    @BindView(R.id.layout_privacy_protocol_setting_activity)
    RelativeLayout layout_privacy_protocol_setting_activity;
    @BindView(R.id.layout_book_protocol_setting_activity)
    RelativeLayout layout_book_protocol_setting_activity;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.showTitleBar = true;
        attribute.title = "设置";
        attribute.layoutId = R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        super.initViews();
        logoutDialog = new TwoButtonDialog(this);
        // The phone row is filled only when a number is stored; otherwise the layout's own text
        // stays.
        if (!TextUtils.isEmpty(ConfigUtils.getPhone(context)))
            phonenumSettingActivity.setText(StringUtils.maskPhoneNumber(ConfigUtils.getPhone(context)));
    }

    @OnClick({R.id.layout_phonenum_setting_activity, R.id.layout_pwd_setting_activity,
            R.id.layout_service_protocol_setting_activity, R.id.layout_privacy_protocol_setting_activity,
            R.id.layout_book_protocol_setting_activity, R.id.logout_setting_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_phonenum_setting_activity:
                // isClickAllowed gates each navigation row so quick repeat taps do not open a
                // screen twice. Logout is not gated here; showLogoutConfirmDialog instead returns
                // early while its dialog is showing.
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    SwitchActivityManager.openModifyPhoneForResult(this, phoneNumRequestCode);
                }
                break;
            case R.id.layout_pwd_setting_activity:
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    SwitchActivityManager.openModifyPwd(this);
                }
                break;
            case R.id.layout_service_protocol_setting_activity:
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    // Each agreement page URL is its base URL followed by the user's token as the
                    // _token query parameter, read fresh on every tap.
                    String url = BMHttpRequest.platformAgreeUrl + "?_token=" + ConfigUtils.getUserToken(context);
                    SwitchActivityManager.openWebViewUrl(this, url, "平台注册及服务协议");
                }
                break;
            case R.id.layout_privacy_protocol_setting_activity:
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    String url = BMHttpRequest.userAgreeUrl + "?_token=" + ConfigUtils.getUserToken(context);
                    SwitchActivityManager.openWebViewUrl(this, url, "用户隐私保护政策");
                }
                break;
            case R.id.layout_book_protocol_setting_activity:
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    String url = BMHttpRequest.bookAgreeUrl + "?_token=" + ConfigUtils.getUserToken(context);
                    SwitchActivityManager.openWebViewUrl(this, url, "知情告知书");
                }
                break;
            case R.id.logout_setting_activity:
                showLogoutConfirmDialog();
                break;
        }
    }

    /**
     * Clears the stored login data and removes the push alias but does not leave the screen; the
     * dialog's confirm branch does that.
     */
    private void logout() {
        //清除本地保存的登录信息
        ConfigUtils.clearLoginInfo(context);
        UmengPushAliasUtils.create().removeUserAlias();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All three checks must hold: the request code matches, the result is RESULT_OK, and the
        // stored phone is not empty; a cancelled change leaves the old text.
        if (requestCode == phoneNumRequestCode && resultCode == RESULT_OK && !TextUtils.isEmpty(ConfigUtils.getPhone(context))) {
            phonenumSettingActivity.setText(StringUtils.maskPhoneNumber(ConfigUtils.getPhone(context)));
        }
        // super runs after the refresh, so the base class still receives every result, including
        // ones this screen ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void showLogoutConfirmDialog() {
        if (logoutDialog != null && logoutDialog.isShowing())
            return;
        logoutDialog.setHintText("确定退出吗？");
        logoutDialog.setCancelable(false);
        logoutDialog.setButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button only cancels, while the negative button carries out the
                // logout.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    // Login data is cleared before the event is posted, so any subscriber that
                    // reads the stored login info afterwards finds it gone; doWithBack runs before
                    // finish.
                    dialog.dismiss();
                    logout();
                    doWithBack();
                    EventBus.getDefault().post(new LoginSucessEven());
                    finish();
                }
            }
        });
        logoutDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (logoutDialog != null && logoutDialog.isShowing())
            logoutDialog.dismiss();
    }
}
