/*
 * Connects the five fields of the flow-list row holder to their views and later clears them. bind
 * returns an InnerUnbinder, whose constructor looks up each view by id in source through the
 * Finder and stores it on the target. unbind nulls those same fields and drops the target, so it
 * can run only once per binding.
 */
package com.calvevia.main.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;

public class ApplyFlowListAdapter$ViewHolder$$ViewBinder<T extends ApplyFlowListAdapter.ViewHolder>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ApplyFlowListAdapter.ViewHolder>
      implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is a required lookup typed to the field's class; the quoted field name only
      // labels the lookup when an error is reported.
      target.toplineProgress =
          finder.findRequiredViewAsType(source, R.id.topline_progress, "field 'toplineProgress'", TextView.class);
      target.bottomlineProgress =
          finder.findRequiredViewAsType(source, R.id.bottomline_progress, "field 'bottomlineProgress'", TextView.class);
      target.imageProgress =
          finder.findRequiredViewAsType(source, R.id.image_progress, "field 'imageProgress'", ImageView.class);
      target.contentProgress =
          finder.findRequiredViewAsType(source, R.id.content_progress, "field 'contentProgress'", TextView.class);
      target.timeProgress =
          finder.findRequiredViewAsType(source, R.id.time_progress, "field 'timeProgress'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws, so each binding may be unbound
      // at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toplineProgress = null;
      target.bottomlineProgress = null;
      target.imageProgress = null;
      target.contentProgress = null;
      target.timeProgress = null;

      this.target = null;
    }
  }
}
