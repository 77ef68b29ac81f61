/*
 * Binds the six views of an order-flow row to the fields of OrderFlowListAdapter.ViewHolder, and
 * clears them again. bind returns an InnerUnbinder whose constructor looks up each view by id in
 * source and stores it in the holder. Its unbind method sets the same six fields back to null.
 */
package com.calvevia.main.order.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;

public class OrderFlowListAdapter$ViewHolder$$ViewBinder<T extends OrderFlowListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderFlowListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType takes the view with this id from source and casts it to the given
      // class. It throws, naming the quoted field, if the view is absent or of another type, so
      // binding stops at the first bad entry.
      target.toplineProgress = finder.findRequiredViewAsType(source, R.id.topline_progress, "field 'toplineProgress'", TextView.class);
      target.bottomlineProgress = finder.findRequiredViewAsType(source, R.id.bottomline_progress, "field 'bottomlineProgress'", TextView.class);
      target.imageProgress = finder.findRequiredViewAsType(source, R.id.image_progress, "field 'imageProgress'", ImageView.class);
      target.contentProgress = finder.findRequiredViewAsType(source, R.id.content_progress, "field 'contentProgress'", TextView.class);
      target.timeProgress = finder.findRequiredViewAsType(source, R.id.time_progress, "field 'timeProgress'", TextView.class);
      target.rl_order_flow_list = finder.findRequiredViewAsType(source, R.id.rl_order_flow_list, "field 'rl_order_flow_list'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A cleared unbinder has a null target, so each InnerUnbinder can be unbound only once. A
      // second call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toplineProgress = null;
      target.bottomlineProgress = null;
      target.imageProgress = null;
      target.contentProgress = null;
      target.timeProgress = null;
      target.rl_order_flow_list = null;

      // Dropping the reference lets the holder and its views be collected, and marks this unbinder
      // as used.
      this.target = null;
    }
  }
}
