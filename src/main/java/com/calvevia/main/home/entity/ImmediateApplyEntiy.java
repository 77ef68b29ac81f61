/*
 * Reads the real-name state from result.realStatus.
 */
package com.calvevia.main.home.entity;

import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of /user/checkRealName: realStatus 1 = the real-name check is done.
 */
public class ImmediateApplyEntiy extends RequestWrapEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * A primitive int, so a missing value reads as 0 and only an explicit 1 counts as done.
         */
        private int realStatus;

        public int getRealStatus() {
            return realStatus;
        }

        public void setRealStatus(int realStatus) {
            this.realStatus = realStatus;
        }
    }
}
