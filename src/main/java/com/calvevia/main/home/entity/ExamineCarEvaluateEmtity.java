/*
 * Reads the valuation verdict from result.carEvaluateStatus.
 */
package com.calvevia.main.home.entity;

import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of /user/carEvaluateResult: whether the car valuation passed.
 */
public class ExamineCarEvaluateEmtity extends RequestWrapEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * A primitive boolean, so an answer without the flag reads as false, that is, not passed.
         */
        private boolean carEvaluateStatus;

        public boolean isCarEvaluateStatus() {
            return carEvaluateStatus;
        }

        public void setCarEvaluateStatus(boolean carEvaluateStatus) {
            this.carEvaluateStatus = carEvaluateStatus;
        }
    }
}
