/*
 * Connects six clickable views in the fragment's layout to its onViewClicked method, and later
 * detaches them. bind creates an InnerUnbinder whose constructor looks up each view by id from
 * source and gives it a debouncing click listener that forwards the clicked view to the target.
 * The unbinder keeps those views so that unbind can remove the listeners and drop every reference.
 * unbind is meant to be called once.
 */
package com.calvevia.main.mine.view.impl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;

public class MineFragment$$ViewBinder<T extends com.calvevia.main.mine.view.impl.MineFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder,final T target,Object source) {
    // The constructor does every lookup and listener assignment. The caller keeps the returned
    // Unbinder and calls unbind when the views go away.
    return new InnerUnbinder<>(target,finder,source);
  }

  protected static class InnerUnbinder<T extends com.calvevia.main.mine.view.impl.MineFragment> implements Unbinder {
    protected T target;

    /**
     * Only the views are stored here, not the target's fields, because the fragment looks up its
     * own widgets in initViews. These references exist so unbind can clear the listeners.
     */
    private View personInfoView;

    private View faqView;

    private View quickComplainView;

    private View settingView;

    private View aboutUsView;

    private View telephoneView;

    protected InnerUnbinder(final T target,Finder finder,Object source) {
      this.target = target;

      // findRequiredView throws if the layout given as source has no view with this id, and the
      // error names 'onViewClicked'. Each of the six ids must therefore be present in the
      // fragment's layout.
      personInfoView = finder.findRequiredView(source, R.id.personInfo_mine_fragment, "method 'onViewClicked'");
      // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick. A burst
      // of taps reaches onViewClicked only once.
      personInfoView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      faqView = finder.findRequiredView(source, R.id.FAQ_mine_fragment, "method 'onViewClicked'");
      faqView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      quickComplainView = finder.findRequiredView(source, R.id.quickComplain_mine_fragment, "method 'onViewClicked'");
      quickComplainView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      settingView = finder.findRequiredView(source, R.id.setting_mine_fragment, "method 'onViewClicked'");
      settingView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      aboutUsView = finder.findRequiredView(source, R.id.aboutUs_mine_fragment, "method 'onViewClicked'");
      aboutUsView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      telephoneView = finder.findRequiredView(source, R.id.tv_telephone_minefrag, "method 'onViewClicked'");
      telephoneView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }

    @Override
    public void unbind() {
      // A null target marks bindings that are already cleared, so a second unbind fails here
      // instead of calling methods on null views.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      // The listener is removed before the reference is dropped, so the view no longer holds the
      // anonymous listener that points back to the target.
      personInfoView.setOnClickListener(null);
      personInfoView = null;

      faqView.setOnClickListener(null);
      faqView = null;

      quickComplainView.setOnClickListener(null);
      quickComplainView = null;

      settingView.setOnClickListener(null);
      settingView = null;

      aboutUsView.setOnClickListener(null);
      aboutUsView = null;

      telephoneView.setOnClickListener(null);
      telephoneView = null;


      // Clearing target last puts the unbinder in the state that the check at the top of unbind
      // detects.
      this.target = null;
    }
  }
}
