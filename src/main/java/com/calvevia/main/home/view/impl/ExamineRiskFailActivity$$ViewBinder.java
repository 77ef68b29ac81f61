/*
 * Wires ExamineRiskFailActivity to its layout. InnerUnbinder's constructor fills the activity's
 * four view fields from required ids and routes clicks on the return button to onViewClicked
 * through a debouncing listener. unbind nulls those fields, detaches the listener and clears its
 * target, and it throws if called again.
 */
package com.calvevia.main.home.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;

public class ExamineRiskFailActivity$$ViewBinder<T extends ExamineRiskFailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ExamineRiskFailActivity> implements Unbinder {
    protected T target;

    private View viewRealBtnFaill;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.imageCadeFaill = finder.findRequiredViewAsType(source, R.id.image_cade_faill, "field 'imageCadeFaill'", ImageView.class);
      target.textJazFaill = finder.findRequiredViewAsType(source, R.id.text_jaz_faill, "field 'textJazFaill'", TextView.class);
      // The button is looked up once and used twice: it is cast into the activity's realBtnFaill
      // field and kept here so unbind can remove its listener.
      viewRealBtnFaill = finder.findRequiredView(source, R.id.real_btn_faill, "field 'realBtnFaill' and method 'onViewClicked'");
      target.realBtnFaill = finder.castView(viewRealBtnFaill, R.id.real_btn_faill, "field 'realBtnFaill'");
      // The debouncing listener drops further clicks until it re-enables itself on the next
      // main-thread pass, so a fast double tap calls onViewClicked once.
      viewRealBtnFaill.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.examineRiskFailImg = finder.findRequiredViewAsType(source, R.id.examine_risk_fail_img, "field 'examineRiskFailImg'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageCadeFaill = null;
      target.textJazFaill = null;
      target.realBtnFaill = null;
      target.examineRiskFailImg = null;

      viewRealBtnFaill.setOnClickListener(null);
      viewRealBtnFaill = null;

      this.target = null;
    }
  }
}
