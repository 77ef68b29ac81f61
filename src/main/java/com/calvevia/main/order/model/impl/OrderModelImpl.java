/*
 * Sends the order-list request through ApiService and feeds the outcome to the owning
 * OrderPresenter. On a transport error and on every parsed reply, loading is hidden and the empty
 * view is requested. A parsed reply then also delivers the result on success, or the server
 * message on failure.
 */
package com.calvevia.main.order.model.impl;

import com.calvevia.api.ApiService;
import com.calvevia.main.order.entity.OrderListEntity;
import com.calvevia.main.order.model.OrderModel;
import com.calvevia.main.order.presenter.OrderPresenter;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

public class OrderModelImpl implements OrderModel {

  private OrderPresenter presenter;

  public OrderModelImpl(OrderPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public RequestCall requestOrderList() {
    return ApiService.getInstance().getOrderList(new MRequestCallback<OrderListEntity>() {
      @Override public void onResponse(OrderListEntity response, int id) {
        handleResponse(response, id);
      }

      @Override public void onError(Call call, Exception e, int id) {
        presenter.hideLoading();
        presenter.showEmptyView();
      }

      // The empty-view call comes before the success check, so on success showOrderList runs after
      // it.
      public void handleResponse(OrderListEntity entity, int id) {
        presenter.hideLoading();
        presenter.showEmptyView();
        if (entity.isSuccess()) {
          presenter.showOrderList(entity.getResult());
        } else {
          presenter.showError(entity.getMessage());
        }
      }
    });
  }
}
