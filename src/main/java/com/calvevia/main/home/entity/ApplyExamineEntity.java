/*
 * Carries the product confirmation shown before applying, nested as result.productConfirm. Every
 * field, amounts and rates included, is a String as sent, so what a screen shows is exactly the
 * server's text and any arithmetic must parse it first. Only getters and setters sit here; no
 * field is checked or derived, and each stays null when the answer leaves it out.
 */
package com.calvevia.main.home.entity;

import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of /user/confirmProductInfo: what the user is about to apply for.
 */
public class ApplyExamineEntity extends RequestWrapEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private ProductConfirmBean productConfirm;

        public ProductConfirmBean getProductConfirm() {
            return productConfirm;
        }

        public void setProductConfirm(ProductConfirmBean productConfirm) {
            this.productConfirm = productConfirm;
        }

        public static class ProductConfirmBean {
            /**
             * userName and idno are the applicant's own data as the server returns it; nothing
             * here masks them.
             */
            private String userName;
            private String idno;
            /**
             * modelName and registerDate are text; registerDate is not parsed as a date here.
             */
            private String modelName;
            private String registerDate;
            /**
             * The field is named getMoney, which makes its getter getGetMoney; the value is plain
             * text, not a number.
             */
            private String getMoney;
            /**
             * periodsNumber and monthRate are strings; a term count or rate worked out from them
             * must parse first and handle a missing value.
             */
            private String periodsNumber;
            private String monthRate;
            /**
             * chargeDetail is free text, shown as sent.
             */
            private String chargeDetail;
            /**
             * productName and productType are strings; no fixed set of type values is checked
             * here.
             */
            private String productName;
            private String productType;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getIdno() {
                return idno;
            }

            public void setIdno(String idno) {
                this.idno = idno;
            }

            public String getModelName() {
                return modelName;
            }

            public void setModelName(String modelName) {
                this.modelName = modelName;
            }

            public String getRegisterDate() {
                return registerDate;
            }

            public void setRegisterDate(String registerDate) {
                this.registerDate = registerDate;
            }

            public String getGetMoney() {
                return getMoney;
            }

            public void setGetMoney(String getMoney) {
                this.getMoney = getMoney;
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

            public String getChargeDetail() {
                return chargeDetail;
            }

            public void setChargeDetail(String chargeDetail) {
                this.chargeDetail = chargeDetail;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductType() {
                return productType;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }
        }
    }
}
