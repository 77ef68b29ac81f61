/*
 * Carries the password login answer as a ResultBean of token and user id. The verify-code login
 * answer extends this ResultBean, so fields added here also appear there.
 */
package com.calvevia.main.login.entity;

import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of the password login: the token and the user id.
 */
public class PwdLoginEntity extends RequestWrapEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Both values are strings that stay null until set, so callers check them before storing
         * the token.
         */
        private String access_token;
        private String userId;

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
