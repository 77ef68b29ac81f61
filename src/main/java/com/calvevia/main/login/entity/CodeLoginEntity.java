/*
 * Carries the verify-code login answer. Its ResultBean extends the password-login ResultBean, so
 * access_token and userId are inherited, and code that reads them can take either login's result.
 */
package com.calvevia.main.login.entity;

import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of the verify-code login: whether the user has a password, the token and the user id.
 */
public class CodeLoginEntity extends RequestWrapEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean extends PwdLoginEntity.ResultBean {
        /**
         * Reads false when the answer leaves it out.
         */
        private boolean has_pwd;

        public boolean isHas_pwd() {
            return has_pwd;
        }

        public void setHas_pwd(boolean has_pwd) {
            this.has_pwd = has_pwd;
        }
    }
}
