/*
 * Forces OkHttp to answer from its cache alone whenever ApkUtils reports no network. Other
 * requests pass through unchanged.
 */
package com.bravivia.okhttp.interceptor;

import android.content.Context;

import com.bravivia.okhttp.utils.ApkUtils;
import com.bravivia.vyindai.ui.basetwo.VYApplication;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Without a network the request is answered from the client's cache only.
 */
public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // This stays null until the application object is built. In that case the check is skipped
        // and the request goes out normally.
        Context context = VYApplication.getAppContext();
        if (context != null && !ApkUtils.isNetworkAvailable(context)) {
            // With FORCE_CACHE and nothing cached, OkHttp answers with a 504 rather than touching
            // the network.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }
}
