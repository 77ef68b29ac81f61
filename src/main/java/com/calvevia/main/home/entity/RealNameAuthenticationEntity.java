/*
 * Carries the name and ID number read from an uploaded ID card in one ResultBean; both stay null
 * until set.
 */
package com.calvevia.main.home.entity;

import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of the ID-card upload: the name and ID number read from the card.
 */
public class RealNameAuthenticationEntity extends RequestWrapEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String name;
        /**
         * Named ID in capitals, so its accessors are getID and setID rather than getId.
         */
        private String ID;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }
    }
}
