/*
 * Reads the pass flag from result.tradStatus.
 */
package com.calvevia.main.home.entity;

import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of the face check: whether it passed.
 */
public class CarEvaluateResultEntity extends RequestWrapEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * A primitive boolean, so an answer without it reads as false, the same as a failed check.
         */
        private boolean tradStatus;

        public boolean isTradStatus() {
            return tradStatus;
        }

        public void setTradStatus(boolean tradStatus) {
            this.tradStatus = tradStatus;
        }
    }
}
