package com.calvevia.main.order.presenter;

import android.content.Intent;

import com.calvevia.base.MBasePresenter;
import com.calvevia.main.order.entity.OrderDetailEntity;

public interface OrderDetailPresenter extends MBasePresenter {

  void showOrderDetail(OrderDetailEntity.ResultBean result);

  /**
   * Must run before loadData, because loadData sends whatever order id this stored.
   */
  void handleIntent(Intent intent);
}
