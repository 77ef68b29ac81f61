/*
 * Sends the order-detail request through ApiService and routes the outcome back to the presenter
 * that created this model. A successful reply goes to showOrderDetail, and a reply flagged
 * unsuccessful goes to showError with the server's message. Every path hides the loading indicator
 * first.
 */
package com.calvevia.main.order.model.impl;

import com.calvevia.api.ApiService;
import com.calvevia.application.MainApplication;
import com.calvevia.carloan.R;
import com.calvevia.main.order.entity.OrderDetailEntity;
import com.calvevia.main.order.model.OrderDetailModel;
import com.calvevia.main.order.presenter.OrderDetailPresenter;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

public class OrderDetailModelImpl implements OrderDetailModel {

  private OrderDetailPresenter presenter;

  public OrderDetailModelImpl(OrderDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public RequestCall requestOrderDetail(String orderId) {
    return ApiService.getInstance().getOrderDetail(orderId, new MRequestCallback<OrderDetailEntity>() {
      @Override public void onResponse(OrderDetailEntity response, int id) {
        handleResponse(response, id);
      }

      // Errors clear the loading indicator and show the network failure message.
      @Override public void onError(Call call, Exception e, int id) {
        presenter.hideLoading();
        presenter.showError(MainApplication.getInstance().getString(R.string.common_text_check_intel));
      }

      // Loading is hidden before the branch, so the spinner clears whether or not the entity
      // reports success.
      public void handleResponse(OrderDetailEntity entity, int id) {
        presenter.hideLoading();
        if (entity.isSuccess()) {
          presenter.showOrderDetail(entity.getResult());
        } else {
          presenter.showError(entity.getMessage());
        }
      }
    });
  }
}
