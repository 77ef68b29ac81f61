/*
 * Carries one order's detail in a ResultBean with three parts: an update flag, the order info and
 * a list of progress steps. Status and star marks are text, so callers parse the marks and compare
 * the status as a string. Booleans read false and references read null when the answer leaves them
 * out.
 */
package com.calvevia.main.order.entity;

import java.util.List;
import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of /user/getOrderDetail: the order (status codes as strings, star marks as number strings) and its progress.
 */
public class OrderDetailEntity extends RequestWrapEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * A primitive boolean, so it reads false when the answer leaves it out.
         */
        private boolean updateFlag;
        private UserOrderInfoBean userOrderInfo;
        /**
         * Progress steps in the order received. The list is null when absent, which callers must
         * handle before iterating.
         */
        private List<OrderFlowListBean> orderFlowList;

        public boolean isUpdateFlag() {
            return updateFlag;
        }

        public void setUpdateFlag(boolean updateFlag) {
            this.updateFlag = updateFlag;
        }

        public UserOrderInfoBean getUserOrderInfo() {
            return userOrderInfo;
        }

        public void setUserOrderInfo(UserOrderInfoBean userOrderInfo) {
            this.userOrderInfo = userOrderInfo;
        }

        public List<OrderFlowListBean> getOrderFlowList() {
            return orderFlowList;
        }

        public void setOrderFlowList(List<OrderFlowListBean> orderFlowList) {
            this.orderFlowList = orderFlowList;
        }

        public static class UserOrderInfoBean {
            private String userOrderId;
            private String productName;
            /**
             * applicantDateShow is text ready to show; no date is parsed here.
             */
            private String applicantDateShow;
            /**
             * mustMaterial is held as one string and is not split here.
             */
            private String mustMaterial;
            /**
             * orderStatus is a string code. Compare it with equals on the text rather than ==,
             * which checks string identity, or parse it first.
             */
            private String orderStatus;
            /**
             * A primitive boolean, so a missing value reads false.
             */
            private boolean showRateButton;
            /**
             * serviceQuality, workEfficiency and descriptionFit are star marks held as number
             * strings. "4" becomes 4 through Integer.parseInt, while null or empty text throws, so
             * an unrated order needs a check first.
             */
            private String serviceQuality;
            private String workEfficiency;
            private String descriptionFit;
            /**
             * rateContent is the rating text and is null until set.
             */
            private String rateContent;

            public String getUserOrderId() {
                return userOrderId;
            }

            public void setUserOrderId(String userOrderId) {
                this.userOrderId = userOrderId;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getApplicantDateShow() {
                return applicantDateShow;
            }

            public void setApplicantDateShow(String applicantDateShow) {
                this.applicantDateShow = applicantDateShow;
            }

            public String getMustMaterial() {
                return mustMaterial;
            }

            public void setMustMaterial(String mustMaterial) {
                this.mustMaterial = mustMaterial;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public boolean isShowRateButton() {
                return showRateButton;
            }

            public void setShowRateButton(boolean showRateButton) {
                this.showRateButton = showRateButton;
            }

            public String getServiceQuality() {
                return serviceQuality;
            }

            public void setServiceQuality(String serviceQuality) {
                this.serviceQuality = serviceQuality;
            }

            public String getWorkEfficiency() {
                return workEfficiency;
            }

            public void setWorkEfficiency(String workEfficiency) {
                this.workEfficiency = workEfficiency;
            }

            public String getDescriptionFit() {
                return descriptionFit;
            }

            public void setDescriptionFit(String descriptionFit) {
                this.descriptionFit = descriptionFit;
            }

            public String getRateContent() {
                return rateContent;
            }

            public void setRateContent(String rateContent) {
                this.rateContent = rateContent;
            }
        }

        /**
         * One progress step: a description and its creation time as already formatted text.
         */
        public static class OrderFlowListBean {
            private String flowDescription;
            /**
             * createTimeShow is display text, so sorting steps by it would sort strings, not
             * times. The list keeps the received order instead.
             */
            private String createTimeShow;

            public String getFlowDescription() {
                return flowDescription;
            }

            public void setFlowDescription(String flowDescription) {
                this.flowDescription = flowDescription;
            }

            public String getCreateTimeShow() {
                return createTimeShow;
            }

            public void setCreateTimeShow(String createTimeShow) {
                this.createTimeShow = createTimeShow;
            }
        }
    }
}
