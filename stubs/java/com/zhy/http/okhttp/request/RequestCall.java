/*
 * Stand-in for okhttputils (com.zhy.http.okhttp) (stubs/): one built request. execute() sends it
 * asynchronously on the shared client and hands the result to the Callback on the main thread.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.utils.Platform;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;
    private Call call;

    public RequestCall(Request request) {
        this.request = request;
    }

    @SuppressWarnings("unchecked")
    public void execute(final Callback callback) {
        // In this stub every callback always receives id 0 and a null callback is not replaced.
        // Okhttputils passes the id set with the builder's id() and falls back to a default
        // callback when given null.
        final int id = 0;
        call = OkHttpUtils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, e, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        deliverError(callback, call, new IOException("Canceled"), id);
                    } else if (!response.isSuccessful()) {
                        deliverError(callback, call, new IOException("request failed, response code " + response.code()), id);
                    } else {
                        final Object result = callback.parseNetworkResponse(response, id);
                        Platform.get().execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(result, id);
                            }
                        });
                    }
                } catch (Exception e) {
                    deliverError(callback, call, e, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Cancels the call if it was started. */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    private static void deliverError(final Callback callback, final Call call, final Exception e, final int id) {
        Platform.get().execute(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
