/*
 * Models a product-description response as three nested levels. The result carries the loan amount
 * and a list of money regions. Each region carries its amount, range and a list of charge details,
 * and each charge detail carries a name, cost, type and money bounds. All values are strings and
 * lists stored and returned as given, so callers parse the numbers and walk the lists themselves,
 * checking each level for null.
 */
package com.calvevia.main.home.entity;

import com.bravivia.okhttp.entity.RequestWrapEntity;

import java.util.List;

/**
 * description：产品说明实体类
 */
public class ProductSelectionDescriptionEntity extends RequestWrapEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String productCanLoan;//产品额度
        /**
         * The accessors use an uppercase T, so by bean naming the property is
         * TProductRegionDTOList, while the field starts with a lowercase t.
         */
        private List<TProductRegionDTOListBean> tProductRegionDTOList;


        public String getProductCanLoan() {
            return productCanLoan;
        }

        public void setProductCanLoan(String productCanLoan) {
            this.productCanLoan = productCanLoan;
        }

        public List<TProductRegionDTOListBean> getTProductRegionDTOList() {
            return tProductRegionDTOList;
        }

        public void setTProductRegionDTOList(List<TProductRegionDTOListBean> tProductRegionDTOList) {
            this.tProductRegionDTOList = tProductRegionDTOList;
        }

        public static class TProductRegionDTOListBean {

            private String moneySum;//借款金额
            private String moneyRegion;//借款范围
            /**
             * Each region's charge list is held by reference and is null when never set, which
             * callers must handle before summing costs.
             */
            private List<TproductChargeDetailDTOListBean> tproductChargeDetailDTOList;

            public String getMoneyRegion() {
                return moneyRegion;
            }

            public void setMoneyRegion(String moneyRegion) {
                this.moneyRegion = moneyRegion;
            }

            public String getMoneySum() {
                return moneySum;
            }

            public void setMoneySum(String moneySum) {
                this.moneySum = moneySum;
            }

            public List<TproductChargeDetailDTOListBean> getTproductChargeDetailDTOList() {
                return tproductChargeDetailDTOList;
            }

            public void setTproductChargeDetailDTOList(List<TproductChargeDetailDTOListBean> tproductChargeDetailDTOList) {
                this.tproductChargeDetailDTOList = tproductChargeDetailDTOList;
            }

            /**
             * minMoney and maxMoney are strings kept apart from the region's moneyRegion text, so
             * turning them into a range such as 1000 to 5000 needs parsing by the reader.
             */
            public static class TproductChargeDetailDTOListBean {

                private String chargeName;//名字
                private String totalCost;//费用
                /**
                 * chargeType is free text, and this class fixes no allowed values for it.
                 */
                private String chargeType;
                private String minMoney;
                private String maxMoney;

                public String getChargeName() {
                    return chargeName;
                }

                public void setChargeName(String chargeName) {
                    this.chargeName = chargeName;
                }

                public String getTotalCost() {
                    return totalCost;
                }

                public void setTotalCost(String totalCost) {
                    this.totalCost = totalCost;
                }

                public String getChargeType() {
                    return chargeType;
                }

                public void setChargeType(String chargeType) {
                    this.chargeType = chargeType;
                }

                public String getMinMoney() {
                    return minMoney;
                }

                public void setMinMoney(String minMoney) {
                    this.minMoney = minMoney;
                }

                public String getMaxMoney() {
                    return maxMoney;
                }

                public void setMaxMoney(String maxMoney) {
                    this.maxMoney = maxMoney;
                }
            }
        }
    }
}
