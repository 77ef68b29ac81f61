/*
 * List screen contract: the base view features plus rendering the order rows or an empty
 * placeholder.
 */
package com.calvevia.main.order.view;

import com.calvevia.base.MBaseView;
import com.calvevia.main.order.entity.OrderListEntity;

public interface OrderView extends MBaseView {

  void showOrderList(OrderListEntity.ResultBean result);

  void showEmptyView();
}
