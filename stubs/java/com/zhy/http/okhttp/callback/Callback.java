/*
 * Stand-in for okhttputils (com.zhy.http.okhttp) (stubs/): what a request answers to. The body is
 * parsed off the main thread; onResponse, onError and inProgress run on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** progress from 0 to 1 of total bytes. */
    public void inProgress(float progress, long total, int id) {
    }
}
