/*
 * Mediates the order-detail screen. handleIntent stores the order id, loadOrderDetail checks
 * connectivity and starts the model's request, and the model reports back through hideLoading,
 * showError and showOrderDetail. Each request handle goes to view.addRequestCall so the view holds
 * it.
 */
package com.calvevia.main.order.presenter.impl;

import android.content.Intent;

import com.calvevia.carloan.R;
import com.calvevia.main.order.entity.OrderDetailEntity;
import com.calvevia.main.order.model.OrderDetailModel;
import com.calvevia.main.order.model.impl.OrderDetailModelImpl;
import com.calvevia.main.order.presenter.OrderDetailPresenter;
import com.calvevia.main.order.view.OrderDetailView;
import com.bravivia.okhttp.utils.ApkUtils;

public class OrderDetailPresenterImpl implements OrderDetailPresenter {

  private OrderDetailView view;
  private OrderDetailModel model;
  /**
   * Null until handleIntent runs; loadOrderDetail sends it as is.
   */
  private String orderId;

  public OrderDetailPresenterImpl(OrderDetailView view) {
    this.view = view;
    // The model keeps this presenter as its callback target, so results come back here.
    this.model = new OrderDetailModelImpl(this);
  }

  @Override public void loadOrderDetail() {
    if (ApkUtils.isNetworkAvailable(view.getContext())) {
      view.showLoading();
      view.addRequestCall(model.requestOrderDetail(orderId));
    } else {
      // When offline, no loading indicator is shown and no request is made; only the network
      // message appears.
      view.showMessage(view.getContext().getResources().getString(R.string.common_text_check_intel));
    }
  }

  @Override public void hideLoading() {
    view.hideLoading();
  }

  @Override public void showError(String message) {
    view.showMessage(message);
  }

  @Override public void handleIntent(Intent intent) {
    orderId = intent.getStringExtra("orderId");
  }

  @Override public void showOrderDetail(OrderDetailEntity.ResultBean resultBean) {
    // A null result from a successful reply is dropped, leaving the screen as it was.
    if (resultBean != null) {
      view.showOrderDetail(resultBean);
    }
  }
}
