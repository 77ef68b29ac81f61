/*
 * Static shortcuts that start the app's screens from a given activity. Each builds an explicit
 * Intent for one target class and adds the extras that screen reads under fixed string keys. It
 * then calls startActivity, or startActivityForResult with the caller's request code so the answer
 * comes back to that activity's onActivityResult. No Intent flags are set anywhere, so only the
 * target's manifest launch mode decides whether an existing instance is reused. The key strings,
 * such as "flag", "orderId" and "telephone", are the only contract with the targets; a key renamed
 * on one side arrives as absent on the other.
 */
package com.calvevia.utils;

import android.app.Activity;
import android.content.Intent;

import com.calvevia.main.GuideLaunchActivity;
import com.calvevia.main.MainTabActivity;
import com.calvevia.main.WebViewActivity;
import com.calvevia.main.home.view.impl.CarEvaluateActivity;
import com.calvevia.main.home.view.impl.ChooseCarBrandActivity;
import com.calvevia.main.home.view.impl.ChooseCarSeriesActivity;
import com.calvevia.main.home.view.impl.ChooseCarTypeActivity;
import com.calvevia.main.home.view.impl.ChooseCityActivity;
import com.calvevia.main.home.view.impl.ExamineTabActivity;
import com.calvevia.main.home.view.impl.ImmediateApplyActivity;
import com.calvevia.main.home.view.impl.ModifyPersonActivity;
import com.calvevia.main.home.view.impl.ModifyVehicleActivity;
import com.calvevia.main.home.view.impl.ProductSelectionActivity;
import com.calvevia.main.home.view.impl.RealNameAuthenticationActivity;
import com.calvevia.main.home.view.impl.RealNameAuthenticationCadeActivity;
import com.calvevia.main.home.view.impl.RealNameAuthenticationDetermineActivity;
import com.calvevia.main.home.view.impl.RealNameAuthenticationRLActivity;
import com.calvevia.main.login.view.impl.ForgetPwdActivity;
import com.calvevia.main.login.view.impl.LoginActivity;
import com.calvevia.main.login.view.impl.SettingPwdActivity;
import com.calvevia.main.mine.view.impl.AboutUsActivity;
import com.calvevia.main.mine.view.impl.AccountInfoActivity;
import com.calvevia.main.mine.view.impl.BindingNewPhoneActivity;
import com.calvevia.main.mine.view.impl.FAQActivity;
import com.calvevia.main.mine.view.impl.ModifyPhoneActivity;
import com.calvevia.main.mine.view.impl.ModifyPwdActivity;
import com.calvevia.main.mine.view.impl.ModifySuccessActivity;
import com.calvevia.main.mine.view.impl.QuickComplainActivity;
import com.calvevia.main.mine.view.impl.SettingActivity;
import com.calvevia.main.order.view.impl.MyInformationActivity;
import com.calvevia.main.order.view.impl.OrderCommentActivity;
import com.calvevia.main.order.view.impl.OrderDetailActivity;

//来回切换比较常见的一些页面跳转
public class SwitchActivityManager {

    /**
     * Sends no "pageNum" extra, unlike openMainTabAtPage.
     */
    public static void openMainTab(Activity activity) {
        Intent jump = new Intent(activity, MainTabActivity.class);
        // The caller is not finished here, so it stays on the back stack below the new screen.
        activity.startActivity(jump);
    }

    public static void openMainTabAtPage(Activity activity, int pageNum) {
        Intent mIntent = new Intent(activity, MainTabActivity.class);
        // pageNum travels as an int extra. The target decides which page each number means and how
        // it treats an out-of-range one.
        mIntent.putExtra("pageNum", pageNum);
        activity.startActivity(mIntent);
    }

    //实名认证确定
    public static void openRealNameDetermine(Activity activity) {
        Intent jump = new Intent(activity, RealNameAuthenticationDetermineActivity.class);
        activity.startActivity(jump);
    }

    //审核
    public static void openExamineTab(Activity activity) {
        Intent jump = new Intent(activity, ExamineTabActivity.class);
        activity.startActivity(jump);
    }

    //实名认证
    public static void openRealNameAuthentication(Activity activity) {
        Intent jump = new Intent(activity, RealNameAuthenticationActivity.class);
        activity.startActivity(jump);
    }

    //二代身份证识别
    public static void openRealNameCade(Activity activity) {
        Intent jump = new Intent(activity, RealNameAuthenticationCadeActivity.class);
        activity.startActivity(jump);
    }

    //补充认证信息
    public static void openRealNameRL(Activity activity) {
        Intent jump = new Intent(activity, RealNameAuthenticationRLActivity.class);
        activity.startActivity(jump);
    }

    //立即申请
    public static void openImmediateApply(Activity activity) {
        Intent jump = new Intent(activity, ImmediateApplyActivity.class);
        activity.startActivity(jump);
    }

    //车辆评估
    public static void openCarEvaluate(Activity activity) {
        Intent jump = new Intent(activity, CarEvaluateActivity.class);
        activity.startActivity(jump);
    }

    /**
     * Whatever the chooser returns arrives in this activity's onActivityResult under requestCode.
     * Every ForResult method here follows the same rule.
     */
    public static void openChooseCityForResult(Activity activity, int requestCode) {
        Intent jump = new Intent(activity, ChooseCityActivity.class);
        activity.startActivityForResult(jump, requestCode);
    }

    public static void openChooseCarBrandForResult(Activity activity, int requestCode) {
        Intent jump = new Intent(activity, ChooseCarBrandActivity.class);
        activity.startActivityForResult(jump, requestCode);
    }

    public static void openChooseCarSeriesForResult(Activity activity, String brandId, int requestCode) {
        Intent jump = new Intent(activity, ChooseCarSeriesActivity.class);
        // brandId is a String extra; a null id is stored as null and read back as null.
        jump.putExtra("brandId", brandId);
        activity.startActivityForResult(jump, requestCode);
    }

    public static void openChooseCarTypeForResult(Activity activity, String seriesId, int requestCode) {
        Intent jump = new Intent(activity, ChooseCarTypeActivity.class);
        // Same pattern as the series chooser above, keyed "seriesId".
        jump.putExtra("seriesId", seriesId);
        activity.startActivityForResult(jump, requestCode);
    }

    //个人信息确认
    public static void openModifyPerson(Activity activity) {
        Intent jump = new Intent(activity, ModifyPersonActivity.class);
        activity.startActivity(jump);
    }

    //车辆信息确认
    public static void openModifyVehicle(Activity activity) {
        Intent jump = new Intent(activity, ModifyVehicleActivity.class);
        activity.startActivity(jump);
    }

    //自主选择产品
    public static void openProductSelection(Activity activity) {
        Intent jump = new Intent(activity, ProductSelectionActivity.class);
        activity.startActivity(jump);
    }

    //WebView
    public static void openWebView(Activity activity) {
        // Starts the web view with no extras, so none of the url, title, htmlData or isUrl keys
        // used below are present.
        Intent jump = new Intent(activity, WebViewActivity.class);
        activity.startActivity(jump);
    }

    public static void openWebViewUrl(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // This and openWebViewHtml differ only in the key the content travels under ("url" or
        // "htmlData") and the extra isUrl boolean.
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    //htmlData是传入的数据，title 是标题内容，isUrl指是否为url
    public static void openWebViewHtml(Activity activity, String htmlData, String title, boolean isUrl) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("htmlData", htmlData);
        intent.putExtra("title", title);
        // isUrl is a boolean extra, so the target must read it with a boolean getter to see the
        // value.
        intent.putExtra("isUrl", isUrl);
        activity.startActivity(intent);
    }

    //快速投诉
    public static void openQuickComplain(Activity activity) {
        Intent jump = new Intent(activity, QuickComplainActivity.class);
        activity.startActivity(jump);
    }

    //账号信息
    public static void openAccountInfo(Activity activity) {
        Intent jump = new Intent(activity, AccountInfoActivity.class);
        activity.startActivity(jump);
    }

    //设置页面
    public static void openSetting(Activity activity) {
        Intent jump = new Intent(activity, SettingActivity.class);
        activity.startActivity(jump);
    }

    //关于我们页面
    public static void openAboutUs(Activity activity) {
        Intent jump = new Intent(activity, AboutUsActivity.class);
        activity.startActivity(jump);
    }

    //修改当前绑定的手机号码
    public static void openModifyPhoneForResult(Activity activity, int requestCode) {
        Intent jump = new Intent(activity, ModifyPhoneActivity.class);
        activity.startActivityForResult(jump, requestCode);
    }

    //绑定新的手机号码
    public static void openBindingNewPhoneForResult(Activity activity, int requestCode) {
        Intent jump = new Intent(activity, BindingNewPhoneActivity.class);
        // Like openModifyPhoneForResult, the result returns to this activity under requestCode.
        activity.startActivityForResult(jump, requestCode);
    }

    //修改密码
    public static void openModifyPwd(Activity activity) {
        Intent jump = new Intent(activity, ModifyPwdActivity.class);
        activity.startActivity(jump);
    }

    //修改成功页面
    public static void openModifySuccess(Activity activity, String flag) {
        Intent intent = new Intent(activity, ModifySuccessActivity.class);
        // flag is a String chosen by the caller. This method and the ForResult variant below send
        // identical extras and differ only in whether a result comes back.
        intent.putExtra("flag", flag);
        activity.startActivity(intent);
    }

    //修改成功页面 for result
    public static void openModifySuccessForResult(Activity activity, String flag, int requestCode) {
        Intent intent = new Intent(activity, ModifySuccessActivity.class);
        intent.putExtra("flag", flag);
        activity.startActivityForResult(intent, requestCode);
    }

    //登录
    public static void openLogin(Activity activity) {
        Intent jump = new Intent(activity, LoginActivity.class);
        activity.startActivity(jump);
    }

    //登录，带flag
    public static void openLoginWithFlag(Activity activity, String flag) {
        Intent jump = new Intent(activity, LoginActivity.class);
        // Same target as openLogin, plus a "flag" String extra.
        jump.putExtra("flag", flag);
        activity.startActivity(jump);
    }

    //忘记密码
    public static void openForgetPwd(Activity activity, String telephone, String flag) {
        Intent jump = new Intent(activity, ForgetPwdActivity.class);
        // telephone and flag are both plain Strings; passing null stores null under the key.
        jump.putExtra("telephone", telephone);
        jump.putExtra("flag", flag);
        activity.startActivity(jump);
    }

    //设置密码
    public static void openSettingPwd(Activity activity, String telephone, String flag) {
        Intent jump = new Intent(activity, SettingPwdActivity.class);
        jump.putExtra("telephone", telephone);
        jump.putExtra("flag", flag);
        activity.startActivity(jump);
    }

    //设置密码
    public static void openSettingPwdWithSpecialFlag(Activity activity, String telephone, String flag, String specialFlag) {
        Intent jump = new Intent(activity, SettingPwdActivity.class);
        jump.putExtra("telephone", telephone);
        jump.putExtra("flag", flag);
        // Adds specialFlag on top of the two extras that openSettingPwd sends, so the target
        // receives all three keys.
        jump.putExtra("specialFlag", specialFlag);
        activity.startActivity(jump);
    }

    //订单详情
    public static void openOrderDetail(Activity activity, String orderId) {
        Intent jump = new Intent(activity, OrderDetailActivity.class);
        // Uses the same "orderId" key name as openOrderCommentForResult.
        jump.putExtra("orderId", orderId);
        activity.startActivity(jump);
    }

    //订单评论
    public static void openOrderCommentForResult(Activity activity, String orderId, String flag, int requestCode) {
        Intent jump = new Intent(activity, OrderCommentActivity.class);
        jump.putExtra("orderId", orderId);
        jump.putExtra("flag", flag);
        // Adds flag alongside orderId and waits for a result under requestCode.
        activity.startActivityForResult(jump, requestCode);
    }

    //我的资料
    public static void openMyInformation(Activity activity) {
        Intent jump = new Intent(activity, MyInformationActivity.class);
        activity.startActivity(jump);
    }

    //常见问题
    public static void openFAQ(Activity activity) {
        Intent jump = new Intent(activity, FAQActivity.class);
        activity.startActivity(jump);
    }

    //引导页
    public static void openGuideLaunch(Activity activity) {
        Intent jump = new Intent(activity, GuideLaunchActivity.class);
        activity.startActivity(jump);
    }
}
