/*
 * Carries the verify-code request answer as a single memo string inside a ResultBean. result and
 * memo are null until set, so a caller showing the note checks both first.
 */
package com.calvevia.main.login.entity;

import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of /login/user/getVerifyCode: result.memo is the note shown with the sent code.
 */
public class VerifyCodeEntity extends RequestWrapEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String memo;

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
    }
}
