/*
 * Carries the ID-card photo answer. result holds one ResultBean with the front and back image
 * addresses, and both result and its fields stay null until set.
 */
package com.calvevia.main.home.entity;

import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of /user/viewMyIDPhotoPath: the addresses of the uploaded ID-card photos.
 */
public class PhotoEntity extends RequestWrapEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * frontPath and backPath are separate strings, so a caller showing both photos must check each
     * for null on its own.
     */
    public static class ResultBean {
        private String frontPath;
        private String backPath;

        public String getFrontPath() {
            return frontPath;
        }

        public void setFrontPath(String frontPath) {
            this.frontPath = frontPath;
        }

        public String getBackPath() {
            return backPath;
        }

        public void setBackPath(String backPath) {
            this.backPath = backPath;
        }
    }
}
