package com.calvevia.main.home.entity;

import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of /user/submitPersonalInfo: success and message only.
 */
public class SubmitPersonalInfoEntity extends RequestWrapEntity {
}
