/*
 * Binds the twelve views of an order-list row to the fields of OrderListAdapter.ViewHolder, and
 * clears them again. bind returns an InnerUnbinder that keeps the holder as target, then fills
 * each field by looking up its id in source. unbind nulls the same fields and the target, so a
 * second call can be detected.
 */
package com.calvevia.main.order.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;

public class OrderListAdapter$ViewHolder$$ViewBinder<T extends OrderListAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * The holder is both the place the views are written to and the object the returned Unbinder
   * later clears. Source is the root the ids are searched in.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup both finds the view and casts it. layoutItem must be a RelativeLayout and
      // layoutOtherDate a LinearLayout, while the rest are TextViews; a view of another class
      // makes binding throw, naming the field.
      target.layoutItem = finder.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", RelativeLayout.class);
      target.orderName = finder.findRequiredViewAsType(source, R.id.order_name, "field 'orderName'", TextView.class);
      target.orderApplyMoney = finder.findRequiredViewAsType(source, R.id.order_apply_money, "field 'orderApplyMoney'", TextView.class);
      target.orderApplyCar = finder.findRequiredViewAsType(source, R.id.order_apply_car, "field 'orderApplyCar'", TextView.class);
      target.orderApplyDate = finder.findRequiredViewAsType(source, R.id.order_apply_date, "field 'orderApplyDate'", TextView.class);
      target.orderTextOtherDate = finder.findRequiredViewAsType(source, R.id.order_text_other_date, "field 'orderTextOtherDate'", TextView.class);
      target.orderOtherDate = finder.findRequiredViewAsType(source, R.id.order_other_date, "field 'orderOtherDate'", TextView.class);
      target.orderDateNum = finder.findRequiredViewAsType(source, R.id.order_date_num, "field 'orderDateNum'", TextView.class);
      target.orderMonthRate = finder.findRequiredViewAsType(source, R.id.order_month_rate, "field 'orderMonthRate'", TextView.class);
      target.orderComment = finder.findRequiredViewAsType(source, R.id.order_comment, "field 'orderComment'", TextView.class);
      target.orderStatus = finder.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
      target.layoutOtherDate = finder.findRequiredViewAsType(source, R.id.layout_other_date, "field 'layoutOtherDate'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call throws rather than clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Fields are cleared in the same order they were bound, one for each lookup in the
      // constructor, so a field added to one list must be added to the other.
      target.layoutItem = null;
      target.orderName = null;
      target.orderApplyMoney = null;
      target.orderApplyCar = null;
      target.orderApplyDate = null;
      target.orderTextOtherDate = null;
      target.orderOtherDate = null;
      target.orderDateNum = null;
      target.orderMonthRate = null;
      target.orderComment = null;
      target.orderStatus = null;
      target.layoutOtherDate = null;

      // Clearing the target marks this unbinder as used and drops its hold on the holder.
      this.target = null;
    }
  }
}
