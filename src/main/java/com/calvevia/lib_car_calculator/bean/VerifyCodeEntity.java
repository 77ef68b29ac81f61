package com.calvevia.lib_car_calculator.bean;

import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of /login/user/getVerifyCode and /login/user/checkVerifyCodeLogin: success and message only.
 */
public class VerifyCodeEntity extends RequestWrapEntity {
}
