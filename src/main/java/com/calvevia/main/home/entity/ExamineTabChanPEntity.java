/*
 * Reads whether a new order may be made from result.orderUniqueStatus.
 */
package com.calvevia.main.home.entity;

import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of /user/checkUserOrderUnique: whether the user may create a new order.
 */
public class ExamineTabChanPEntity extends RequestWrapEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * A primitive boolean: if the answer lacks it the value is false, so by default a new
         * order is not allowed.
         */
        private boolean orderUniqueStatus;

        public boolean isOrderUniqueStatus() {
            return orderUniqueStatus;
        }

        public void setOrderUniqueStatus(boolean orderUniqueStatus) {
            this.orderUniqueStatus = orderUniqueStatus;
        }
    }
}
