/*
 * Reads the risk verdict from result.auditRisk.
 */
package com.calvevia.main.home.entity;

import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of the risk-rule check: whether the user passed it.
 */
public class ExamineRiskEntity extends RequestWrapEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * A primitive boolean, so an answer without the flag reads as false, which callers get as
         * not passed.
         */
        private boolean auditRisk;

        public boolean isAuditRisk() {
            return auditRisk;
        }

        public void setAuditRisk(boolean auditRisk) {
            this.auditRisk = auditRisk;
        }
    }
}
