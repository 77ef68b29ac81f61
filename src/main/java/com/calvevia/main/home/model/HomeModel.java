/*
 * Declares one call that starts the home advert request and returns its RequestCall.
 */
package com.calvevia.main.home.model;

import com.zhy.http.okhttp.request.RequestCall;

public interface HomeModel {

    RequestCall requestHomeAdvertise();
}
