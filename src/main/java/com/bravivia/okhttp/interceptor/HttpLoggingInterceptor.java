/*
 * Writes a debug line before each request and one after it. The second line holds the status, the
 * elapsed milliseconds and the first 4096 bytes of the body.
 */
package com.bravivia.okhttp.interceptor;

import com.bravivia.vyindai.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and its answer (code, time, the start of the body).
 */
public class HttpLoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        LogUtils.debug("http", "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        LogUtils.debug("http", "<-- " + response.code() + " " + request.url() + " ("
                + (System.currentTimeMillis() - start) + "ms) " + response.peekBody(4096).string());
        return response;
    }
}
