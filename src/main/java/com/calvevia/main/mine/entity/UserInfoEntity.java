/*
 * Carries the user's stored profile in one ResultBean with two parts, personal details and car.
 * UserSQEntity imports TUserCarBean from here, so this class defines the car shape of both
 * answers. Every field is a reference type and reads null until set, and numeric car values arrive
 * as text that callers must parse.
 */
package com.calvevia.main.mine.entity;

import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of /user/getUserInfo: the user's personal details (marriageStatus 1 = married, null = not given) and car.
 */
public class UserInfoEntity extends RequestWrapEntity {
    /**
     * Null until set. Every getter below can return null too, so the chain
     * getResult().gettUserDetail() needs a check at each step.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Its accessors use the lower-case t names gettUserDetail and settUserDetail, unlike
         * getTUserDetail in UserSQEntity, so code moving between the two classes must use each
         * class's own names.
         */
        private TUserDetailBean tUserDetail;
        /**
         * Null when the answer has no car part.
         */
        private TUserCarBean tUserCar;

        public TUserDetailBean gettUserDetail() {
            return tUserDetail;
        }

        public void settUserDetail(TUserDetailBean tUserDetail) {
            this.tUserDetail = tUserDetail;
        }

        public TUserCarBean gettUserCar() {
            return tUserCar;
        }

        public void settUserCar(TUserCarBean tUserCar) {
            this.tUserCar = tUserCar;
        }

        /**
         * Personal details without a name or ID number but with an address, which the detail type
         * in UserSQEntity does not have.
         */
        public static class TUserDetailBean {
            private String telephone;
            private String city;
            private String address;
            private String maxAgree;
            private String houseStyle;
            /**
             * An Integer, so a missing value stays null, which means not given, and 1 means
             * married. Assigning it to an int unboxes it and throws NullPointerException when it
             * is null, so check for null first.
             */
            private Integer marriageStatus;
            /**
             * professionStyle, businessStyle and incomeSource are free strings; no set of allowed
             * values is enforced here.
             */
            private String professionStyle;
            private String businessStyle;
            private String incomeSource;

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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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
             * May return null. Compare with Integer.valueOf(1).equals(...) or check for null
             * before unboxing.
             */
            public Integer getMarriageStatus() {
                return marriageStatus;
            }

            public void setMarriageStatus(Integer marriageStatus) {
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

        /**
         * Car details, also used by UserSQEntity. All thirteen values are strings, so ids, years,
         * prices and distances are kept exactly as sent and must be parsed before any arithmetic.
         */
        public static class TUserCarBean {
            /**
             * modelId and modelName are separate strings, and nothing here keeps them consistent
             * with each other.
             */
            private String modelId;
            private String modelName;
            /**
             * modelYear and outVolume stay text, so comparing them as strings puts "999" after
             * "2018". Parse them to get numeric order.
             */
            private String modelYear;
            private String outVolume;
            private String carType;
            /**
             * guidingPrice and kilometres are text. For example, "12.5" becomes 12.5 only through
             * Double.parseDouble, which throws NumberFormatException on empty or non-numeric text.
             */
            private String guidingPrice;
            private String carColor;
            private String kilometres;
            private String buyStyle;
            private String plusTerm;
            private String carNo;
            /**
             * registerDateShow is text ready to show; no date parsing happens here.
             */
            private String registerDateShow;
            /**
             * Has the same field name as the licence info in TravelLicenseEntity, and both are
             * plain strings.
             */
            private String licenseImage;

            public String getModelId() {
                return modelId;
            }

            public void setModelId(String modelId) {
                this.modelId = modelId;
            }

            public String getModelName() {
                return modelName;
            }

            public void setModelName(String modelName) {
                this.modelName = modelName;
            }

            public String getModelYear() {
                return modelYear;
            }

            public void setModelYear(String modelYear) {
                this.modelYear = modelYear;
            }

            public String getOutVolume() {
                return outVolume;
            }

            public void setOutVolume(String outVolume) {
                this.outVolume = outVolume;
            }

            public String getCarType() {
                return carType;
            }

            public void setCarType(String carType) {
                this.carType = carType;
            }

            public String getGuidingPrice() {
                return guidingPrice;
            }

            public void setGuidingPrice(String guidingPrice) {
                this.guidingPrice = guidingPrice;
            }

            public String getCarColor() {
                return carColor;
            }

            public void setCarColor(String carColor) {
                this.carColor = carColor;
            }

            public String getKilometres() {
                return kilometres;
            }

            public void setKilometres(String kilometres) {
                this.kilometres = kilometres;
            }

            public String getBuyStyle() {
                return buyStyle;
            }

            public void setBuyStyle(String buyStyle) {
                this.buyStyle = buyStyle;
            }

            public String getPlusTerm() {
                return plusTerm;
            }

            public void setPlusTerm(String plusTerm) {
                this.plusTerm = plusTerm;
            }

            public String getCarNo() {
                return carNo;
            }

            public void setCarNo(String carNo) {
                this.carNo = carNo;
            }

            public String getRegisterDateShow() {
                return registerDateShow;
            }

            public void setRegisterDateShow(String registerDateShow) {
                this.registerDateShow = registerDateShow;
            }

            public String getLicenseImage() {
                return licenseImage;
            }

            public void setLicenseImage(String licenseImage) {
                this.licenseImage = licenseImage;
            }
        }
    }
}
