/*
 * Carries the driving licence reading two levels deep: result holds a ResultBean whose
 * travelLicenseInfo holds the plate, frame number, register date and image. Either level can be
 * null until set, so callers check both result and travelLicenseInfo before reading a field.
 */
package com.calvevia.main.home.entity;

import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of /user/getTravelLicense: what was read from the driving licence photo.
 */
public class TravelLicenseEntity extends RequestWrapEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private TravelLicenseInfoBean travelLicenseInfo;

        public TravelLicenseInfoBean getTravelLicenseInfo() {
            return travelLicenseInfo;
        }

        public void setTravelLicenseInfo(TravelLicenseInfoBean travelLicenseInfo) {
            this.travelLicenseInfo = travelLicenseInfo;
        }

        /**
         * All four values are strings. registerDate is kept as the text received and is not parsed
         * into a date here.
         */
        public static class TravelLicenseInfoBean {
            private String carNo;
            private String frameNo;
            private String registerDate;
            /**
             * Holds the licence image reference as a string, separate from the text fields read
             * from the photo.
             */
            private String licenseImage;

            public String getCarNo() {
                return carNo;
            }

            public void setCarNo(String carNo) {
                this.carNo = carNo;
            }

            public String getFrameNo() {
                return frameNo;
            }

            public void setFrameNo(String frameNo) {
                this.frameNo = frameNo;
            }

            public String getRegisterDate() {
                return registerDate;
            }

            public void setRegisterDate(String registerDate) {
                this.registerDate = registerDate;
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
