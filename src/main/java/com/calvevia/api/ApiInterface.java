/*
 * Declares the client's contract with the app server. It holds relative endpoint paths as String
 * constants and one request method for each server call. Every method takes its inputs as strings,
 * files or a string map, plus an MRequestCallback typed to the response entity, and returns a
 * RequestCall. Callers get results through the callback's entity type, not through the return
 * value. The interface fixes only the shapes of calls, so implementers decide how parameters are
 * encoded and which path each method targets.
 */
package com.calvevia.api;

import com.calvevia.main.find.entity.FindDetailEntity;
import com.calvevia.main.find.entity.FindListEntity;
import com.calvevia.main.home.entity.ApplyExamineDetailEntity;
import com.calvevia.main.home.entity.ApplyExamineEntity;
import com.calvevia.main.home.entity.BusinessEntity;
import com.calvevia.lib_car_calculator.bean.CarBrandEntity;
import com.calvevia.main.home.entity.CarEvaluateResultEntity;
import com.calvevia.lib_car_calculator.bean.CarModelEntity;
import com.calvevia.lib_car_calculator.bean.CarSeriesEntity;
import com.calvevia.lib_car_calculator.bean.CityListEntity;
import com.calvevia.lib_car_calculator.bean.EstimateCarPriceEntity;
import com.calvevia.main.home.entity.ExamineCarEvaluateEmtity;
import com.calvevia.main.home.entity.ExamineRiskEntity;
import com.calvevia.main.home.entity.ExamineRiskFailEntity;
import com.calvevia.main.home.entity.ExamineTabChanPEntity;
import com.calvevia.main.home.entity.ExamineTabEntity;
import com.calvevia.main.home.entity.HomeAdvertiseEntity;
import com.calvevia.main.home.entity.ImmediateApplyEntiy;
import com.calvevia.main.home.entity.PersonEducationEntity;
import com.calvevia.main.home.entity.PhotoEntity;
import com.calvevia.main.home.entity.ProductSelectionCPEntity;
import com.calvevia.main.home.entity.ProductSelectionDescriptionEntity;
import com.calvevia.main.home.entity.ProductSelectionQXEntity;
import com.calvevia.main.home.entity.RealNameAuthenticationEntity;
import com.calvevia.main.home.entity.SubmitPersonalInfoEntity;
import com.calvevia.main.home.entity.TravelLicenseEntity;
import com.calvevia.main.home.entity.UserSQEntity;
import com.calvevia.main.home.entity.VersionEntity;
import com.calvevia.main.home.entity.VersionSwitchEntity;
import com.calvevia.main.login.entity.CodeLoginEntity;
import com.calvevia.main.login.entity.PwdLoginEntity;
import com.calvevia.main.login.entity.SettingPwdEntity;
import com.calvevia.main.login.entity.VerifyCodeEntity;
import com.calvevia.main.mine.entity.AllTroubleEntity;
import com.calvevia.main.mine.entity.UserInfoEntity;
import com.calvevia.main.order.entity.OrderDetailEntity;
import com.calvevia.main.order.entity.OrderListEntity;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.okhttp.entity.RequestWrapEntity;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.HashMap;

/**
 * All fields here are implicitly public static final, so implementers and callers share one copy
 * of each path without needing an instance.
 */
public interface ApiInterface {
    /**
     * Every path starts with a slash and carries no scheme or host, so a full URL needs a base
     * address joined in front. Most paths sit under /user/, login and password calls sit under
     * /login/user/, and the rule check sits under /risk/.
     */
    String submitCarInfoPath = "/user/submitCarInfo";//车辆信息
    String carEvaluateResultPath = "/user/carEvaluateResult";//车辆信息识别结果
    String travelLicensePath = "/user/getTravelLicense";//上传行驶证
    String versionManagementPath = "/user/versionManagement";//APP版本管理
    String viewMyIdPhotoPath = "/user/viewMyIDPhotoPath";
    String checkAiFacePath = "/user/checkAiFace";//人脸识别核验
    String matchProductPath = "/user/matchProduct";//产品方案生成
    String userProductConditionPath = "/user/getUserProductCondition";//产品方案查看
    String estimateCarPricePath = "/user/estimateCarPrice";//车辆估价请求
    String confirmProductInfoPath = "/user/confirmProductInfo";//确定产品方案
    String createUserOrderPath = "/user/createUserOrder";//创建订单
    String userAllInfoPath = "/user/userAllInfo";//资料提交
    /**
     * This is the only path outside /user/ and /login/user/, and it uses hyphens where the other
     * paths use camel case, so it must be copied exactly and not rebuilt from a pattern.
     */
    String riskRuleCheckPath = "/risk/risk-rule-check";//风控规则核验
    String checkUserOrderUniquePath = "/user/checkUserOrderUnique";//同贷核验
    String confirmUserInfoPath = "/user/confirmUserInfo";//提交审核
    String riskAdvertPath = "/user/getRiskAdvert";//审核不通过广告图
    String viewProductChargeInfoPath = "/user/viewProductChargeInfo";//查看产品费用信息
    String forgetPasswordPath = "/login/user/forgetPassword";// 忘记密码
    String updatePhoneConfirmCodePath = "/user/updatePhoneConfirmCode";//修改后预留手机号校验验证码
    String versionSwitchPath = "/user/version/switch";//版本管理功能开关
    String findAllTroublePath = "/login/user/findAllTrouble";//查询所有常见问题
    String personIdMatchPath = "/user/personIdMatch";//识别返回的姓名、身份证号、签发机关与本人信息一致性核验
    String getVerifyCodePath = "/login/user/getVerifyCode";//获取验证码
    String checkVerifyCodeLoginPath = "/login/user/checkVerifyCodeLogin"; //该接口用于验证短信验证码
    String appLoginPath = "/login/user/appLogin"; //登录
    String updatePasswordPath = "/login/user/updatePassword";
    String updateAccountPhonePath = "/user/updateAccountPhone"; //修改账号手机号
    String updateAccountPasswordPath = "/user/updateAccountPassword"; //修改账号密码
    String viewMyMaterialPath = "/user/viewMyMaterial"; //查看本人资料
    String userComplainPath = "/user/userComplain"; //用户投诉
    String userRateOrderPath = "/user/userRateOrder"; //我要评价
    String discoverDataListPath = "/user/discoverDataList"; //获取发现的列表
    String discoverArticleDetailPath = "/user/discoverArticleDetail";
    String indexAdvertListPath = "/user/indexAdvertList"; //广告
    String uploadPhotoPath = "/user/uploadPhoto"; //上传照片
    String professionPath = "/user/getProfession";
    String businessPath = "/user/getBusiness";
    String submitPersonalInfoPath = "/user/submitPersonalInfo"; //个人信息
    String findUserOrderListPath = "/user/findUserOrderList";//全部订单
    String findUserOrderDetailPath = "/user/findUserOrderDetail"; //查询订单详情
    String carEvaluateCityPath = "/user/carEvaluateCity";//城市列表
    String carEvaluateBrandPath = "/user/carEvaluateBrand";//品牌列表
    String carEvaluateSeriesPath = "/user/carEvaluateSeries";//车系
    String carEvaluateModelPath = "/user/carEvaluateModel";//车型
    String carEvaluatePricePath = "/user/carEvaluatePrice";//立即估价
    String checkRealNamePath = "/user/checkRealName";//姓名、身份证号、签发机关与本人信息一致性核验
    String checkUserInfoCompletePath = "/user/checkUserInfoComplete";//资料校验
    String confirmPersonalInfoPath = "/user/confirmPersonalInfo";//确认提交个人信息

    /**
     * One method serves every verification flow, and the type argument picks which one. The value
     * comes from the nested VERIFY_CODE_TYPE enum at the end of this interface.
     */
    RequestCall getVerifyCode(String phone, VERIFY_CODE_TYPE type, MRequestCallback<VerifyCodeEntity> callback);

    RequestCall submitComplaint(String content, MRequestCallback<RequestWrapEntity> callback);

    RequestCall loginByVerifyCode(String phone, String verifyCode, MRequestCallback<CodeLoginEntity> callback);

    RequestCall loginByPassword(String phone, String password, MRequestCallback<PwdLoginEntity> callback);

    /**
     * Both the new password and its repeated entry are passed on, and this signature does not
     * require them to match, so any check that they agree has to happen in the caller, the
     * implementation or on the server.
     */
    RequestCall setPassword(String phone,
                            String password, String checkPassword, MRequestCallback<SettingPwdEntity> callback);

    RequestCall updateAccountPhone(String phone, String verifyCode, MRequestCallback<RequestWrapEntity> callback);

    /**
     * Shares SettingPwdEntity with setPassword but takes the old password where setPassword takes
     * a phone number, so callers must not swap one call for the other.
     */
    RequestCall resetPassword(String oldPassword,
                              String password, String checkPassword, MRequestCallback<SettingPwdEntity> callback);

    /**
     * Has the same parameter and result shape as updateAccountPhone and forgetPassword, so the
     * method name alone decides which server action runs.
     */
    RequestCall checkPhoneConfirmCode(String phone, String verifyCode, MRequestCallback<RequestWrapEntity> callback);

    RequestCall getUserInfo(MRequestCallback<UserInfoEntity> callback);

    RequestCall getIndexAdvert(MRequestCallback<HomeAdvertiseEntity> callback);

    /**
     * The amount and number of phases go in as text, so callers format the numbers themselves, for
     * example passing "10000" and "12" rather than numeric values.
     */
    RequestCall getProductSelectionCp(String amount, String phases, MRequestCallback<ProductSelectionCPEntity> callback);

    RequestCall getExamineRisk(MRequestCallback<ExamineRiskEntity> callback);

    RequestCall matchPersonId(String idCardName, String identificationNumber
            , MRequestCallback<RequestWrapEntity> callback);

    RequestCall getExamineRiskFail(MRequestCallback<ExamineRiskFailEntity> callback);

    RequestCall getProductSelectionQx(MRequestCallback<ProductSelectionQXEntity> callback);

    /**
     * The channel code is a plain string, and this signature does not restrict which values the
     * server accepts.
     */
    RequestCall getVersionSwitch(String channelCode
            , MRequestCallback<VersionSwitchEntity> callback);

    RequestCall getProductSelectionDescription(String amount, String spProductId, MRequestCallback<ProductSelectionDescriptionEntity> callback);

    RequestCall viewMyIdPhoto(MRequestCallback<PhotoEntity> callback);

    RequestCall confirmUserInfo(String userOrderId, MRequestCallback<RequestWrapEntity> callback);

    /**
     * The three rating scores travel as strings next to the free-text review, so each score needs
     * converting to text before the call.
     */
    RequestCall rateUserOrder(String userOrderId, String serviceQuality, String workEfficiency, String descriptionFit, String rateContent, MRequestCallback<RequestWrapEntity> callback);

    RequestCall getAllTrouble(MRequestCallback<AllTroubleEntity> callback);

    RequestCall getPersonEducation(MRequestCallback<PersonEducationEntity> callback);

    RequestCall getBusiness(MRequestCallback<BusinessEntity> callback);

    RequestCall getOrderList(MRequestCallback<OrderListEntity> callback);

    /**
     * Takes one order id, typically from an entry of the list returned by getOrderList.
     */
    RequestCall getOrderDetail(String orderId, MRequestCallback<OrderDetailEntity> callback);

    /**
     * confirmPersonalInfo and authenticateRealName both report through RealNameAuthenticationEntity;
     * this one takes name and ID number as text, the other takes image files.
     */
    RequestCall confirmPersonalInfo(String name, String idCard, MRequestCallback<RealNameAuthenticationEntity> callback);

    //上传行驶证
    RequestCall uploadTravelLicense(File image, MRequestCallback<TravelLicenseEntity> callback);

    /**
     * Sends the two sides of the identity card as files. Each File must point at an existing image
     * before the call is made.
     */
    RequestCall authenticateRealName(File idCardFront, File idCardBack
            , MRequestCallback<RealNameAuthenticationEntity> callback);

    RequestCall checkAiFace(File firstImage, File secondImage, MRequestCallback<CarEvaluateResultEntity> callback);

    /**
     * Fields go in a HashMap of string keys and values, so the compiler cannot check key names or
     * missing entries. A wrong key only shows up in the server's reply.
     */
    RequestCall submitCarInfo(HashMap<String, String> params, MRequestCallback<RequestWrapEntity> callback);

    /**
     * Uses the same open map form as submitCarInfo but reports through SubmitPersonalInfoEntity
     * rather than the generic wrapper.
     */
    RequestCall submitPersonalInfo(HashMap<String, String> params, MRequestCallback<SubmitPersonalInfoEntity> callback);

    /**
     * The page number is passed as text, so callers convert the integer, for example page 2
     * becomes "2".
     */
    RequestCall findDiscoverList(String page, MRequestCallback<FindListEntity> callback);

    RequestCall getDiscoverArticleDetail(String articleId, MRequestCallback<FindDetailEntity> callback);

    RequestCall forgetPassword(String phone, String verifyCode, MRequestCallback<RequestWrapEntity> callback);

    /**
     * Needs a city id, a model id and an enter date, all as strings. The interface does not fix
     * the date format, so callers must use whatever format the server expects.
     */
    RequestCall getCarEvaluateResult(String cityId, String modelId, String enterDate, MRequestCallback<CarEvaluateResultEntity> callback);

    /**
     * Looks cities up by name text, and the result feeds the city id used by the evaluation
     * request.
     */
    RequestCall getCityList(String cityName, MRequestCallback<CityListEntity> callback);

    /**
     * The car lookups form a chain keyed by the level before: a brand id gives series, and a
     * series id gives models.
     */
    RequestCall getCarBrandList(String brandName, MRequestCallback<CarBrandEntity> callback);

    RequestCall getCarSeriesList(String brandId, MRequestCallback<CarSeriesEntity> callback);

    RequestCall getCarModelList(String seriesId, MRequestCallback<CarModelEntity> callback);

    /**
     * Both the price and the vehicle age are strings. For example, a price of "150000" with an age
     * of "3" goes in unchanged.
     */
    RequestCall estimateCarPrice(String carPrice, String yearOld, MRequestCallback<EstimateCarPriceEntity> callback);

    RequestCall getVersion(MRequestCallback<VersionEntity> callback);

    RequestCall getUserSq(String userOrderId, MRequestCallback<UserSQEntity> callback);

    RequestCall getExamineCarEvaluate(MRequestCallback<ExamineCarEvaluateEmtity> callback);

    /**
     * Takes the same money and product id pair as getApplyExamineDetail, but returns a different
     * entity, so the pair identifies a choice that both calls work on.
     */
    RequestCall applyExamine(String money, String spProductId, MRequestCallback<ApplyExamineEntity> callback);

    RequestCall getApplyExamineDetail(String money, String spProductId, MRequestCallback<ApplyExamineDetailEntity> callback);

    RequestCall getExamineTabChanP(MRequestCallback<ExamineTabChanPEntity> callback);

    RequestCall getExamineTab(MRequestCallback<ExamineTabEntity> callback);

    RequestCall getImmediateApply(MRequestCallback<ImmediateApplyEntiy> callback);


    /**
     * Nested in the interface, so it is implicitly static. Its three constants map one-to-one onto
     * the verification flows that getVerifyCode can request.
     */
    enum VERIFY_CODE_TYPE {
        LOGIN_REGISTER,//登录注册
        MODIFY_PWD,//修改密码
        CHANGE_PHONE//变更手机号码
    }
}
