/*
 * Starts a detail request for one order id and returns its request handle.
 */
package com.calvevia.main.order.model;

import com.zhy.http.okhttp.request.RequestCall;

public interface OrderDetailModel {

  RequestCall requestOrderDetail(String orderId);
}
