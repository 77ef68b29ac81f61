/*
 * Mediates the order-list screen. loadOrderList checks connectivity, shows loading and registers
 * the model's request with the view. The model reports back through hideLoading, showError,
 * showEmptyView and showOrderList, and each call is forwarded to the view.
 */
package com.calvevia.main.order.presenter.impl;

import com.calvevia.carloan.R;
import com.calvevia.main.order.entity.OrderListEntity;
import com.calvevia.main.order.model.OrderModel;
import com.calvevia.main.order.model.impl.OrderModelImpl;
import com.calvevia.main.order.presenter.OrderPresenter;
import com.calvevia.main.order.view.OrderView;
import com.bravivia.okhttp.utils.ApkUtils;

public class OrderPresenterImpl implements OrderPresenter {

  private OrderView view;
  private OrderModel model;

  public OrderPresenterImpl(OrderView view) {
    this.view = view;
    this.model = new OrderModelImpl(this);
  }

  @Override public void loadOrderList() {
    if (ApkUtils.isNetworkAvailable(view.getContext())) {
      view.showLoading();
      view.addRequestCall(model.requestOrderList());
    } else {
      // Without a network no request is sent and the loading indicator never appears, so nothing
      // needs hiding.
      view.showMessage(view.getContext().getResources().getString(R.string.common_text_check_intel));
    }
  }

  @Override public void hideLoading() {
    view.hideLoading();
  }

  @Override public void showError(String message) {
    view.showMessage(message);
  }

  @Override public void showOrderList(OrderListEntity.ResultBean resultBean) {
    // Null results are skipped, and the empty view requested by the model stays in place.
    if (resultBean != null) {
      view.showOrderList(resultBean);
    }
  }

  @Override public void showEmptyView() {
    view.showEmptyView();
  }
}
