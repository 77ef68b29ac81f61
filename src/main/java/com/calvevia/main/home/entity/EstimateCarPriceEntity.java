package com.calvevia.main.home.entity;

import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of /user/estimateCarPrice: the estimated price in 万元.
 */
public class EstimateCarPriceEntity extends RequestWrapEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String getPrice;

        public String getGetPrice() {
            return getPrice;
        }

        public void setGetPrice(String getPrice) {
            this.getPrice = getPrice;
        }
    }
}
