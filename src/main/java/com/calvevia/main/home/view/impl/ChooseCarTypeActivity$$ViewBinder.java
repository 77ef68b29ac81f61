/*
 * Binds ChooseCarTypeActivity's two @BindView fields through ButterKnife's Finder and clears them
 * again later. bind creates an InnerUnbinder, and its constructor finds the views and assigns
 * them, so the fields are set as soon as bind returns. Calling unbind on the returned Unbinder
 * nulls those fields.
 */
package com.calvevia.main.home.view.impl;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;
import com.calvevia.lib_car_calculator.widget.StickyHeaderLayout;

public class ChooseCarTypeActivity$$ViewBinder<T extends ChooseCarTypeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChooseCarTypeActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent from source or the view is not of the
      // given class; the quoted field name goes into that error message.
      target.recyclerViewChooseCartypeActivity = finder.findRequiredViewAsType(source, R.id.recyclerView_choose_cartype_activity, "field 'recyclerViewChooseCartypeActivity'", RecyclerView.class);
      target.stickyLayout = finder.findRequiredViewAsType(source, R.id.sticky_layout, "field 'stickyLayout'", StickyHeaderLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of the first unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerViewChooseCartypeActivity = null;
      target.stickyLayout = null;

      this.target = null;
    }
  }
}
