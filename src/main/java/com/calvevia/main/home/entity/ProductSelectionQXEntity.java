/*
 * Carries the product-condition answer. result holds the period list as unparsed text and three
 * money values as strings, so callers parse both before use.
 */
package com.calvevia.main.home.entity;

import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of /user/getUserProductCondition: the periods (a JSON array, kept as its text) and the money range in 万元.
 */
public class ProductSelectionQXEntity extends RequestWrapEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Still raw JSON array text. It must be parsed before its periods can be listed, and it
         * stays null if the answer leaves it out.
         */
        private String periodList;
        /**
         * minMoney, maxMoney and defaultMoney are in 万元 and held as text, so "5" means 5 × 10,000
         * = 50,000 yuan once parsed. Parsing empty or non-numeric text throws
         * NumberFormatException.
         */
        private String minMoney;
        private String maxMoney;
        private String defaultMoney;

        public String getPeriodList() {
            return periodList;
        }

        public void setPeriodList(String periodList) {
            this.periodList = periodList;
        }

        public String getMinMoney() {
            return minMoney;
        }

        public void setMinMoney(String minMoney) {
            this.minMoney = minMoney;
        }

        public String getMaxMoney() {
            return maxMoney;
        }

        public void setMaxMoney(String maxMoney) {
            this.maxMoney = maxMoney;
        }

        public String getDefaultMoney() {
            return defaultMoney;
        }

        public void setDefaultMoney(String defaultMoney) {
            this.defaultMoney = defaultMoney;
        }
    }
}
