/*
 * The two ways a request through VYHttpUtils ends, with enough context to tell calls apart.
 */
package com.bravivia.vyindai.https;

/**
 * Answer of a VYHttpUtils request, on the main thread. tag is the request's comefrom, uniqueTag the
 * tag it was sent (and can be cancelled) under.
 */
public interface ResponseListener {
    void onSuccess(String result, String url, String tag, String uniqueTag);

    void onFailure(String errorNo, String url, String tag, String uniqueTag);
}
