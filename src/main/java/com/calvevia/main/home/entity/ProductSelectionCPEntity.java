/*
 * Models a product-list response in which the result holds a list of product records. Each record
 * has a name, type, term, rate, money bounds, fees, tags and a local selection flag. Every value
 * is stored and returned exactly as set, with no parsing or checking, so callers handle conversion
 * and validation. The isSelect flag is the only field that holds view state rather than product
 * data, and changing it affects nothing else in the record.
 */
package com.calvevia.main.home.entity;

import com.bravivia.okhttp.entity.RequestWrapEntity;

import java.util.List;

/**
 * description：产品筛选实体类
 */
public class ProductSelectionCPEntity extends RequestWrapEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * The list is returned as set, and is null if nothing set it, so callers should check
         * before iterating; the accessor names keep the lowercase t after get and set, matching
         * the field name.
         */
        private List<TProductInfoList> tProductInfoList;

        public List<TProductInfoList> gettProductInfoList() {
            return tProductInfoList;
        }

        public void settProductInfoList(List<TProductInfoList> tProductInfoList) {
            this.tProductInfoList = tProductInfoList;
        }

        public static class TProductInfoList {

            /**
             * Amounts, rates, terms and counts in this record are all strings, so any arithmetic
             * or comparison needs parsing first and must handle null or non-numeric text; compared
             * as strings, "10" would sort before "9".
             */
            private String elseChargeSum;
            private String productType;          //产品分类
            private String productName;          //产品名称
            private String periodsNumber;        //期数
            private String monthRate;            //利息
            private String minMoney;             //最小金额
            private String maxMoney;             //最大金额
            private String chargeDetail;         //费用
            private String spProductId;          //产品id
            /**
             * Though described as a collection, repayMonth is one string, so any separate terms in
             * it must be split out by the reader.
             */
            private String repayMonth;           //期数的集合
            /**
             * fast is a string rather than a boolean, so testing it means comparing against
             * whatever text marks quick lending.
             */
            private String fast;                 //是否快速放款
            private String stressLow;
            private String feeLow;
            private String rateLow;
            /**
             * tagList is null when never set, and the getter hands back the same list object that
             * was set, so changes made through it reach this record.
             */
            private List<String> tagList;        //标签的集合
            private boolean isSelect;            //是否选中该产品项

            /**
             * By bean naming, isSelect and setSelect expose a property called select, while the
             * field itself is named isSelect; it defaults to false.
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getElseChargeSum() {
                return elseChargeSum;
            }

            public void setElseChargeSum(String elseChargeSum) {
                this.elseChargeSum = elseChargeSum;
            }

            public String getProductType() {
                return productType;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getPeriodsNumber() {
                return periodsNumber;
            }

            public void setPeriodsNumber(String periodsNumber) {
                this.periodsNumber = periodsNumber;
            }

            public String getMonthRate() {
                return monthRate;
            }

            public void setMonthRate(String monthRate) {
                this.monthRate = monthRate;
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

            public String getChargeDetail() {
                return chargeDetail;
            }

            public void setChargeDetail(String chargeDetail) {
                this.chargeDetail = chargeDetail;
            }

            public String getSpProductId() {
                return spProductId;
            }

            public void setSpProductId(String spProductId) {
                this.spProductId = spProductId;
            }

            public String getRepayMonth() {
                return repayMonth;
            }

            public void setRepayMonth(String repayMonth) {
                this.repayMonth = repayMonth;
            }

            public String getFast() {
                return fast;
            }

            public void setFast(String fast) {
                this.fast = fast;
            }

            public String getStressLow() {
                return stressLow;
            }

            public void setStressLow(String stressLow) {
                this.stressLow = stressLow;
            }

            public String getFeeLow() {
                return feeLow;
            }

            public void setFeeLow(String feeLow) {
                this.feeLow = feeLow;
            }

            public String getRateLow() {
                return rateLow;
            }

            public void setRateLow(String rateLow) {
                this.rateLow = rateLow;
            }

            public List<String> getTagList() {
                return tagList;
            }

            public void setTagList(List<String> tagList) {
                this.tagList = tagList;
            }

        }
    }
}
