/*
 * Carries the version-check answer in one ResultBean, null until set: whether to update, where the
 * APK is, and the release notes.
 */
package com.calvevia.main.home.entity;

import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of /user/versionManagement: whetherUpdate 0 = up to date, 2 = forced update; url of the APK.
 */
public class VersionEntity extends RequestWrapEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * A primitive int, so a missing value reads as 0, the up-to-date case. Values other than 0
         * and 2 are given no meaning in this class.
         */
        private int whetherUpdate;
        private String url;
        private String versionDescription;

        public int getWhetherUpdate() {
            return whetherUpdate;
        }

        public void setWhetherUpdate(int whetherUpdate) {
            this.whetherUpdate = whetherUpdate;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVersionDescription() {
            return versionDescription;
        }

        public void setVersionDescription(String versionDescription) {
            this.versionDescription = versionDescription;
        }
    }
}
