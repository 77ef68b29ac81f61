/*
 * Carries a user's application in one ResultBean made of three parts: product terms, personal
 * details and car. The car part is UserInfoEntity's TUserCarBean, so this answer and the user-info
 * answer always share one car shape, and a change to that class reaches both. Each part is null
 * until set, and the numeric values in the product part arrive as strings.
 */
package com.calvevia.main.home.entity;

import com.bravivia.okhttp.entity.RequestWrapEntity;
import com.calvevia.main.mine.entity.UserInfoEntity.ResultBean.TUserCarBean;

/**
 * Answer of /user/getUserSq: what the user applied with (product, personal details with marriageStatus 1 = married, car).
 */
public class UserSQEntity extends RequestWrapEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private ProductInfoBean productInfo;
        /**
         * The field starts with a lower-case t, while its accessors are getTUserDetail and
         * setTUserDetail.
         */
        private TUserDetailBean tUserDetail;
        /**
         * Typed with the imported TUserCarBean, so its fields are exactly those declared in
         * UserInfoEntity.
         */
        private TUserCarBean tUserCar;

        public ProductInfoBean getProductInfo() {
            return productInfo;
        }

        public void setProductInfo(ProductInfoBean productInfo) {
            this.productInfo = productInfo;
        }

        public TUserDetailBean getTUserDetail() {
            return tUserDetail;
        }

        public void setTUserDetail(TUserDetailBean tUserDetail) {
            this.tUserDetail = tUserDetail;
        }

        public TUserCarBean getTUserCar() {
            return tUserCar;
        }

        public void setTUserCar(TUserCarBean tUserCar) {
            this.tUserCar = tUserCar;
        }

        /**
         * Product terms of the application. applyMoney, periodsNumber and monthRate are text and
         * need parsing before any calculation: for example, periodsNumber "12" becomes 12 with
         * Integer.parseInt, which throws on empty or non-numeric text.
         */
        public static class ProductInfoBean {
            /**
             * chargeDetail is kept as the text received; nothing here splits or parses it.
             */
            private String chargeDetail;
            private String productName;
            private String applyMoney;
            private String periodsNumber;
            private String monthRate;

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

            public String getApplyMoney() {
                return applyMoney;
            }

            public void setApplyMoney(String applyMoney) {
                this.applyMoney = applyMoney;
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
        }

        /**
         * Personal details given with the application. All values are strings except
         * marriageStatus.
         */
        public static class TUserDetailBean {
            private String idCardName;
            /**
             * Held as text, so every character of the number is kept exactly as sent, with no
             * numeric conversion.
             */
            private String idCardNo;
            private String telephone;
            private String city;
            private String maxAgree;
            private String houseStyle;
            /**
             * A primitive int, so an absent value reads as 0 and cannot be told apart from a 0
             * that was sent. Only 1 is defined as married. UserInfoEntity holds the same value as
             * an Integer that can be null.
             */
            private int marriageStatus;
            private String professionStyle;
            private String businessStyle;
            private String incomeSource;

            public String getIdCardName() {
                return idCardName;
            }

            public void setIdCardName(String idCardName) {
                this.idCardName = idCardName;
            }

            public String getIdCardNo() {
                return idCardNo;
            }

            public void setIdCardNo(String idCardNo) {
                this.idCardNo = idCardNo;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getMaxAgree() {
                return maxAgree;
            }

            public void setMaxAgree(String maxAgree) {
                this.maxAgree = maxAgree;
            }

            public String getHouseStyle() {
                return houseStyle;
            }

            public void setHouseStyle(String houseStyle) {
                this.houseStyle = houseStyle;
            }

            /**
             * Returns 0 when the answer left marriageStatus out, so a check like == 1 treats a
             * missing value as not married.
             */
            public int getMarriageStatus() {
                return marriageStatus;
            }

            public void setMarriageStatus(int marriageStatus) {
                this.marriageStatus = marriageStatus;
            }

            public String getProfessionStyle() {
                return professionStyle;
            }

            public void setProfessionStyle(String professionStyle) {
                this.professionStyle = professionStyle;
            }

            public String getBusinessStyle() {
                return businessStyle;
            }

            public void setBusinessStyle(String businessStyle) {
                this.businessStyle = businessStyle;
            }

            public String getIncomeSource() {
                return incomeSource;
            }

            public void setIncomeSource(String incomeSource) {
                this.incomeSource = incomeSource;
            }
        }
    }
}
