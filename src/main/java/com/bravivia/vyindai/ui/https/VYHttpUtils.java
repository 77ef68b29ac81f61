/*
 * Sends a VYHttpData through OkHttpUtils and passes the body text, or the error message, to the
 * data's listener. The listener gets the original url, comefrom and uniqueTag. Each request is
 * tagged with uniqueTag so VolleyUtil can cancel it.
 */
package com.bravivia.vyindai.ui.https;

import com.bravivia.okhttp.callback.MRequestCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

/**
 * Sends a VYHttpData (GET with the params in the query, POST as a form) and gives the body text
 * to its ResponseListener, or the error to onFailure.
 */
public class VYHttpUtils {

    public static void get(VYHttpData data) {
        // HttpUrl.get throws IllegalArgumentException for a url it cannot parse, before any
        // request is sent.
        HttpUrl.Builder url = HttpUrl.get(data.url).newBuilder();
        if (data.params != null) {
            for (Map.Entry<String, String> param : data.params.entrySet()) {
                // addQueryParameter encodes names and values. For example, "a b" becomes "a%20b".
                url.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        // The uniqueTag set here is what VolleyUtil matches when cancelling.
        OkHttpUtils.get().url(url.build().toString()).tag(data.uniqueTag).build().execute(listen(data));
    }

    public static void post(VYHttpData data) {
        OkHttpUtils.post().url(data.url).params(data.params).tag(data.uniqueTag).build().execute(listen(data));
    }

    private static MRequestCallback<String> listen(final VYHttpData data) {
        // The String type argument makes MRequestCallback return the body text unparsed.
        return new MRequestCallback<String>() {
            @Override
            public void onResponse(String response, int id) {
                data.responseListener.onSuccess(response, data.url, data.comefrom, data.uniqueTag);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // String.valueOf turns a missing exception message into the text "null", so
                // errorNo is never null.
                data.responseListener.onFailure(String.valueOf(e.getMessage()), data.url, data.comefrom, data.uniqueTag);
            }
        };
    }
}
