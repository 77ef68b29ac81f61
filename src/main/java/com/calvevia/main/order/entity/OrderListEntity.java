/*
 * Holds the parsed order-list reply: the inherited wrapper supplies the success flag and message,
 * and result nests a list of order rows. OrderModelImpl checks isSuccess on this object, then
 * hands getResult to the presenter, which forwards only a non-null ResultBean to the view. Every
 * row field except the rate-button flag is a String, so amounts, rates and dates arrive as text
 * and are not converted here.
 */
package com.calvevia.main.order.entity;

import com.bravivia.okhttp.entity.RequestWrapEntity;

import java.util.List;

public class OrderListEntity extends RequestWrapEntity {

  /**
   * Null until set; the presenter drops a null result instead of forwarding it.
   */
  private ResultBean result;

  public ResultBean getResult() {
    return result;
  }

  public void setResult(ResultBean result) {
    this.result = result;
  }

  /**
   * Wraps the order rows; the list may be null or empty, and nothing here guards against either.
   */
  public static class ResultBean {
    private List<TUserOrderListBean> tUserOrderList;

    /**
     * The accessor names keep the field's lower-case t, as in gettUserOrderList, so callers must
     * use them exactly as spelled.
     */
    public List<TUserOrderListBean> gettUserOrderList() {
      return tUserOrderList;
    }

    public void settUserOrderList(List<TUserOrderListBean> tUserOrderList) {
      this.tUserOrderList = tUserOrderList;
    }

    /**
     * One order row as shown in the list: plain fields with getters and setters and no validation.
     */
    public static class TUserOrderListBean {

      private String id;
      private String productName;
      private String productType;
      private String getMoney;
      private String timeLimit;
      private String monthRate;
      private String repayMonth;
      private String applicantCar;
      private String orderStatus;
      /**
       * This is the only primitive field, so it reads false when never set, while the String
       * fields stay null.
       */
      private boolean showRateButton;
      private String applicantDateShow;
      private String completeDateShow;
      private String rateContent;

      public boolean isShowRateButton() {
        return showRateButton;
      }

      public void setShowRateButton(boolean showRateButton) {
        this.showRateButton = showRateButton;
      }

      public String getApplicantDateShow() {
        return applicantDateShow;
      }

      public void setApplicantDateShow(String applicantDateShow) {
        this.applicantDateShow = applicantDateShow;
      }

      public String getCompleteDateShow() {
        return completeDateShow;
      }

      public void setCompleteDateShow(String completeDateShow) {
        this.completeDateShow = completeDateShow;
      }

      public String getId() {
        return id;
      }

      public void setId(String id) {
        this.id = id;
      }

      public String getProductName() {
        return productName;
      }

      public void setProductName(String productName) {
        this.productName = productName;
      }

      public String getProductType() {
        return productType;
      }

      public void setProductType(String productType) {
        this.productType = productType;
      }

      public String getGetMoney() {
        return getMoney;
      }

      public void setGetMoney(String getMoney) {
        this.getMoney = getMoney;
      }

      public String getTimeLimit() {
        return timeLimit;
      }

      public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
      }

      public String getMonthRate() {
        return monthRate;
      }

      public void setMonthRate(String monthRate) {
        this.monthRate = monthRate;
      }

      public String getRepayMonth() {
        return repayMonth;
      }

      public void setRepayMonth(String repayMonth) {
        this.repayMonth = repayMonth;
      }

      public String getApplicantCar() {
        return applicantCar;
      }

      public void setApplicantCar(String applicantCar) {
        this.applicantCar = applicantCar;
      }

      public String getOrderStatus() {
        return orderStatus;
      }

      public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
      }

      public String getRateContent() {
        return rateContent;
      }

      public void setRateContent(String rateContent) {
        this.rateContent = rateContent;
      }
    }
  }
}
