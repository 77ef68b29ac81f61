/*
 * Carries a response whose result holds four independent boolean flags, read and written through
 * plain bean accessors, with no logic linking the flags.
 */
package com.calvevia.main.home.entity;

import com.bravivia.okhttp.entity.RequestWrapEntity;

public class ExamineTabEntity extends RequestWrapEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Each flag is false until its setter runs, since Java defaults boolean fields to false, so a
     * missing value reads the same as an explicit false.
     */
    public static class ResultBean {
        private boolean carFlag;
        private boolean che300Flag;
        private boolean riskFlag;
        private boolean userFlag;

        public boolean isChe300Flag() {
            return che300Flag;
        }

        public void setChe300Flag(boolean che300Flag) {
            this.che300Flag = che300Flag;
        }

        public boolean isRiskFlag() {
            return riskFlag;
        }

        public void setRiskFlag(boolean riskFlag) {
            this.riskFlag = riskFlag;
        }

        public boolean isUserFlag() {
            return userFlag;
        }

        public void setUserFlag(boolean userFlag) {
            this.userFlag = userFlag;
        }

        public boolean isCarFlag() {
            return carFlag;
        }

        public void setCarFlag(boolean carFlag) {
            this.carFlag = carFlag;
        }

    }
}
