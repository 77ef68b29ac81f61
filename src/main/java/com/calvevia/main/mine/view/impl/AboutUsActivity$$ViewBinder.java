/*
 * Binds AboutUsActivity's views with ButterKnife. It looks up the check-update row and the version
 * label in the source, and wires the row's click to onViewClicked. It returns an Unbinder that
 * clears those fields and the listener.
 */
package com.calvevia.main.mine.view.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AboutUsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener set on this row.
     */
    private View view;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.checkUpdate_aboutus, "field 'checkUpdateAboutus' and method 'onViewClicked'");
      target.checkUpdateAboutus = finder.castView(view, R.id.checkUpdate_aboutus, "field 'checkUpdateAboutus'");
      this.view = view;
      // A debounced listener, so a burst of taps does not fire onViewClicked repeatedly.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked();
        }
      });
      target.tvAppversion = finder.findRequiredViewAsType(source, R.id.tv_appversion, "field 'tvAppversion'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here because target is nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.checkUpdateAboutus = null;
      target.tvAppversion = null;

      view.setOnClickListener(null);
      view = null;

      this.target = null;
    }
  }
}
