/*
 * Turns an HTTP response into the callback's result type. parseNetworkResponse reads the body as
 * text, then looks at the generic superclass of the concrete callback. A type argument other than
 * String sends the text to fastjson. Otherwise the text is handed back unchanged.
 */
package com.bravivia.okhttp.callback;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Callback that turns the JSON body into the class given as the type argument of the anonymous
 * subclass (new MRequestCallback<Entity>() {...}). String, or no type argument, gets the body as
 * it is.
 */
public abstract class MRequestCallback<T> extends Callback<T> {

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // string() reads the whole body and closes it, so the body cannot be read again after this
        // line.
        String body = response.body().string();
        // This is the direct superclass of the runtime class. For new
        // MRequestCallback<RequestWrapEntity>() {}, that is MRequestCallback<RequestWrapEntity>,
        // so argument is RequestWrapEntity. A raw subclass gives a plain Class and falls through
        // to the string path.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (argument != String.class) {
                return JSON.parseObject(body, argument);
            }
        }
        return (T) body;
    }
}
