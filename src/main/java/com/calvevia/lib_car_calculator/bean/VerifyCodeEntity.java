package com.calvevia.lib_car_calculator.bean;

import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of /login/user/getVerifyCode: success and message only.
 */
public class VerifyCodeEntity extends RequestWrapEntity {
}
