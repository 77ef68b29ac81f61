/*
 * Sends the app's HTTP calls to its backend through one shared OkHttp client. Creating the
 * singleton builds that client and hands it to OkHttpUtils, so requests built with OkHttpUtils
 * afterwards go through its cache, interceptors and timeouts. Most endpoint methods fill a
 * parameter map and pass it to a request overload. Each overload forwards to executeRequest, which
 * picks a builder by HTTP method and by whether the target domain equals baseUrl, adds headers,
 * starts the call with the callback and returns the RequestCall. Upload methods build multipart
 * posts directly. When the status-code interceptor reports an expired login or a frozen account,
 * stored login data is cleared and the login screen opens.
 */
package com.calvevia.api;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.calvevia.application.MainApplication;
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
import com.calvevia.main.login.even.LoginSucessEven;
import com.calvevia.main.login.view.impl.LoginActivity;
import com.calvevia.main.mine.entity.AllTroubleEntity;
import com.calvevia.main.mine.entity.UserInfoEntity;
import com.calvevia.main.order.entity.OrderDetailEntity;
import com.calvevia.main.order.entity.OrderListEntity;
import com.calvevia.utils.ConfigUtils;
import com.calvevia.utils.Constans;
import com.calvevia.utils.SystemUtil;
import org.greenrobot.eventbus.EventBus;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.okhttp.entity.RequestWrapEntity;
import com.bravivia.okhttp.interceptor.CacheInterceptor;
import com.bravivia.okhttp.interceptor.HttpLoggingInterceptor;
import com.bravivia.okhttp.interceptor.StatusCodeInterceptor;
import com.bravivia.vyindai.ui.basetwo.VYApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;

/*
网络请求实现
 */
public class ApiService implements ApiInterface {
    /**
     * Returns the default domain. executeRequest compares every target domain against this value
     * to choose between its same-domain and foreign-domain branches.
     */
    public String getBaseUrl() {
        return baseUrl;
    }
    /**
     * Assigned once in initHttpClient and passed to OkHttpUtils. It is null until init has run.
     */
    private OkHttpClient httpClient;
    /**
     * Read from BMHttpRequest.apiUrl when the instance is created. Later reassignments of that
     * static field are not seen here, because the field holds its own reference. Any other domain
     * passed to executeRequest goes down the foreign-domain branch.
     */
    private String baseUrl = BMHttpRequest.apiUrl;
    /**
     * Sent as the OS-type header on POST and same-domain GET requests, and as a form field by
     * addCommonParams.
     */
    public static final String CLIENT_TYPE = "2";
    /**
     * executeRequest has branches only for GET, POST and DELETE. A PUT or PATCH value matches none
     * of them, so nothing is sent and null is returned.
     */
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;
    public static final int METHOD_DELETE = 2;
    public static final int METHOD_PUT = 3;
    public static final int METHOD_PATCH = 4;

    // single instance mode.
    private static class SingleInstanceHolder {
        /**
         * The JVM initialises this holder class once, the first time getInstance reads it. The
         * client is therefore built lazily, on first use, and only once per process.
         */
        private static ApiService instance = new ApiService();
    }

    /**
     * The first call runs the constructor, which reads VYApplication's context for the cache
     * directory. That context must already exist when this method is first called.
     */
    public static ApiService getInstance() {
        return SingleInstanceHolder.instance;
    }

    // private constructor method.
    private ApiService() {
        // The constructor runs all of the setup. Later calls to getInstance reuse the same client.
        init();
    }

    /**
     * The order matters: initOkHttpUtils passes httpClient on. If it ran before initHttpClient, it
     * would hand over null.
     */
    private void init() {
        initHttpClient();
        initOkHttpUtils();

    }

    /**
     * Registers the built client with OkHttpUtils. The get(), post() and delete() builders used
     * below then run on it.
     */
    private void initOkHttpUtils() {
        OkHttpUtils.initClient(httpClient);
    }

    /**
     * Builds the single client with a disk cache, three application interceptors, 15-second
     * timeouts and retry on connection failure.
     */
    private void initHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Responses are cached in a NetCache folder inside the app's cache directory.
        File cacheDir = new File(VYApplication.getAppContext().getCacheDir(),
                "/NetCache");
        // 50 * 1024 * 1024 = 52,428,800 bytes, the size limit OkHttp's Cache keeps on that
        // directory.
        int cacheSize = 50 * 1024 * 1024;
        Cache cache = new Cache(cacheDir, cacheSize);
        // Application interceptors run in the order they are added: the cache interceptor first,
        // then the status-code interceptor, then logging.
        CacheInterceptor cacheInterceptor = new CacheInterceptor();
        builder.cache(cache).addInterceptor(cacheInterceptor);

        // Both callbacks below do the same three steps. They post LoginSucessEven, clear the
        // stored login data, then start LoginActivity.
        builder.addInterceptor(new StatusCodeInterceptor(new StatusCodeInterceptor.OnStatusCodeCallback() {
            @Override
            public void onLoginExpired() {
                // The event goes to EventBus subscribers before the stored login data is cleared.
                EventBus.getDefault().post(new LoginSucessEven());
                // 退出登录清理数据
                ConfigUtils.clearLoginInfo(MainApplication.getInstance());
                // 设置数据，跳转到登录页面.
                Intent intent = new Intent(MainApplication.getInstance(), LoginActivity.class);
                // The activity is started from the application context, not from an Activity.
                // Android requires FLAG_ACTIVITY_NEW_TASK in that case.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainApplication.getInstance().startActivity(intent);

            }

            @Override
            public void onAccountFrozen() {
                // Same handling as an expired login: the event, the data clearing and the login
                // screen.
                EventBus.getDefault().post(new LoginSucessEven());
                // 退出登录清理数据
                ConfigUtils.clearLoginInfo(MainApplication.getInstance());
                // 设置数据，跳转到登录页面.
                Intent intent = new Intent(MainApplication.getInstance(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainApplication.getInstance().startActivity(intent);
            }
        }));
        builder.addInterceptor(new HttpLoggingInterceptor());
        // timeout.
        builder.connectTimeout(15 * 1000, TimeUnit.MILLISECONDS);
        builder.readTimeout(15 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(15 * 1000, TimeUnit.MILLISECONDS);

        // 失败是否重试.
        builder.retryOnConnectionFailure(true);

        // The finished client is kept in the field so initOkHttpUtils can register it.
        httpClient = builder.build();
    }


    /**
     * Default form: the status code is handled (dealStatusCode true) and the request goes to the
     * default domain. Used by nearly every endpoint below.
     */
    public RequestCall request(int method, String subUrl, Map<String, String> params, Callback callback) {
        return executeRequest(method, subUrl, params, callback, true, baseUrl);
    }

    /**
     * The baseUrl parameter shadows the field. Passing a domain other than the field's value
     * selects the foreign-domain branch in executeRequest.
     */
    public RequestCall request(int method, String subUrl, Map<String, String> params, Callback callback, String baseUrl) {
        return executeRequest(method, subUrl, params, callback, true, baseUrl);
    }

    /**
     * Lets a caller switch off status-code handling while still targeting the default domain.
     */
    public RequestCall request(int method, String subUrl, Map<String, String> params, Callback callback, boolean dealStatusCode) {
        return executeRequest(method, subUrl, params, callback, dealStatusCode, baseUrl);

    }

    /**
     * Full form: every choice comes from the caller.
     */
    public RequestCall request(int method, String subUrl, Map<String, String> params, Callback callback, boolean dealStatusCode, String baseUrl) {
        return executeRequest(method, subUrl, params, callback, dealStatusCode, baseUrl);
    }

    /**
     * Returns the started RequestCall, or null in three cases: the domain is empty, the method is
     * not GET, POST or DELETE, or building the call threw. The callback gets the result.
     * Exceptions are printed, not rethrown.
     */
    public RequestCall executeRequest(int method,
                                      String subUrl,
                                      Map<String, String> params,
                                      Callback callback,
                                      boolean dealStatusCode,
                                      String baseUrl) {

        // Stays null unless one of the branches below builds a call.
        RequestCall requestCall = null;
        // 判断URL是否为空.
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }
        // 不同的域名.
        if (!this.baseUrl.equals(baseUrl)) {

            // get request.
            if (method == METHOD_GET) {
                try {

                    // Foreign-domain GET: params are not added to the URL, and the only header is
                    // isDealStatusCode. The subUrl serves as the tag, so calls to the same path
                    // share a tag.
                    requestCall = OkHttpUtils.get()
                            .url(baseUrl + subUrl).addHeader("isDealStatusCode", dealStatusCode + "")
                            .tag(subUrl)
                            .build();

                    // An exception thrown while building or starting is caught below. If build
                    // threw, requestCall stays null. If execute threw, the built call is still
                    // returned.
                    requestCall.execute(callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // post request.
            else if (method == METHOD_POST) {
                try {

                    // Foreign-domain POST: the same header set and form params as the same-domain
                    // POST branch.
                    requestCall = OkHttpUtils.post().url(baseUrl + subUrl)
                            .addHeader(Constans.appVersionHeader, "" + MainApplication.getInstance().getAppVersion())
                            .addHeader(Constans.osTypeHeader, CLIENT_TYPE)
                            .addHeader(Constans.deviceIdHeader, SystemUtil.getDeviceId(MainApplication.getInstance()))
                            .addHeader("_token", ConfigUtils.getUserToken(MainApplication.getInstance()))
                            .addHeader("Content-Type", "application/json;charset=UTF-8")
                            .params(params)
                            .addHeader("isDealStatusCode", dealStatusCode + "")
                            .tag(subUrl)
                            .build();

                    requestCall.execute(callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // delete request.
            else if (method == METHOD_DELETE) {
                try {
                    // Foreign-domain DELETE: no params and no token header, only the status-code
                    // flag.
                    requestCall = OkHttpUtils.delete().url(baseUrl + subUrl)
                            .addHeader("isDealStatusCode", dealStatusCode + "")
                            .tag(subUrl)
                            .build();

                    requestCall.execute(callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        // 相同的域名.
        else {

            // get request.
            if (method == METHOD_GET) {
                try {
                    // Same-domain GET: params go into the query string. Example: "/a" with {x="1
                    // 2"} becomes "/a?x=1+2".
                    String urlParams = buildGetUrl(subUrl, params);
                    // Same header set as a POST, but with no body.
                    requestCall = OkHttpUtils.get().url(baseUrl + urlParams)
                            .addHeader(Constans.appVersionHeader, "" + MainApplication.getInstance().getAppVersion())
                            .addHeader(Constans.osTypeHeader, CLIENT_TYPE)
                            .addHeader(Constans.deviceIdHeader, SystemUtil.getDeviceId(MainApplication.getInstance()))
                            .addHeader("_token", ConfigUtils.getUserToken(MainApplication.getInstance()))
                            .addHeader("Content-Type", "application/json;charset=UTF-8")
                            .addHeader("isDealStatusCode", dealStatusCode + "")
                            .tag(subUrl)
                            .build();

                    requestCall.execute(callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // post request.
            else if (method == METHOD_POST) {
                try {

                    // Same-domain POST: app version, OS type, device id and token headers, with
                    // params sent as form fields.
                    requestCall = OkHttpUtils.post().url(baseUrl + subUrl)
                            .addHeader(Constans.appVersionHeader, "" + MainApplication.getInstance().getAppVersion())
                            .addHeader(Constans.osTypeHeader, CLIENT_TYPE)
                            .addHeader(Constans.deviceIdHeader, SystemUtil.getDeviceId(MainApplication.getInstance()))
                            .addHeader("_token", ConfigUtils.getUserToken(MainApplication.getInstance()))
                            .addHeader("Content-Type", "application/json;charset=UTF-8")
                            .params(params)
                            .addHeader("isDealStatusCode", dealStatusCode + "")
                            .tag(subUrl)
                            .build();

                    requestCall.execute(callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // delete request.
            else if (method == METHOD_DELETE) {
                try {
                    // Same-domain DELETE: params go in a form body built by buildFormBody. The
                    // header set differs from GET/POST: token, gzip accept-encoding and X-Device,
                    // with no version or device-id headers.
                    requestCall = OkHttpUtils.delete().url(baseUrl + subUrl)
                            .addHeader("_token", ConfigUtils.getUserToken(MainApplication.getInstance()))
                            .addHeader("Accept-Encoding", "gzip")
                            .requestBody(buildFormBody(params).build())
                            .addHeader("X-Device", "android")
                            .addHeader("isDealStatusCode", dealStatusCode + "")
                            .tag(subUrl)
                            .build();

                    requestCall.execute(callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Null when no branch matched.
        return requestCall;
    }

    // build get url with query parameters.
    private String buildGetUrl(String subUrl, Map<String, String> params) {

        // Builds subUrl + "?" + key=value pairs joined by "&". Only values are URL-encoded; keys
        // are added as given. The pair order follows HashMap iteration, which is unspecified.
        StringBuilder sb = new StringBuilder(subUrl);
        sb.append("?");

        for (Map.Entry<String, String> entry : params.entrySet()) {
            // URLEncoder.encode uses form encoding, so a space becomes "+". A null value throws
            // NullPointerException, which executeRequest catches and prints.
            String value = URLEncoder.encode(entry.getValue().toString());
            sb.append(entry.getKey()).append("=").append(value).append("&");
        }

        // Removes the trailing "&" after the last pair. With an empty map it removes the "?"
        // instead: "/a?" becomes "/a".
        sb.deleteCharAt(sb.toString().length() - 1);

        return sb.toString();
    }

    // add common params
    private Map<String, String> addCommonParams(Map<String, String> params) {

        // Puts app version, OS type and device id into the given map and returns that same map.
        // The upload methods send these values as form fields.
        params.put(Constans.appVersionHeader, "" + MainApplication.getInstance().getAppVersion());
        params.put(Constans.osTypeHeader, CLIENT_TYPE);
        params.put(Constans.deviceIdHeader, SystemUtil.getDeviceId(MainApplication.getInstance()));

        return params;
    }

    /**
     * Copies each map entry into an OkHttp form body. A null key or value throws
     * NullPointerException in toString.
     */
    public FormBody.Builder buildFormBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Every key and value, passwords included, is written to logcat at info level under
            // the tag "info".
            Log.i("info", entry.getKey() + "\t" + entry.getValue());
            builder.add(entry.getKey().toString(), entry.getValue().toString());
        }

        return builder;
    }

    /**
     * Sends the phone number and a numeric type chosen from the enum. Example: MODIFY_PWD gives
     * type "2". The default case leaves type out of the form.
     */
    @Override
    public RequestCall getVerifyCode(String phone,
                                     VERIFY_CODE_TYPE type,
                                     MRequestCallback<VerifyCodeEntity> callback) {
        String url = "/login/user/getVerifyCode";
        Map<String, String> params = new HashMap<>();
        params.put("telephone", phone);
        switch (type) {
            case LOGIN_REGISTER:
                params.put("type", "1");
                break;
            case MODIFY_PWD:
                params.put("type", "2");
                break;
            case CHANGE_PHONE:
                params.put("type", "3");
                break;
            default:
                break;
        }
        return request(METHOD_POST, url, params, callback);
    }

    /**
     * Logs in with the phone number and the code received from getVerifyCode. The reply is parsed
     * as CodeLoginEntity.
     */
    @Override
    public RequestCall loginByVerifyCode(String phone,
                                         String verifyCode,
                                         MRequestCallback<CodeLoginEntity> callback) {
        String url = "/login/user/checkVerifyCodeLogin";
        Map<String, String> params = new HashMap<>();
        params.put("telephone", phone);
        params.put("verifyCode", verifyCode);
        return request(METHOD_POST, url, params, callback);
    }

    /**
     * Password login. Both values are sent as plain form fields over the default domain.
     */
    @Override
    public RequestCall loginByPassword(String phone,
                                       String password,
                                       MRequestCallback<PwdLoginEntity> callback) {
        String url = "/login/user/appLogin";
        Map<String, String> params = new HashMap<>();
        params.put("telephone", phone);
        params.put("password", password);
        return request(METHOD_POST, url, params, callback);
    }

    /**
     * Sends the phone number, new password and confirmation under the keys password and
     * confirmPassword. This endpoint sits under /login.
     */
    @Override
    public RequestCall setPassword(String phone,
                                   String password,
                                   String checkPassword,
                                   MRequestCallback<SettingPwdEntity> callback) {
        String url = "/login/user/updatePassword";
        Map<String, String> params = new HashMap<>();
        params.put("telephone", phone);
        params.put("password", password);
        params.put("confirmPassword", checkPassword);
        return request(METHOD_POST, url, params, callback);
    }

    /**
     * Changes the account phone. The new number is sent under the key newPhone along with the
     * code.
     */
    @Override
    public RequestCall updateAccountPhone(String phone,
                                          String verifyCode,
                                          MRequestCallback<RequestWrapEntity> callback) {
        String url = "/user/updateAccountPhone";
        Map<String, String> params = new HashMap<>();
        params.put("newPhone", phone);
        params.put("verifyCode", verifyCode);
        return request(METHOD_POST, url, params, callback);
    }

    /**
     * Changes the password for the logged-in user. The user is identified by the _token header,
     * not by a phone number.
     */
    @Override
    public RequestCall resetPassword(String oldPassword,
                                     String password,
                                     String checkPassword,
                                     MRequestCallback<SettingPwdEntity> callback) {
        String url = "/user/updateAccountPassword";
        Map<String, String> params = new HashMap<>();
        params.put("oldPassword", oldPassword);
        params.put("password", password);
        params.put("confirmPassword", checkPassword);
        return request(METHOD_POST, url, params, callback);
    }

    /**
     * The form is empty. The server has only the token and device headers to tell which user's
     * material to return.
     */
    @Override
    public RequestCall getUserInfo(MRequestCallback<UserInfoEntity> callback) {
        String url = "/user/viewMyMaterial";
        Map<String, String> params = new HashMap<>();


        return request(METHOD_POST, url, params, callback);
    }

    /**
     * Sends the complaint text under complainContent.
     */
    @Override
    public RequestCall submitComplaint(String content,
                                       MRequestCallback<RequestWrapEntity> callback) {
        String url = "/user/userComplain";
        Map<String, String> params = new HashMap<>();
        params.put("complainContent", content);
        return request(METHOD_POST, url, params, callback);
    }


    /**
     * Sends the three rating scores and the free text exactly as given. All five values are
     * strings, and none is checked here.
     */
    @Override
    public RequestCall rateUserOrder(String userOrderId,
                                     String serviceQuality,
                                     String workEfficiency,
                                     String descriptionFit,
                                     String rateContent,
                                     MRequestCallback<RequestWrapEntity> callback) {
        String url = "/user/userRateOrder";
        Map<String, String> params = new HashMap<>();
        params.put("userOrderId", userOrderId);
        params.put("serviceQuality", serviceQuality);
        params.put("workEfficiency", workEfficiency);
        params.put("descriptionFit", descriptionFit);
        params.put("rateContent", rateContent);
        return request(METHOD_POST, url, params, callback);
    }

    /*
发现列表
 */
    @Override
    public RequestCall findDiscoverList(String page,
                                        MRequestCallback<FindListEntity> callback) {
        // The page number is passed through as a string under the key page.
        String url = "/user/discoverDataList";
        Map<String,String> params = new HashMap<>();
        params.put("page",page);
        return request(METHOD_POST,url,params,callback);
    }


    /**
     * 文章详情
     * @param articleId
     * @param callback
     */
    @Override
    public RequestCall getDiscoverArticleDetail(String articleId,
                                        MRequestCallback<FindDetailEntity> callback) {
        // Sends articleId and parses the reply as FindDetailEntity.
        String url = "/user/discoverArticleDetail";
        Map<String,String> params = new HashMap<>();
        params.put("articleId",articleId);

        return request(METHOD_POST,url,params,callback);
    }

    /**
     * 首页广告
     * @param callback
     */
    @Override
    public RequestCall getIndexAdvert(MRequestCallback<HomeAdvertiseEntity> callback) {
        // Empty form. The advert list depends only on the headers.
        String url = "/user/indexAdvertList";
        Map<String,String> params = new HashMap<>();

        return request(METHOD_POST,url,params,callback);
    }

    @Override
    public RequestCall authenticateRealName(File idCardFront,
                                            File idCardBack,
                                            MRequestCallback<RealNameAuthenticationEntity> callback) {
        // The map is empty here. addCommonParams fills it and returns the same map, so the putAll
        // copies entries onto themselves.
        Map<String, String> params = new HashMap<>();
        params.putAll(addCommonParams(params));

        // A multipart post built outside executeRequest. It carries the token header, but not
        // isDealStatusCode and not the version or device headers. Those values travel as form
        // fields instead.
        RequestCall requestCall = OkHttpUtils.post()
                .addHeader("_token", ConfigUtils.getUserToken(MainApplication.getInstance()))
                .addFile("idCardFront", "idCardFront.jpg", idCardFront)
                .addFile("idCardBack", "idCardBack.jpg", idCardBack)
                .params(params)
                .url(baseUrl + "/user/uploadPhoto")
                .build();
        requestCall.execute(callback);
        return requestCall;
    }

    /**
     * Example: a file at /x/a.jpg gives "form-data;name=a.jpg;filename=a.jpg".
     */
    private String buildContentDisposition(File file) {
        return "form-data;name=" + getFileName(file) + ";filename=" + getFileName(file);
    }

    private String getFileName(File file) {
        // Keeps the text after the last "/". If there is no "/", lastIndexOf gives -1, the start
        // index becomes 0 and the whole path is kept.
        return file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1);
    }

    @Override
    public RequestCall getPersonEducation(MRequestCallback<PersonEducationEntity> callback) {
        // Empty form. The reply is parsed as PersonEducationEntity.
        String url = "/user/getProfession";
        Map<String, String> params = new HashMap<>();
        return request(METHOD_POST, url, params, callback);
    }

    @Override
    public RequestCall getBusiness(MRequestCallback<BusinessEntity> callback) {
        // Empty form. The reply is parsed as BusinessEntity.
        String url = "/user/getBusiness";
        Map<String, String> params = new HashMap<>();
        return request(METHOD_POST, url, params, callback);
    }

    @Override
    public RequestCall submitPersonalInfo(HashMap<String, String> params,
                                          MRequestCallback<SubmitPersonalInfoEntity> callback) {
        // The caller's map is sent as is. Its keys are the form fields.
        String url = "/user/submitPersonalInfo";
        return request(METHOD_POST, url, params, callback);
    }

    @Override
    public RequestCall getOrderList(MRequestCallback<OrderListEntity> callback) {
        // Empty form. The server picks the user's orders from the token header.
        String url = "/user/findUserOrderList";
        Map<String, String> params = new HashMap<>();
        return request(METHOD_POST, url, params, callback);
    }

    @Override
    public RequestCall getOrderDetail(String userOrderId,
                                      MRequestCallback<OrderDetailEntity> callback) {
        // Sends userOrderId under the same key.
        String url = "/user/findUserOrderDetail";
        Map<String, String> params = new HashMap<>();
        params.put("userOrderId", userOrderId);
        return request(METHOD_POST, url, params, callback);
    }

    @Override
    public RequestCall getCityList(String cityName,
                                   MRequestCallback<CityListEntity> callback) {
        String url = "/user/carEvaluateCity";
        Map<String, String> params = new HashMap<>();
        // A null or empty name leaves cityName out of the form altogether, rather than sending an
        // empty value.
        if (!TextUtils.isEmpty(cityName)) {
            params.put("cityName", cityName);
        }
        return request(METHOD_POST, url, params, callback);
    }

    @Override
    public RequestCall getCarBrandList(String brandName,
                                       MRequestCallback<CarBrandEntity> callback) {
        String url = "/user/carEvaluateBrand";
        Map<String, String> params = new HashMap<>();
        // Same rule as getCityList: brandName is sent only when it is non-empty.
        if (!TextUtils.isEmpty(brandName)) {
            params.put("brandName", brandName);
        }
        return request(METHOD_POST, url, params, callback);
    }

    @Override
    public RequestCall getCarSeriesList(String brandId,
                                        MRequestCallback<CarSeriesEntity> callback) {
        String url = "/user/carEvaluateSeries";
        Map<String, String> params = new HashMap<>();
        // The brand id is sent under the key modelId; the model lookup below takes a seriesId.
        params.put("modelId", brandId);
        return request(METHOD_POST, url, params, callback);
    }

    @Override
    public RequestCall getCarModelList(String seriesId, MRequestCallback<CarModelEntity> callback) {
        String url = "/user/carEvaluateModel";
        Map<String, String> params = new HashMap<>();
        // Sends the series id picked from the getCarSeriesList reply.
        params.put("seriesId", seriesId);
        return request(METHOD_POST, url, params, callback);
    }

    @Override
    public RequestCall getCarEvaluateResult(String cityId,
                                            String modelId,
                                            String enterDate,
                                            MRequestCallback<CarEvaluateResultEntity> callback) {
        // Sends city, model and entry date together. All three are passed through unchecked.
        String url = "/user/carEvaluatePrice";
        Map<String, String> params = new HashMap<>();
        params.put("cityId", cityId);
        params.put("modelId", modelId);
        params.put("enterDate", enterDate);
        return request(METHOD_POST, url, params, callback);
    }

    @Override
    public RequestCall getImmediateApply(MRequestCallback<ImmediateApplyEntiy> callback) {
        // Empty form. The reply is parsed as ImmediateApplyEntiy.
        String url = "/user/checkRealName";
        Map<String, String> params = new HashMap<>();
        return request(METHOD_POST, url, params, callback);
    }

    @Override
    public RequestCall getExamineTab(MRequestCallback<ExamineTabEntity> callback) {
        // Empty form. The reply is parsed as ExamineTabEntity.
        String url = "/user/checkUserInfoComplete";
        Map<String, String> params = new HashMap<>();
        return request(METHOD_POST, url, params, callback);
    }

    @Override
    public RequestCall confirmPersonalInfo(String idCardName, String idCardNo, MRequestCallback<RealNameAuthenticationEntity> callback) {
        // Sends the name and id number under the keys idCardName and idCardNo.
        String url = "/user/confirmPersonalInfo";
        Map<String, String> params = new HashMap<>();
        params.put("idCardName", idCardName);
        params.put("idCardNo", idCardNo);
        return request(METHOD_POST, url, params, callback);
    }

    @Override
    public RequestCall submitCarInfo(HashMap<String, String> params,
                                     MRequestCallback<RequestWrapEntity> callback) {
        // Like submitPersonalInfo, the caller's map becomes the form unchanged.
        String url = "/user/submitCarInfo";
        return request(METHOD_POST, url, params, callback);
    }

    @Override
    public RequestCall getExamineCarEvaluate(MRequestCallback<ExamineCarEvaluateEmtity> callback) {
        // Empty form. The reply is parsed as ExamineCarEvaluateEmtity.
        String url = "/user/carEvaluateResult";
        Map<String, String> params = new HashMap<>();
        return request(METHOD_POST, url, params, callback);
    }

    @Override
    public RequestCall uploadTravelLicense(File file,
                                           MRequestCallback<TravelLicenseEntity> callback) {
        // Same empty-map pattern as authenticateRealName: after the call the map holds just the
        // three common fields.
        Map<String, String> params = new HashMap<>();
        params.putAll(addCommonParams(params));

        // A single-file multipart post under the part name filepath. It bypasses executeRequest,
        // so it gets no isDealStatusCode header and is not checked for an empty domain.
        RequestCall requestCall = OkHttpUtils.post()
                .addHeader("_token", ConfigUtils.getUserToken(MainApplication.getInstance()))
                .addFile("filepath", "filepath.jpg", file)
                .params(params)
                .url(baseUrl + "/user/getTravelLicense")
                .build();
        requestCall.execute(callback);
        return requestCall;
    }

    /**
     * 获取版本号
     *
     * @param callback
     */
    @Override
    public RequestCall getVersion(MRequestCallback<VersionEntity> callback) {
        String url = "/user/versionManagement";
        Map<String, String> params = new HashMap<>();
        // Sends the fixed clientServer string as given. getVersionSwitch sends the same value.
        params.put("clientServer", "101001");
        return request(METHOD_POST, url, params, callback);
    }

    /**
     * 获取用户照片
     *
     * @param callback
     * @return
     */
    @Override
    public RequestCall viewMyIdPhoto(MRequestCallback<PhotoEntity> callback) {
        // Empty form. The reply is parsed as PhotoEntity.
        String url = "/user/viewMyIDPhotoPath";
        Map<String, String> params = new HashMap<>();
        return request(METHOD_POST, url, params, callback);
    }

    /**
     * 上传两张照片进行人脸校验
     *
     * @param frontFile
     * @param backFile
     * @param callback
     * @return
     */
    @Override
    public RequestCall checkAiFace(File frontFile, File backFile, MRequestCallback<CarEvaluateResultEntity> callback) {
        // Common fields are added the same way as for the other uploads.
        Map<String, String> params = new HashMap<>();
        params.putAll(addCommonParams(params));

        // Two images are sent as filepath1 and filepath2. The reply is parsed as
        // CarEvaluateResultEntity.
        RequestCall requestCall = OkHttpUtils.post()
                .addHeader("_token", ConfigUtils.getUserToken(MainApplication.getInstance()))
                .addFile("filepath1", "filepath1.jpg", frontFile)
                .addFile("filepath2", "filepath2.jpg", backFile)
                .params(params)
                .url(baseUrl + "/user/checkAiFace")
                .build();
        requestCall.execute(callback);
        return requestCall;
    }


    /**
     * 产品选择/匹配产品列表
     *
     * @param callback
     * @return
     */
    @Override
    public RequestCall getProductSelectionCp(String amount,
                                             String phases,
                                             MRequestCallback<ProductSelectionCPEntity> callback) {
        // The amount is sent under money and the number of periods under periods.
        String url = "/user/matchProduct";
        Map<String, String> params = new HashMap<>();
        params.put("money", amount);
        params.put("periods", phases);
        return request(METHOD_POST, url, params, callback);
    }


    /**
     * 产品选择/展示用户满足产品额度期数与可选比例
     *
     * @param callback
     * @return
     */
    @Override
    public RequestCall getProductSelectionQx(MRequestCallback<ProductSelectionQXEntity> callback) {
        // Empty form. The reply is parsed as ProductSelectionQXEntity.
        String url = "/user/getUserProductCondition";
        Map<String, String> params = new HashMap<>();
        return request(METHOD_POST, url, params, callback);
    }

    /**
     * 产品选择/估价
     *
     * @param car_price
     * @param yearold
     * @param callback
     * @return
     */
    @Override
    public RequestCall estimateCarPrice(String car_price,
                                        String yearold,
                                        MRequestCallback<EstimateCarPriceEntity> callback) {
        // car_price is sent as guidePrice and yearold as yearOld.
        String url = "/user/estimateCarPrice";
        HashMap<String, String> params = new HashMap<>();
        params.put("guidePrice", car_price);
        params.put("yearOld", yearold);
        return request(METHOD_POST, url, params, callback);
    }


    /**
     * 申请/确认产品申请信息
     *
     * @param money
     * @param spProductId
     * @param callback
     * @return
     */
    @Override
    public RequestCall applyExamine(String money,
                                    String spProductId,
                                    MRequestCallback<ApplyExamineEntity> callback) {
        // Sends the same two fields as getApplyExamineDetail, but to a different endpoint and with
        // a different reply type.
        String url = "/user/confirmProductInfo";
        Map<String, String> params = new HashMap<>();
        params.put("getMoney", money);
        params.put("productId", spProductId);
        return request(METHOD_POST, url, params, callback);
    }

    /**
     * 申请/产品申请信息
     *
     * @param money
     * @param spProductId
     * @param callback
     * @return
     */
    @Override
    public RequestCall getApplyExamineDetail(String money,
                                             String spProductId,
                                             MRequestCallback<ApplyExamineDetailEntity> callback) {
        // The amount is sent under getMoney and the product id under productId.
        String url = "/user/createUserOrder";
        Map<String, String> params = new HashMap<>();
        params.put("getMoney", money);
        params.put("productId", spProductId);
        return request(METHOD_POST, url, params, callback);
    }

    /**
     * 用户授权书
     *
     * @param userOrderId
     * @param callback
     * @return
     */
    @Override
    public RequestCall getUserSq(String userOrderId, MRequestCallback<UserSQEntity> callback) {
        // Sends userOrderId. The reply is parsed as UserSQEntity.
        String url = "/user/userAllInfo";
        Map<String, String> params = new HashMap<>();
        params.put("userOrderId", userOrderId);
        return request(METHOD_POST, url, params, callback);
    }

    /**
     * 过审环节/风控校验
     *
     * @param callback
     * @return
     */
    @Override
    public RequestCall getExamineRisk(MRequestCallback<ExamineRiskEntity> callback) {
        // 使用风控域名.
        String url = "/risk/risk-rule-check";
        // The form is empty. Identity comes from the headers, which the POST branches add for both
        // the default and the foreign domain.
        Map<String, String> params = new HashMap<>();
        // Uses BMHttpRequest.riskUrl as the domain. If it differs from baseUrl, the foreign-domain
        // POST branch handles it. If it is empty, no call is made and null is returned.
        return request(METHOD_POST, url, params, callback, BMHttpRequest.riskUrl);
    }

    /**
     * 过审环节/预约类产品花名查重
     *
     * @param callback
     * @return
     */
    @Override
    public RequestCall getExamineTabChanP(MRequestCallback<ExamineTabChanPEntity> callback) {
        // Empty form. The reply is parsed as ExamineTabChanPEntity.
        String url = "/user/checkUserOrderUnique";
        Map<String, String> params = new HashMap<>();
        return request(METHOD_POST, url, params, callback);
    }


    /**
     * 过审环节/预约产品提交用户信息
     *
     * @param userOrderId
     * @param callback
     * @return
     */
    @Override
    public RequestCall confirmUserInfo(String userOrderId, MRequestCallback<RequestWrapEntity> callback) {
        // Sends userOrderId and expects a plain RequestWrapEntity.
        String url = "/user/confirmUserInfo";
        Map<String, String> params = new HashMap<>();
        params.put("userOrderId", userOrderId);
        return request(METHOD_POST, url, params, callback);
    }

    /**
     * 风控失败广告位接口
     */
    @Override
    public RequestCall getExamineRiskFail(MRequestCallback<ExamineRiskFailEntity> callback) {
        // Empty form. The reply is parsed as ExamineRiskFailEntity.
        String url = "/user/getRiskAdvert";
        Map<String, String> params = new HashMap<>();
        return request(METHOD_POST, url, params, callback);
    }


    /**
     * 选择产品银行详情
     */
    @Override
    public RequestCall getProductSelectionDescription(String amount,
                                                      String spProductId, MRequestCallback<ProductSelectionDescriptionEntity> callback) {
        // The amount is sent under money, like getProductSelectionCp, while the product id goes
        // under spProductId rather than productId.
        String url = "/user/viewProductChargeInfo";
        Map<String, String> params = new HashMap<>();
        params.put("money", amount);
        params.put("spProductId", spProductId);
        return request(METHOD_POST, url, params, callback);
    }

    /**
     * 忘记密码（找回原密码的身份验证）
     */
    @Override
    public RequestCall forgetPassword(String phone,
                                      String verifyCode,
                                      MRequestCallback<RequestWrapEntity> callback) {
        // Sends phone and code under telephone and verifyCode, the same keys loginByVerifyCode
        // uses.
        String url = "/login/user/forgetPassword";
        Map<String, String> params = new HashMap<>();
        params.put("telephone", phone);
        params.put("verifyCode", verifyCode);
        return request(METHOD_POST, url, params, callback);
    }

    /**
     * 校验修改手机号的验证码
     */
    @Override
    public RequestCall checkPhoneConfirmCode(String phone,
                                             String verifyCode,
                                             MRequestCallback<RequestWrapEntity> callback) {
        // Same two fields as forgetPassword, sent to an endpoint under /user instead of /login.
        String url = "/user/updatePhoneConfirmCode";
        Map<String, String> params = new HashMap<>();
        params.put("telephone", phone);
        params.put("verifyCode", verifyCode);
        return request(METHOD_POST, url, params, callback);
    }

    /**
     * 版本号开关
     *
     * @param channelCode
     * @param callback
     * @return
     */
    @Override
    public RequestCall getVersionSwitch(String channelCode,
                                        MRequestCallback<VersionSwitchEntity> callback) {
        // This is the only endpoint here that uses GET. It targets the default domain, so the
        // same-domain branch builds the query string.
        String url = "/user/version/switch";
        Map<String, String> params = new HashMap<>();
        params.put("clientServer", "101001");
        params.put("channelCode", channelCode);
        // The two params travel in the query string through buildGetUrl.
        return request(METHOD_GET, url, params, callback);
    }

    /**
     * 获取所有常见问题
     *
     * @param callback
     * @return
     */
    @Override
    public RequestCall getAllTrouble(MRequestCallback<AllTroubleEntity> callback) {
        // Endpoint under /login. The reply is parsed as AllTroubleEntity.
        String url = "/login/user/findAllTrouble";
        Map<String, String> params = new HashMap<>();
        // The form is empty.
        return request(METHOD_POST, url, params, callback);
    }

    /**
     * 身份证号匹配
     *
     * @param idCardName
     * @param identificationNumber
     * @param callback
     * @return
     */
    @Override
    public RequestCall matchPersonId(String idCardName,
                                     String identificationNumber,
                                     MRequestCallback<RequestWrapEntity> callback) {
        // The name is sent under cardName and the number under cardNo, unlike
        // confirmPersonalInfo's idCardName and idCardNo.
        String url = "/user/personIdMatch";
        Map<String, String> params = new HashMap<>();
        params.put("cardName", idCardName);
        params.put("cardNo", identificationNumber);
        return request(METHOD_POST, url, params, callback);
    }


}
