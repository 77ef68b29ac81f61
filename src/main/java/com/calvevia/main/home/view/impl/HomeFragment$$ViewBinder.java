/*
 * Connects two home-screen views to HomeFragment.onViewClicked. bind creates an InnerUnbinder
 * whose constructor finds each required view in source, keeps it, and sets a debouncing click
 * listener that forwards the clicked view. unbind must be called at most once; it removes both
 * listeners and drops every reference.
 */
package com.calvevia.main.home.view.impl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    private View topAdView;

    private View bannerShadowLayoutView;

    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the given description if the id is absent from source, so both
      // ids must exist in the fragment layout.
      view = finder.findRequiredView(source, R.id.banner_shadowlayout, "method 'onViewClicked'");
      bannerShadowLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.topAd_home_fragment, "method 'onViewClicked'");
      topAdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // target doubles as the bound flag: a second unbind finds it null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      bannerShadowLayoutView.setOnClickListener(null);
      bannerShadowLayoutView = null;
      topAdView.setOnClickListener(null);
      topAdView = null;

      target = null;
    }
  }
}
