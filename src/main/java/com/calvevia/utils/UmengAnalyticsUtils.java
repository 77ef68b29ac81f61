/*
 * Holds the analytics event ids the screens report, plus two wrappers that send them to the
 * analytics SDK's MobclickAgent. Each constant is a String whose value, prefixed android_, is what
 * gets reported. Changing a value reports under a different event id, while renaming a constant
 * does not. Both wrappers catch every Exception from the SDK and only print it, so a failed report
 * never reaches the caller.
 */
package com.calvevia.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UmengAnalyticsUtils {

    //用户信息确认点击提交
    public static final String USER_INFO_CLICK_SUBMIT = "android_UserInfoClickSubmit";

    //自主选择产品点击分期
    public static final String CHOOSE_PRODUCT_CHOOSE_TIME_LIMIT = "android_ChooseProductChooseTimeLimit";
    //自主选择产品点击产品
    public static final String CHOOSE_PRODUCT_CLICK_PRODUCT = "android_ChooseProductClickProduct";
    //自主选择产品选择金额
    public static final String CHOOSE_PRODUCT_CHOOSE_MONEY = "android_ChooseProductChooseMoney";
    //自主选择产品点击 了解相关费用
    public static final String CHOOSE_PRODUCT_CLICK_OTHER_COST = "android_ChooseProductClickOtherCost";
    //自主选择产品点击下一步
    public static final String CHOOSE_PRODUCT_CLICK_NEXT = "android_ChooseProductClickNext";
    //自主选择产品点击返回
    public static final String CHOOSE_PRODUCT_CLICK_BACK = "android_ChooseProductClickBack";

    //申报信息确认点击提交申请
    public static final String APPLY_INFO_CONFIRM_CLICK_SUBMIT = "android_ApplyInfoConfirmClickSubmit";
    //申报信息确认点击返回
    public static final String APPLY_INFO_CONFIRM_CLICK_BACK = "android_ApplyInfoConfirmClickBack";

    //申请结果点击我的申报信息
    public static final String APPLY_RESULT_CLICK_MY_APPLY_INFO = "android_ApplyResultClickMyApplyInfo";

    //订单详情点击我的申报信息
    public static final String ORDER_DETAIL_CLICK_MY_APPLY_INFO = "android_OrderDetailClickMyApplyInfo";

    //主页面点击底部按钮事件
    //主页面点击底部按钮-首页
    public static final String MAIN_CLICK_TAB_HOME = "android_MainClickTabHome";
    //主页面点击底部按钮-订单页
    public static final String MAIN_CLICK_TAB_ORDER = "android_MainClickTabOrder";
    //主页面点击底部按钮-发现页
    public static final String MAIN_CLICK_TAB_FIND = "android_MainClickTabFind";
    //主页面点击底部按钮-我的
    public static final String MAIN_CLICK_TAB_MINE = "android_MainClickTabMine";

    //发现文章列表 点击跳文章详情
    public static final String FIND_CLICK_ARTICLE_DETAIL = "android_FindClickArticleDetail";
    //订单列表 点击某项订单跳订单详情
    public static final String ORDER_CLICK_ORDER_DETAIL = "android_OrderClickOrderDetail";
    //常见问题点击哪个问题
    public static final String FAQ_CLICK_ITEM = "android_FAQClickItem";

    //首页广告的点击率
    public static final String HOME_TOP_ADVERT = "android_HomeTopAdvert";
    /**
     * These three have no comment of their own. They sit under the home-page advert heading above,
     * and each is reported as a separate event id.
     */
    public static final String HOME_APPLY_ADVERT = "android_HomeApplyAdvert";
    public static final String HOME_FOUR_ADVERT = "android_HomeFourAdvert";
    public static final String HOME_CAROUSEL_ADVERT = "android_HomeCarouselAdvert";


    //车辆评估选择地区
    public static final String CAR_EVALUATE_CHOOSE_CITY = "android_CarEvaluateChooseCity";
    //车辆评估选择车型
    public static final String CAR_EVALUATE_CHOOSE_CAR_MODEL = "android_CarEvaluateChooseCarModel";
    //车辆评估选择日期
    public static final String CAR_EVALUATE_CHOOSE_DATE = "android_CarEvaluateChooseDate";
    //车辆评估点击马上估价
    public static final String CAR_EVALUATE_IMMEDIATELY_EVALUATE = "android_CarEvaluateImmediatelyEvaluate";
    //车辆评估点击立即申请
    public static final String CAR_EVALUATE_IMMEDIATELY_APPLY = "android_CarEvaluateImmediatelyApply";
    //车辆评估点击返回
    public static final String CAR_EVALUATE_CLICK_BACK = "android_CarEvaluateClickBack";


    //获得低息贷款/立即申请（首页、车辆评估）点击立即申请
    public static final String WITH_LOAN_IMMEDIATELY_APPLY = "android_WithLoanImmediatelyApply";
    //获得低息贷款/立即申请（首页、车辆评估）点击返回
    public static final String WITH_LOAN_CLICK_BACK = "android_WithLoanClickBack";


    //上传证件照点击返回
    public static final String UPLOAD_IDENTITY_CARD_CLICK_BACK = "android_UploadIdentityCardClickBack";
    //上传证件照点击提交
    public static final String UPLOAD_IDENTITY_CARD_CLICK_SUBMIT = "android_UploadIdentityCardClickSubmit";


    //确认证件照信息下一步-编辑姓名
    public static final String CONFIRM_IDENTITY_CARD_INFO_EDIT_NAME = "android_ConfirmIdentityCardInfoEditName";
    //确认证件照信息下一步-编辑身份证号码
    public static final String CONFIRM_IDENTITY_CARD_INFO_EDIT_NUMBER = "android_ConfirmIdentityCardInfoEditNumber";
    //确认证件照信息下一步-点下一步
    public static final String CONFIRM_IDENTITY_CARD_INFO_CLICK_SUBMIT = "android_ConfirmIdentityCardInfoClickSubmit";


    //开始刷脸点击立即刷脸
    public static final String SCAN_FACE_CLICK_START = "android_ScanFaceClickStart";
    //刷脸成功
    public static final String SCAN_FACE_SUCCESS = "android_ScanFaceSuccess";
    //刷脸点击返回
    public static final String SCAN_FACE_CLICK_BACK = "android_ScanFaceClickBack";


    //完善资料点击下一步
    public static final String COMPLETE_BASE_INFO_CLICK_NEXT = "android_CompleteBaseInfoClickNext";
    //完善资料点击返回
    public static final String COMPLETE_BASE_INFO_CLICK_BACK = "android_CompleteBaseInfoClickBack";
    //完善资料点击车辆信息
    public static final String COMPLETE_BASE_INFO_CLICK_CAR = "android_CompleteBaseInfoClickCar";
    //完善资料点击个人信息
    public static final String COMPLETE_BASE_INFO_CLICK_USER = "android_CompleteBaseInfoClickUser";


    //车辆信息扫描行驶证
    public static final String CAR_INFO_SCAN_DRIVING_LICENSE = "android_CarInfoScanDrivingLicense";
    //车辆信息点击下一步
    public static final String CAR_INFO_CLICK_NEXT = "android_CarInfoClickNext";

    /**
     * Reports a count-only event. context and event go to MobclickAgent unchanged, and anything it
     * throws is printed instead of propagated.
     */
    public static void onEvent(Context context, String event) {
        try {
            MobclickAgent.onEvent(context, event);
        } catch (Exception e) {
            // Printing is the only handling; this code drops the event and does not retry it.
            e.printStackTrace();
        }
    }

    /**
     * Attaches String key-value attributes to the event. The map is passed through as given, so
     * its keys are the attribute names reported.
     */
    public static void onEventWithParams(Context context, String event, Map<String, String> map) {
        try {
            MobclickAgent.onEvent(context, event, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
