/*
 * Sends a banner tap to a screen. For types 2 and 3 the param is a URL opened in the web view. For
 * type 4 the param picks one of five app screens. Type 1, or any other type value, opens nothing.
 */
package com.calvevia.utils;

import android.app.Activity;
import android.text.TextUtils;

public class BannerClickEventUtils {

    public final static String TYPE_NONE = "1";
    public final static String TYPE_H5 = "2";
    public final static String TYPE_NATIVE_PAGE = "3";
    public final static String TYPE_APP_FUNCTION = "4";

    public final static String APP_TYPE_LOGIN = "app_type_login";
    public final static String APP_TYPE_CAR_EVALUATE = "app_type_carEvaluate";
    public final static String APP_TYPE_APPLY = "app_type_apply";
    public final static String APP_TYPE_FAQ = "app_type_FAQ";
    public final static String APP_TYPE_COMPLAINT = "app_type_complaint";

    private Activity activity;

    public BannerClickEventUtils(Activity activity) {
        this.activity = activity;
    }

    public void onBannerClick(String type, String param) {
        // Uses an empty title, which the web view receives as an empty string.
        onBannerClick(type, param, "");
    }

    /**
     * @param type 1：不跳转  2、3：跳转webview  4：跳转app功能
     * @param param 类型为2、3时参数为url  类型为4时参数为：(登录：app_type_login，估值：app_type_carEvaluate，借款：app_type_apply，常见问题：app_type_FAQ，投诉建议：app_type_complaint)
     */
    public void onBannerClick(String type, String param, String title) {
        // Both guards return before any screen opens, so a type-4 banner with no param does
        // nothing.
        if (TextUtils.isEmpty(type)) return;
        if (TextUtils.isEmpty(param)) return;
        // The type matches at most one constant, so at most one branch below runs; a null or empty
        // title is passed on as an empty string.
        if (TYPE_H5.equals(type)) {
            SwitchActivityManager.openWebViewUrl(activity, param, TextUtils.isEmpty(title) ? "" : title);
        }
        if (TYPE_NATIVE_PAGE.equals(type)) {
            SwitchActivityManager.openWebViewUrl(activity, param, TextUtils.isEmpty(title) ? "" : title);
        }
        // A param that matches none of the five app constants falls through every branch and opens
        // nothing.
        if (TYPE_APP_FUNCTION.equals(type)) {
            if (APP_TYPE_LOGIN.equals(param)) {
                SwitchActivityManager.openLogin(activity);
            } else if (APP_TYPE_CAR_EVALUATE.equals(param)) {
                SwitchActivityManager.openCarEvaluate(activity);
            } else if (APP_TYPE_APPLY.equals(param)) {
                SwitchActivityManager.openImmediateApply(activity);
            } else if (APP_TYPE_FAQ.equals(param)) {
                SwitchActivityManager.openFAQ(activity);
            } else if (APP_TYPE_COMPLAINT.equals(param)) {
                SwitchActivityManager.openQuickComplain(activity);
            }
        }
    }

}
