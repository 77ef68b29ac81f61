/*
 * Builds the car module's "mine" tab: it shows login state from the LOGGED_IN flag and LOGIN_PHONE
 * string in PreferencesUtils, and routes row taps to other pages of this package or to a
 * customer-service call. initViews binds the views, creates the reusable call dialog, paints the
 * login state and wires the listeners; onResume repaints the same state so changes made on other
 * screens show on return. A call runs through callPhoneDailog, then callPhone, and, when
 * CALL_PHONE is not yet granted, onRequestPermissionsResult, with the number kept in teletPhone
 * between those last two steps.
 */
package com.calvevia.lib_car_calculator.main.mine;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvevia.lib_car_calculator.R;
import com.calvevia.lib_car_calculator.dialog.TwoButtonLibDialog;
import com.calvevia.lib_car_calculator.main.activity.LoginInfoActivity;
import com.calvevia.utils.OnClickTouchEventUtils;
import com.bravivia.vyindai.ui.base.BaseFragment;
import com.bravivia.vyindai.ui.basetwo.VYBaseFragment;
import com.bravivia.vyindai.utils.PreferencesUtils;
import com.bravivia.vyindai.utils.ToastManager;

/**
 * 汽车
 * 我的
 */

public class CarMineFragment extends VYBaseFragment {

    /**
     * Created once in initViews and reused for every service-call prompt; onDestroy dismisses it.
     */
    private TwoButtonLibDialog twoButtonDialog;

    // 项目控件-------------------------------------start
    private RelativeLayout personInfoMineFragmentLib,aboutUsMineFragmentLib,onlineServiceMinFragmentLib,personInfoMineBaoyangLib;

    /**
     * Only one of the two is visible at a time: the first holds the saved phone number when logged
     * in, the second is the tap-to-login prompt otherwise.
     */
    private TextView phoneNumMineFragmentLib,phoneNumMineFragmentLibFalse;//头像或手机号
    private RelativeLayout settingMineFragmentLib,settingMineGywmLib;
    private ImageView headimgMineFragmentLib;//头像
    //-------------------------------------end

    @Override
    protected void onInitAttribute(BaseFragment.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        // attribute.showBack is set to false here.
        attribute.showTitleBar = true;
        attribute.title = "我的";
        attribute.showBack = false;
        attribute.layoutId = R.layout.fragment_mine_car;
    }

    @Override
    protected void initViews() {
        super.initViews();
        personInfoMineBaoyangLib = (RelativeLayout) view.findViewById(R.id.personInfo_mine_baoyang_lib);
        // The dialog must exist before onClickListener wires the service row, since
        // callPhoneDailog configures it but never creates it.
        twoButtonDialog = new TwoButtonLibDialog(mActivity);

        //  项目控件--------------------------start
        personInfoMineFragmentLib = (RelativeLayout) view.findViewById(R.id.personInfo_mine_fragment_lib);
        settingMineFragmentLib = (RelativeLayout) view.findViewById(R.id.setting_mine_fragment_lib);
        aboutUsMineFragmentLib = (RelativeLayout) view.findViewById(R.id.aboutUs_mine_fragment_lib);
        onlineServiceMinFragmentLib = (RelativeLayout) view.findViewById(R.id.onlineService_mine_fragment_lib);
        phoneNumMineFragmentLib = (TextView) view.findViewById(R.id.phoneNum_mine_fragment_lib);
        phoneNumMineFragmentLibFalse = (TextView) view.findViewById(R.id.phoneNum_mine_fragment_lib_false);
        settingMineGywmLib = (RelativeLayout) view.findViewById(R.id.setting_mine_gywm_lib);
        headimgMineFragmentLib = (ImageView) view.findViewById(R.id.headimg_mine_fragment_lib);
        //-----------------------------end

        if (PreferencesUtils.getBoolean(mActivity, LoginInfoActivity.LOGGED_IN)) {
            phoneNumMineFragmentLibFalse.setVisibility(View.GONE);
            phoneNumMineFragmentLib.setVisibility(View.VISIBLE);
            headimgMineFragmentLib.setImageResource(R.mipmap.icon_login_yes_lib);
            // An empty or missing LOGIN_PHONE shows a blank number rather than any placeholder.
            phoneNumMineFragmentLib.setText(TextUtils.isEmpty(PreferencesUtils.getString(mActivity, LoginInfoActivity.LOGIN_PHONE)) ? "" : PreferencesUtils.getString(mActivity, LoginInfoActivity.LOGIN_PHONE));
        } else {
            phoneNumMineFragmentLibFalse.setVisibility(View.VISIBLE);
            phoneNumMineFragmentLib.setVisibility(View.GONE);
            headimgMineFragmentLib.setImageResource(R.mipmap.icon_login_no_lib);
        }
        // Listeners are attached once per view build; each one re-checks LOGGED_IN at tap time, so
        // they stay correct after the login state changes.
        onClickListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same painting as in initViews; running it on every resume makes a login finished in
        // LoginInfoActivity, or preferences cleared on the settings page, show as soon as this tab
        // returns.
        if (PreferencesUtils.getBoolean(mActivity, LoginInfoActivity.LOGGED_IN)) {
            phoneNumMineFragmentLibFalse.setVisibility(View.GONE);
            phoneNumMineFragmentLib.setVisibility(View.VISIBLE);
            headimgMineFragmentLib.setImageResource(R.mipmap.icon_login_yes_lib);
            phoneNumMineFragmentLib.setText(TextUtils.isEmpty(PreferencesUtils.getString(mActivity, LoginInfoActivity.LOGIN_PHONE)) ? "" : PreferencesUtils.getString(mActivity, LoginInfoActivity.LOGIN_PHONE));
        } else {
            phoneNumMineFragmentLibFalse.setVisibility(View.VISIBLE);
            phoneNumMineFragmentLib.setVisibility(View.GONE);
            headimgMineFragmentLib.setImageResource(R.mipmap.icon_login_no_lib);
        }
    }

    /**
     * Every entry except the two call and about-page rows is gated by
     * OnClickTouchEventUtils.isClickAllowed() and runs only when it returns true. Entries other than login
     * and the about page also require the LOGGED_IN flag; otherwise they toast and open nothing.
     */
    private void onClickListener() {

        settingMineGywmLib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//关于我们
                openActivity(AboutUsActivity.class);
            }
        });

        // This prompt is visible only while logged out, so it opens login without checking
        // LOGGED_IN.
        phoneNumMineFragmentLibFalse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnClickTouchEventUtils.isClickAllowed()) {//登录
                    openActivity(LoginInfoActivity.class);
                }
            }
        });

        personInfoMineFragmentLib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//客户资料
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    if (PreferencesUtils.getBoolean(mActivity, LoginInfoActivity.LOGGED_IN)) {
                        openActivity(ActivityCarMineText.class);
                    } else {
                        ToastManager.getInstance(mActivity).showToast("请先登录");
                    }
                }
            }
        });

        settingMineFragmentLib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//意见反馈
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    if (PreferencesUtils.getBoolean(mActivity, LoginInfoActivity.LOGGED_IN)) {
                        openActivity(QuickComplainLibActivity.class);
                    } else {
                        ToastManager.getInstance(mActivity).showToast("请先登录");
                    }
                }
            }
        });

        aboutUsMineFragmentLib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//设置
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    if (PreferencesUtils.getBoolean(mActivity, LoginInfoActivity.LOGGED_IN)) {
                        openActivity(LibSettingActivity.class);
                    } else {
                        ToastManager.getInstance(mActivity).showToast("请先登录");
                    }
                }
            }
        });

        // Not throttled, unlike most rows; the early return in callPhoneDailog while the dialog is
        // showing stops repeated taps from stacking prompts.
        onlineServiceMinFragmentLib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//客服电话
                callPhoneDailog();
            }
        });

        //点击车辆信息
        personInfoMineBaoyangLib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    if (PreferencesUtils.getBoolean(mActivity, LoginInfoActivity.LOGGED_IN)) {
                        openActivity(BaoYangMineActivity.class);
                    } else {
                        ToastManager.getInstance(mActivity).showToast("请先登录");
                    }
                }
            }
        });
    }

    /***
     * 客服电话
     */
    protected void callPhoneDailog() {
        // Returning while the prompt is up avoids resetting its texts and listener over a visible
        // dialog.
        if (twoButtonDialog != null && twoButtonDialog.isShowing()) {
            return;
        }
        // The same string resource is both shown in the prompt and passed to callPhone as the
        // number, so it must hold text that works in a tel: URI.
        twoButtonDialog.setmConterHint(getResources().getString(R.string.mine_text_kfdhh_lib));
        twoButtonDialog.setmBottomRightHint("拨打");
        // Not cancelable, so the prompt closes only through one of its two buttons, and each of
        // them dismisses it.
        twoButtonDialog.setCancelable(false);
        twoButtonDialog.setButtonClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {//取消
                    dialog.dismiss();
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {//拨打
                    callPhone(getResources().getString(R.string.mine_text_kfdhh_lib));
                    dialog.dismiss();
                }
            }
        });
        twoButtonDialog.show();
    }

    /**
     * Matched in onRequestPermissionsResult to tell the CALL_PHONE answer apart from other
     * requests routed to this fragment.
     */
    public static final int PERMISSION_REQUEST_CODE_CALLPHONE = 1000;

    /**
     * Holds the number between requestPermissions and the asynchronous callback, which receives no
     * number of its own.
     */
    private String teletPhone;

    /**
     * 拨打电话
     *
     * @param teletPhone 电话
     */
    public void callPhone(String teletPhone) {
        this.teletPhone = teletPhone;
        // Runtime permission checks exist from API 23; on older releases CALL_PHONE is granted at
        // install, so the call starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mActivity.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                // ACTION_CALL places the call without a dialer confirmation, which is why it needs
                // CALL_PHONE.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + teletPhone)));
            } else {//再次请求授权
                // Asked through this fragment, so the host hands the answer to
                // onRequestPermissionsResult below, where the call is placed.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_REQUEST_CODE_CALLPHONE);
            }
        } else {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + teletPhone)));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE_CALLPHONE) {//再次请求授权的回调
            // Only CALL_PHONE is requested, so any granted entry is enough. If the request is
            // cancelled, both arrays are empty, granted stays false, and the toast is shown.
            boolean granted = false;
            // permissions and grantResults have the same length, so indexing grantResults inside
            // the permissions loop stays in range.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {//允许
                    granted = true;
                }
            }
            if (granted) {
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + teletPhone)));
            } else {
                ToastManager.getInstance(mActivity).showToast("请允许拨打电话权限后再试");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps a prompt still on screen from outliving the fragment's window.
        if (twoButtonDialog != null)
            twoButtonDialog.dismiss();
        super.onDestroy();
    }
}
