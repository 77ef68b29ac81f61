/*
 * Cancels every OkHttp call, queued or running, whose request tag equals the given tag.
 */
package com.bravivia.vyindai.https;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Dispatcher;

/**
 * Cancels the requests sent under a tag.
 */
public class VolleyUtil {

    /**
     * tag must not be null, because equals is called on it. Calls with any other tag, or none, are
     * left alone.
     */
    public static void cancelRequest(String tag) {
        Dispatcher dispatcher = OkHttpUtils.getOkHttpClient().dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
