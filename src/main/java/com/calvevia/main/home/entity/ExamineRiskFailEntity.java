/*
 * Carries one image address, nested as result.riskResult.imgUrl.
 */
package com.calvevia.main.home.entity;

import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of /user/getRiskAdvert: the image shown when the risk check failed.
 */
public class ExamineRiskFailEntity extends RequestWrapEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Each of result, riskResult and imgUrl can be missing; check them in that order before
         * loading an image.
         */
        private RiskResultBean riskResult;

        public RiskResultBean getRiskResult() {
            return riskResult;
        }

        public void setRiskResult(RiskResultBean riskResult) {
            this.riskResult = riskResult;
        }

        public static class RiskResultBean {
            /**
             * A string address, used as given; nothing here checks it.
             */
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }
}
