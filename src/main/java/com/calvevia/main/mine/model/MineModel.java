/*
 * Model contract: start the user-info request and return its RequestCall.
 */
package com.calvevia.main.mine.model;

import com.zhy.http.okhttp.request.RequestCall;

public interface MineModel {
    /**
     * 获取个人信息
     */
    RequestCall loadUserInfo();
}
