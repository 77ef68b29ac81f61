/*
 * Shows the user's own screen: login state as a phone number and avatar, menu rows that open other
 * screens, and a dialog for calling the support line. initViews finds the views, registers for
 * EventBus, creates the presenter and loads user info when logged in. The presenter reports back
 * through showResult, which refreshes the header and caches the phone number that onStart shows. A
 * login-success event sets a flag so that later resumes reload user info. A call goes from
 * showCallDialog to callPhone, which saves the number and either dials or requests permission;
 * onRequestPermissionsResult dials the saved number.
 */
package com.calvevia.main.mine.view.impl;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.calvevia.base.GYBaseFragment;
import com.calvevia.carloan.R;
import com.calvevia.dialog.TwoButtonDialog;
import com.calvevia.main.login.even.LoginSucessEven;
import com.calvevia.main.mine.entity.UserInfoEntity;
import com.calvevia.main.mine.presenter.MinePresenter;
import com.calvevia.main.mine.presenter.impl.MinePresenterImpl;
import com.calvevia.main.mine.view.MineView;
import com.calvevia.utils.ConfigUtils;
import com.calvevia.utils.OnClickTouchEventUtils;
import com.calvevia.utils.StringUtils;
import com.calvevia.utils.SwitchActivityManager;
import com.umeng.analytics.MobclickAgent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.bravivia.vyindai.ui.base.BaseFragment;
import com.zhy.http.okhttp.request.RequestCall;

/**
 * 我的界面
 */

public class MineFragment extends GYBaseFragment implements MineView {

    private ImageView headImage;
    private TextView phoneNumText;
    private RelativeLayout personInfoLayout;//个人信息
    private RelativeLayout myApplyLayout;//我的申请
    private RelativeLayout faqLayout;//常见问题
    private RelativeLayout quickComplainLayout;//快速投诉
    private RelativeLayout settingLayout;//设置
    private RelativeLayout aboutUsLayout;//关于我们
    private RelativeLayout onlineServiceLayout;//在线客服
    /**
     * The presenter is created in initViews, and onResume calls it, so initViews must run before
     * the first resume.
     */
    private MinePresenter presenter;
    //标志位，收到登录成功事件后置为 true
    private boolean loginSucceeded;




    /**
     * The fragment has no back button and no title bar, and its content comes from fragment_mine.
     */
    @Override
    protected void onInitAttribute(BaseFragment.BaseAttribute baseAttribute) {
        super.onInitAttribute(baseAttribute);
        baseAttribute.showBack = false;
        baseAttribute.showTitleBar = false;
        baseAttribute.layoutId = R.layout.fragment_mine;
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计页面
        MobclickAgent.onPageStart("我的界面");
        // A reload happens only while logged in and after a login-success event has arrived. Only
        // initViews sets the flag back to false, so after one login every later resume reloads.
        if(ConfigUtils.isLoggedIn(hostActivity)){
            if(loginSucceeded){
                presenter.loadUserInfo();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // This ends the page with the same name that onResume passed to onPageStart, so the
        // analytics agent pairs the two calls.
        MobclickAgent.onPageEnd("我的界面");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A single dialog instance is created here. showCallDialog reuses it and onDestroy
        // dismisses it.
        callDialog = new TwoButtonDialog(hostActivity);
        headImage = (ImageView) rootView.findViewById(R.id.headimg_mine_fragment);
        phoneNumText = (TextView) rootView.findViewById(R.id.phoneNum_mine_fragment);
        personInfoLayout = (RelativeLayout) rootView.findViewById(R.id.personInfo_mine_fragment);
        myApplyLayout = (RelativeLayout) rootView.findViewById(R.id.myApply_mine_fragment);
        faqLayout = (RelativeLayout) rootView.findViewById(R.id.FAQ_mine_fragment);
        quickComplainLayout = (RelativeLayout) rootView.findViewById(R.id.quickComplain_mine_fragment);
        settingLayout = (RelativeLayout) rootView.findViewById(R.id.setting_mine_fragment);
        aboutUsLayout = (RelativeLayout) rootView.findViewById(R.id.aboutUs_mine_fragment);
        onlineServiceLayout = (RelativeLayout) rootView.findViewById(R.id.onlineService_mine_fragment);
        // The flag is cleared before registering, so only a login event delivered after this point
        // makes onResume reload.
        loginSucceeded = false;
        //注册EventBus
        EventBus.getDefault().register(this);

        // The presenter takes this fragment as its view. It sends requests through addRequestCall
        // and results through showResult.
        presenter = new MinePresenterImpl(this);
        if(ConfigUtils.isLoggedIn(hostActivity)){
            presenter.loadUserInfo();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logged in with a stored phone: shows the formatted number and the logged-in avatar.
        // Logged in with no stored phone: leaves both as they are. Logged out: shows the login
        // prompt and the logged-out avatar.
        if (ConfigUtils.isLoggedIn(hostActivity)) {
            if (!TextUtils.isEmpty(ConfigUtils.getPhone(hostActivity))){
                phoneNumText.setText(StringUtils.formatPhoneNumber(ConfigUtils.getPhone(hostActivity)));
                headImage.setImageResource(R.mipmap.icon_login_yes);
            }
        }else {
            phoneNumText.setText("立即登录");
            headImage.setImageResource(R.mipmap.icon_login_no);
        }
    }

    /**
     * MAIN delivers the event on the UI thread. The handler only records the login; the reload
     * itself waits for the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(LoginSucessEven loginBackEvent) {
        loginSucceeded = true;
    }


    @Override
    public void onDestroy() {
        // Unregistering balances the registration in initViews. Dismissing closes a call dialog
        // that is still open before the fragment is destroyed.
        EventBus.getDefault().unregister(this);
        if(callDialog != null)
            callDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Every id listed here must match one the binder wires, because the binder is what actually
     * delivers clicks. The four navigation cases first ask OnClickTouchEventUtils.isClickAllowed,
     * and they open nothing when it returns false.
     */
    @OnClick({R.id.FAQ_mine_fragment, R.id.personInfo_mine_fragment, R.id.quickComplain_mine_fragment, R.id.aboutUs_mine_fragment, R.id.setting_mine_fragment,R.id.tv_telephone_minefrag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //常见问题
            case R.id.FAQ_mine_fragment:
                if (OnClickTouchEventUtils.isClickAllowed()){
                    SwitchActivityManager.openFAQ(hostActivity);}
                break;
            //关于我们
            case R.id.aboutUs_mine_fragment:
                if (OnClickTouchEventUtils.isClickAllowed()){
                    SwitchActivityManager.openAboutUs(hostActivity);}
                break;
            //个人信息
            case R.id.personInfo_mine_fragment:
                if (OnClickTouchEventUtils.isClickAllowed()){
                    // Personal info, quick complaint and settings require login. A logged-out user
                    // is sent to the login screen instead.
                    if(ConfigUtils.isLoggedIn(hostActivity))
                        SwitchActivityManager.openAccountInfo(hostActivity);
                    else
                        SwitchActivityManager.openLogin(hostActivity);}
                break;
            //快速投诉
            case R.id.quickComplain_mine_fragment:
                if (OnClickTouchEventUtils.isClickAllowed()){
                    if(ConfigUtils.isLoggedIn(hostActivity))
                        SwitchActivityManager.openQuickComplain(hostActivity);
                    else
                        SwitchActivityManager.openLogin(hostActivity);}
                break;
            //设置
            case R.id.setting_mine_fragment:
                if (OnClickTouchEventUtils.isClickAllowed()){
                    if(ConfigUtils.isLoggedIn(hostActivity))
                        SwitchActivityManager.openSetting(hostActivity);
                    else
                SwitchActivityManager.openLogin(hostActivity);}
                break;
            // The telephone entry skips the click check. showCallDialog returns early if its
            // dialog is already showing, which stops repeated taps from stacking dialogs.
            case R.id.tv_telephone_minefrag:
                showCallDialog();
                break;
        }
    }
    /**
     * The loading callbacks are empty, so no progress indicator is shown while user info loads.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        showShortToast(message);
    }

    @Override
    public void addRequestCall(RequestCall requestCall) {
        // The presenter's request goes onto this fragment's network queue, which the base class
        // manages.
        addToNetworkQueue(requestCall);
    }

    @Override
    public void dismissDialog() {

    }

    /**
     * Any exception thrown while reading the result, including from a null result, is caught and
     * printed, and the header keeps its current state.
     */
    @Override
    public void showResult(UserInfoEntity.ResultBean result) {

        try {
            if (ConfigUtils.isLoggedIn(getActivity())){
                // Only a non-empty telephone updates the header and writes the number to
                // ConfigUtils. The next onStart then shows it without a network call.
                if (result.gettUserDetail()!=null&&!TextUtils.isEmpty(result.gettUserDetail().getTelephone())){
                    phoneNumText.setText(StringUtils.formatPhoneNumber(result.gettUserDetail().getTelephone() == null ? "" : result.gettUserDetail().getTelephone()));
                    ConfigUtils.setPhone(getActivity(),result.gettUserDetail().getTelephone());
                    headImage.setImageResource(R.mipmap.icon_login_yes);
                }else {
                    phoneNumText.setText("立即登录");
                    headImage.setImageResource(R.mipmap.icon_login_no);
                }


            }else {
                phoneNumText.setText("立即登录");
                headImage.setImageResource(R.mipmap.icon_login_no);

            }
        }catch (Exception e){
           e.printStackTrace();
        }

    }
    /**
     * 拨打电话提示框
     */
    private TwoButtonDialog callDialog;
    /**
     * This relies on callDialog having been created in initViews.
     */
    protected void showCallDialog() {
        if (callDialog != null && callDialog.isShowing()) {
            return;
        }
        callDialog.setHintText(getResources().getString(R.string.mine_text_kfdhh));
        // The dialog is not cancelable, so the back key cannot close it and one of its two buttons
        // must be pressed.
        callDialog.setCancelable(false);
        callDialog.setButtonListener(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Here the negative button places the call. The same string resource is both
                // shown and dialled.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    callPhone(getResources().getString(R.string.mine_text_kfdhh));
                    dialog.dismiss();
                }
            }
        });
        callDialog.show();
    }

    /**
     * The request code ties requestPermissions to the check in onRequestPermissionsResult.
     */
    public static final int REQUEST_CALL_PHONE=1000;
    //待拨打的号码，权限申请通过后使用
    private String callNumber;
    public void callPhone(String number) {
        // The number is saved first because, when permission has to be requested, it reaches the
        // result callback only through this field.
        callNumber=number;
        // CALL_PHONE is checked at runtime only on API 23 (M) and above. On older versions it is
        // granted at install, so the call is placed directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //使用这个判断语句来检查系统是否有这个权限。PERMISSION_GRANTED代表权限有，反之就是没有
            int hasCallPermission = this.hostActivity.checkSelfPermission(Manifest.permission.CALL_PHONE);
            if (hasCallPermission == PackageManager.PERMISSION_GRANTED) {
                // ACTION_CALL dials immediately without showing the dialer, which is why it needs
                // the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));//直接拨打
                startActivity(intent);
            } else {
                //没有拨打电话权限，需要申请，弹出对话框提示用户
                //这个回调方法会对应弹出系统对话框，让用户选择，无法自己控制弹出
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
            }
        } else {
            //版本在23以下的，就按正常方法拨打电话
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));//直接拨打
            startActivity(intent);
        }
    }
    //申请权限后的回调方法，其实也就是重写了父类的这个方法
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //拨打电话权限的申请结果：有任一权限被授予就拨打电话
        if (requestCode == REQUEST_CALL_PHONE) {
            // Any granted entry is enough. For example, permissions {CALL_PHONE} with grantResults
            // {PERMISSION_GRANTED} dials. Empty arrays, as from an interrupted request, leave
            // granted false and show the toast.
            boolean granted=false;
            for(int i=0;i<permissions.length;i++){
                if (grantResults[i]== PackageManager.PERMISSION_GRANTED){
                    granted=true;
                }
            }
            if (granted) {
                // This dials the number that callPhone stored before the permission request.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" +callNumber));//直接拨打
                startActivity(intent);
            } else {
                showShortToast("请允许拨打电话权限后再试");
            }
        }
    }
}
