/*
 * Starts the order-list request and returns its handle for the caller to keep.
 */
package com.calvevia.main.order.model;

import com.zhy.http.okhttp.request.RequestCall;

public interface OrderModel {

  RequestCall requestOrderList();
}
