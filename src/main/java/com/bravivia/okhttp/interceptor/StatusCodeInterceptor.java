/*
 * Inspects OkHttp responses for requests that opt in through the isDealStatusCode header, and
 * reacts with toasts and with login-expired or account-frozen callbacks. intercept always proceeds
 * with the chain first and then branches on the HTTP status. On 200 it reads a text body, swaps in
 * a rebuilt copy and checks the JSON "code" field. On other statuses it handles 304/305, 500–600
 * and 713 directly, then tries the server's message from the body, and finally falls back to fixed
 * texts. Toasts are posted through showToast, while callbacks run directly on the thread that
 * calls intercept.
 */
package com.bravivia.okhttp.interceptor;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bravivia.okhttp.entity.RequestWrapEntity;
import com.bravivia.vyindai.ui.basetwo.VYApplication;
import com.zhy.http.okhttp.utils.Platform;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 状态码拦截器，处理服务返回的响应码
 */
public class StatusCodeInterceptor implements Interceptor {

    /**
     * The request header must equal this exactly and case-sensitively. A missing header or a value
     * such as "TRUE" leaves the response untouched.
     */
    public static final String trueValue = "true";


    /**
     * 错误请求
     */
    public static final int badRequestCode = 400;
    /**
     * 禁止访问（权限问题）
     */
    public static final int forbiddenCode = 403;
    /**
     * 资源不存在
     */
    public static final int notFoundCode = 404;
    /**
     * 请求的http方法未开放
     */
    public static final int methodNotAllowedCode = 405;

    /**
     * 请求包体超过最大限制，不接受处理该请求
     */
    public static final int payloadTooLargeCode = 413;

    /**
     * 服务内部错误
     */
    public static final int serverErrorCode = 500;

    /**
     * 未实现
     */
    public static final int notImplementedCode = 501;

    /**
     * 无效网关
     */
    public static final int badGatewayCode = 502;

    /**
     * 服务不可用
     */
    public static final int serviceUnavailableCode = 503;

    /**
     * 成功
     */
    public static final int okCode = 200;

    /**
     * 请使用代理
     */
    public static final int useProxyCode = 305;

    /**
     * 未修改，请使用缓存
     */
    public static final int notModifiedCode = 304;

    /**
     * 账户冻结
     */
    public static final int accountFrozenCode = 713;

    /**
     * 服务器内部错误
     */
    public static final int internalErrorCode = 500;
    
    /**
     * 业务正常处理，返回业务错误
     */
    public static final int businessErrorCode = 200001;
    
    /**
     * 业务正常处理，返回数据结构时，成功情况的code
     */
    public static final int successCode = 200;

    /**
     * 暂无数据
     */
    public static final String emptyDataLabel = "\u6682\u65e0\u6570\u636e";

    /**
     * 空数据
     */
    public static final String emptyDataMessage = "\u6682\u65e0\u6570\u636e";

    /**
     * 登录失效，重新登录
     */
    public static final String loginExpiredMessage = "\u767b\u5f55\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55";

    /**
     * 账户存在安全风险，已被冻结
     */
    public static final String accountFrozenMessage = "\u60a8\u7684\u8d26\u6237\u5b58\u5728\u5b89\u5168\u98ce\u9669\uff0c\u5df2\u88ab\u51bb\u7ed3";

    /**
     * 拒绝访问(权限问题)
     */
    public static final String accessDeniedMessage = "\u62d2\u7edd\u8bbf\u95ee\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5";

    /**
     * 登录失效，重新登录
     */
    public static final String loginExpiredHint = "\u767b\u5f55\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55";
    /**
     * 拒绝访问，请稍后再试
     */
    public static final String accessDeniedHint = "\u62d2\u7edd\u8bbf\u95ee\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5";

    /**
     * 资源不存在
     */
    public static final String resourceNotFoundMessage = "\u8bbf\u95ee\u8d44\u6e90\u4e0d\u5b58\u5728";

    /**
     * 请求的 HTTP 方法未允许
     */
    public static final String methodNotAllowedMessage = "\u8bf7\u6c42\u65b9\u6cd5\u672a\u5141\u8bb8";

    /**
     * 服务器繁忙
     */
    public static final String serverBusyMessage = "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5";

    /**
     * 服务器繁忙，请稍后再试
     */
    public static final String serverBusyHint = "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5";

    /**
     * 回调接口
     */
    private OnStatusCodeCallback callback;

    /**
     * Both methods are called synchronously from intercept on the network call's thread, not
     * through the toast executor. Implementations that touch UI must switch threads themselves.
     */
    public interface OnStatusCodeCallback {
        /**
         * 登录失效
         */
        public abstract void onLoginExpired();

        /**
         * 账户冻结
         */
        public abstract void onAccountFrozen();

    }

    /**
     * Leaves callback null, so login-expired and account-frozen events are dropped until
     * setCallback is called. Toasts still appear.
     */
    public StatusCodeInterceptor() {

    }

    /**
     * The callback may be null here too; handleLoginExpired and handleAccountFrozen both check for
     * null before calling it.
     */
    public StatusCodeInterceptor(OnStatusCodeCallback onStatusCodeCallback) {
        this.callback = onStatusCodeCallback;
    }

    /**
     * The request is always sent, and the response is always returned, possibly with a rebuilt
     * body. This method only adds side effects; it never throws its own error for a bad status.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        String isDealStatusCode = request.header("isDealStatusCode");

        // The header is read from the request after proceeding, so the network call happens
        // whether or not handling is enabled.
        if(!trueValue.equals((isDealStatusCode))) {

            return response;
        }

        // Only exactly 200 takes this branch. A 201 or 204 goes to the else branch and ends in the
        // default server-busy toast.
        boolean isStatusOK = response.code() == okCode;
        //正常响应
        if (isStatusOK) {
            try {
                // The copy shares the same body object, so reading it consumes the original too.
                // That is why a fresh body is attached as soon as it is read.
                Response responseNew = response.newBuilder().build();
                if (responseNew != null) {
                    ResponseBody body = responseNew.body();
                    if (body != null) {
                        MediaType type = body.contentType();
                        // A body that is missing or not text is left unread and unchanged, and the
                        // response is returned at the end of the method.
                        if (type != null && isTextType(type)) {
                            String source = body.string();
                            // 原响应体已被读取，需要重新构建
                            ResponseBody newBody = ResponseBody.create(type,
                                    source);
                            // The body is rebuilt from the buffered string with the same content
                            // type before parsing, so callers can read it again even when it is
                            // not JSON.
                            response = response.newBuilder().body(newBody).build();
                            // JSONObject throws on text that is not a JSON object. The catch below
                            // then returns the already rebuilt response.
                            JSONObject jsonObject = new JSONObject(source);
                            // optInt yields 0 when "code" is absent or not numeric, which matches
                            // none of the branches. Example: {"code":713} reaches
                            // handleAccountFrozen, while {"code":0} does nothing.
                            int code = jsonObject.optInt("code");
                            //服务器内部错误
                            if (code == internalErrorCode) {

                            }
                            //账户冻结
                            else if (code == accountFrozenCode) {
                                // Only the callback fires here, with no toast, unlike the 713 HTTP
                                // status path further down.
                                handleAccountFrozen();
                            }
                            //登录失效
                            else {
                                // Example: {"code":305} or {"code":304} in a 200 reply fires
                                // onLoginExpired without a toast. Any other code falls to default
                                // and does nothing.
                                switch (code) {
                                    case useProxyCode:
                                    case notModifiedCode:
                                        handleLoginExpired();

                                        break;
                                    default:
                                        break;
                                }
                            }
                            return response;
                        }
                    }

                }
            } catch (Exception e) {
                // On any failure the code falls through to return the response at the end, with
                // the fresh body once the body was read.
                e.printStackTrace();
            }

        } else {

            //请使用代理  or 未修改  直接跳转登录页

            if(response.code() == useProxyCode || response.code() == notModifiedCode){
                // The toast is queued before the callback runs, so the hint shows even when no
                // callback is set.
                showToast(loginExpiredHint);
                handleLoginExpired();

                return response;
            }

            //如果服务器返回是50x类型的代码，在此处拦截,提示服务器繁忙
            if (response.code() >= internalErrorCode && response.code() <= 600) {

                showToast(serverBusyHint);

                return response;

            } else if (response.code() == accountFrozenCode) {
                showToast(accountFrozenMessage);
                handleAccountFrozen();

                return response;
            }

            String warnInfo;

            // 先尝试获取详细的错误信息 主要是展示后台返回的描述
            try {
                Response responseNew = response.newBuilder().build();
                if (responseNew != null) {
                    ResponseBody body = responseNew.body();
                    if (body != null) {
                        MediaType type = body.contentType();
                        if (type != null && isTextType(type)) {
                            String source = body.string();
                            // 原响应体已被读取，需要重新构建
                            ResponseBody newBody = ResponseBody.create(type,
                                    source);
                            // The fresh body lets callers still read the error payload, also when
                            // it does not parse.
                            response = response.newBuilder().body(newBody).build();

                            // The message is taken from RequestWrapEntity. Any exception thrown
                            // while parsing it or calling getMessage lands in the empty catch, and
                            // the fixed-text switch runs.
                            RequestWrapEntity baseResponse = JSON.parseObject(source, RequestWrapEntity.class);

                            // responseNew was built from the same response, so its code equals
                            // response.code().
                            switch (responseNew.code()) {
                                case badRequestCode:
                                    // A 400 falls back to accessDeniedHint, the same fallback text
                                    // as 403.
                                    warnInfo = TextUtils.isEmpty(baseResponse.getMessage()) ? accessDeniedHint : baseResponse.getMessage();
                                    showToast(warnInfo);
                                    break;
                                case forbiddenCode:
                                    warnInfo = TextUtils.isEmpty(baseResponse.getMessage()) ? accessDeniedHint : baseResponse.getMessage();
                                    showToast(warnInfo);
                                    break;
                                case notFoundCode:
                                    warnInfo = TextUtils.isEmpty(baseResponse.getMessage()) ? resourceNotFoundMessage : baseResponse.getMessage();
                                    showToast(warnInfo);
                                    break;
                                case methodNotAllowedCode:
                                    warnInfo = TextUtils.isEmpty(baseResponse.getMessage()) ? methodNotAllowedMessage : baseResponse.getMessage();
                                    showToast(warnInfo);
                                    break;
                                // A 413 always shows this fixed English text, even when the server
                                // sent a message.
                                case payloadTooLargeCode:
                                    showToast("Request Entity Too Large!");

                                    break;
                                // Any other status, such as 401, 302 or 201, shows the server's
                                // message when it is non-empty and serverBusyMessage otherwise.
                                default:
                                    warnInfo = TextUtils.isEmpty(baseResponse.getMessage()) ? serverBusyMessage : baseResponse.getMessage();
                                    showToast(warnInfo);
                            }

                            // Returns as soon as one toast has been shown, so the fixed-text
                            // switch below never adds a second toast.
                            return response;
                        }
                    }
                }
            } catch (Exception e) {

            }

            // 然后在获取失败的情况下使用死值，主要是针对错误码返回非200情况下一些特别的错误码做精确的描述

            switch (response.code()) {
                // This switch runs when the body was missing, not text, or failed to parse. The
                // literals are the same escape sequences as accessDeniedHint,
                // resourceNotFoundMessage, methodNotAllowedMessage and serverBusyHint.
                case badRequestCode:
                    showToast("\u62d2\u7edd\u8bbf\u95ee\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");

                    break;
                case forbiddenCode:
                    showToast("\u62d2\u7edd\u8bbf\u95ee\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");

                    break;
                case notFoundCode:
                    showToast("\u8bbf\u95ee\u8d44\u6e90\u4e0d\u5b58\u5728");

                    break;
                case methodNotAllowedCode:
                    showToast("\u8bf7\u6c42\u65b9\u6cd5\u672a\u5141\u8bb8");

                    break;
                case payloadTooLargeCode:
                    showToast("Request Entity Too Large!");

                    break;
                default:
                    showToast("\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        }
        // Reached when handling finished without an early return: a 200 with no usable text body,
        // a failure while handling a 200 body, or the end of the fixed-text fallback. The response
        // is returned with whatever body it has by then.
        return response;
    }

    private boolean isTextType(MediaType type) {
        if (type.type() != null && type.type().equals("text")) {
            return true;
        }
        if (type.subtype() != null) {
            if (type.subtype().equals("json") ||
                    type.subtype().equals("xml") ||
                    type.subtype().equals("html") ||
                    type.subtype().equals("webviewhtml")
                    ) {
                return true;
            }
        }
        return false;
    }

    /**
     * 处理登录失效
     */
    private void handleLoginExpired() {
        if (callback != null) {
            callback.onLoginExpired();
        }
    }

    /**
     * 处理账户冻结
     */
    private void handleAccountFrozen() {
        if (callback != null) {
            callback.onAccountFrozen();
        }

    }

    /**
     * 显示Toast
     */
    public void showToast(final String content){
        // The toast is handed to the Platform executor instead of being created directly on the
        // interceptor's thread.
        Platform.get().execute(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(VYApplication.getAppContext(), content, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Replaces any earlier callback. Passing null turns the callbacks off.
     */
    public void setCallback(OnStatusCodeCallback callback) {
        this.callback = callback;
    }

}
