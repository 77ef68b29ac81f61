/*
 * Holds the parsed answer of the order creation, nested as result.userOrderInfo.userOrderId.
 */
package com.calvevia.main.home.entity;

import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of /user/createUserOrder: the new order's id.
 */
public class ApplyExamineDetailEntity extends RequestWrapEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Either level can be null when the answer lacks it, so read result, then userOrderInfo,
         * before taking the id.
         */
        private UserOrderInfoBean userOrderInfo;

        public UserOrderInfoBean getUserOrderInfo() {
            return userOrderInfo;
        }

        public void setUserOrderInfo(UserOrderInfoBean userOrderInfo) {
            this.userOrderInfo = userOrderInfo;
        }

        public static class UserOrderInfoBean {
            /**
             * A string id, kept exactly as sent.
             */
            private String userOrderId;

            public String getUserOrderId() {
                return userOrderId;
            }

            public void setUserOrderId(String userOrderId) {
                this.userOrderId = userOrderId;
            }
        }
    }
}
