/*
 * Wires ImmediateApplyActivity's views. bind builds an InnerUnbinder whose constructor looks up
 * five required views in source, stores four of them into the activity's annotated fields, and
 * gives all five a debouncing click listener that forwards to onViewClicked. unbind reverses this:
 * it nulls the activity fields, removes each listener and drops its own references. The binder
 * keeps its own reference to each view, so listeners can still be cleared after the activity
 * fields are nulled.
 */
package com.calvevia.main.home.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;

public class ImmediateApplyActivity$$ViewBinder<T extends ImmediateApplyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ImmediateApplyActivity> implements Unbinder {
    private View applyButtonView;

    private View selectTrueView;

    private View selectFalseView;

    private View userAgreementView;

    private View backView;

    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and method and is only used in the failure message
      // when the id is missing; castView then checks the view against the field's declared type.
      view = finder.findRequiredView(source, R.id.ljsheng_btn, "field 'immediateApplyBtn' and method 'onViewClicked'");
      target.immediateApplyBtn = finder.castView(view, R.id.ljsheng_btn, "field 'immediateApplyBtn'");
      applyButtonView = view;
      // Each listener forwards the clicked view, so onViewClicked tells the five sources apart by
      // id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.immediate_select_qr_true, "field 'immediateSelectWrTrue' and method 'onViewClicked'");
      target.immediateSelectWrTrue = finder.castView(view, R.id.immediate_select_qr_true, "field 'immediateSelectWrTrue'");
      selectTrueView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.immediate_select_qr_false, "field 'immediateSelectWrFalse' and method 'onViewClicked'");
      target.immediateSelectWrFalse = finder.castView(view, R.id.immediate_select_qr_false, "field 'immediateSelectWrFalse'");
      selectFalseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.immediate_apply_user_xy, "field 'immediateApplyUserXy' and method 'onViewClicked'");
      target.immediateApplyUserXy = finder.castView(view, R.id.immediate_apply_user_xy, "field 'immediateApplyUserXy'");
      userAgreementView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The back view has no activity field, so it is kept here only so its listener can be
      // removed.
      view = finder.findRequiredView(source, R.id.title_left_back_witey_tv, "method 'onViewClicked'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // A null target marks an already unbound instance; calling unbind twice throws instead of
      // touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Activity fields are cleared first; the listeners are removed afterwards through the
      // binder's own view references, which are still set.
      target.immediateApplyBtn = null;
      target.immediateSelectWrTrue = null;
      target.immediateSelectWrFalse = null;
      target.immediateApplyUserXy = null;

      applyButtonView.setOnClickListener(null);
      applyButtonView = null;
      selectTrueView.setOnClickListener(null);
      selectTrueView = null;
      selectFalseView.setOnClickListener(null);
      selectFalseView = null;
      userAgreementView.setOnClickListener(null);
      userAgreementView = null;
      backView.setOnClickListener(null);
      backView = null;

      target = null;
    }
  }
}
