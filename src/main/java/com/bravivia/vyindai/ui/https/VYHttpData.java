/*
 * An immutable bundle of everything one VYHttpUtils call needs. The url, params and comefrom go
 * into the request. The listener and uniqueTag carry the answer back.
 */
package com.bravivia.vyindai.ui.https;

import com.bravivia.vyindai.https.ResponseListener;

import java.util.HashMap;

/**
 * One request for VYHttpUtils: address, parameters, the caller's tag (comefrom), who hears the
 * answer, and the unique tag it is sent under.
 */
public class VYHttpData {

    public final String url;
    /**
     * params may be null; get then adds no query parameters.
     */
    public final HashMap<String, String> params;
    public final String comefrom;
    public final ResponseListener responseListener;
    public final String uniqueTag;

    public VYHttpData(String url, HashMap<String, String> params, String comefrom,
                      ResponseListener responseListener, String uniqueTag) {
        this.url = url;
        this.params = params;
        this.comefrom = comefrom;
        this.responseListener = responseListener;
        this.uniqueTag = uniqueTag;
    }
}
