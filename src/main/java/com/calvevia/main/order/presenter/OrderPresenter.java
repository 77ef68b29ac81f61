/*
 * Callbacks the list model uses to report loading, errors, data and the empty state.
 */
package com.calvevia.main.order.presenter;

import com.calvevia.base.MBasePresenter;
import com.calvevia.main.order.entity.OrderListEntity;

public interface OrderPresenter extends MBasePresenter {

  void loadOrderList();

  void showError(String message);

  void showOrderList(OrderListEntity.ResultBean result);

  void showEmptyView();
}
