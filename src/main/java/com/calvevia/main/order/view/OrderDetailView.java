/*
 * Detail screen contract: the base view features plus rendering one order's non-null detail
 * result.
 */
package com.calvevia.main.order.view;

import com.calvevia.base.MBaseView;
import com.calvevia.main.order.entity.OrderDetailEntity;

public interface OrderDetailView extends MBaseView {

  void showOrderDetail(OrderDetailEntity.ResultBean result);
}
