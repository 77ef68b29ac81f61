/*
 * Carries a response whose result holds a vest flag, an integer client type and a server address
 * string, with plain accessors and no logic.
 */
package com.calvevia.main.home.entity;

import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * description：版本切换的实体类
 */
public class VersionSwitchEntity extends RequestWrapEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private boolean hasVest;
        /**
         * clientType is an int, so an unset value reads as 0 and cannot be told apart from a real
         * 0.
         */
        private int clientType;//版本切换key
        /**
         * clientServer stays null until set.
         */
        private String clientServer;//服务器地址

        public boolean isHasVest() {
            return hasVest;
        }

        public void setHasVest(boolean hasVest) {
            this.hasVest = hasVest;
        }

        public int getClientType() {
            return clientType;
        }

        public void setClientType(int clientType) {
            this.clientType = clientType;
        }

        public String getClientServer() {
            return clientServer;
        }

        public void setClientServer(String clientServer) {
            this.clientServer = clientServer;
        }
    }
}
