package com.calvevia.main.order.presenter;

import android.content.Intent;

import com.calvevia.base.MBasePresenter;
import com.calvevia.main.order.entity.OrderDetailEntity;

public interface OrderDetailPresenter extends MBasePresenter {

  void loadOrderDetail();

  void showError(String message);

  void showOrderDetail(OrderDetailEntity.ResultBean result);

  /**
   * Must run before loadOrderDetail, because loadOrderDetail sends whatever order id this stored.
   */
  void handleIntent(Intent intent);
}
