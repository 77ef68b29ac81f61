/*
 * Wires ExamineRiskSuccessActivity to its layout by copying three required views into the
 * activity's fields when InnerUnbinder is built, and nulling them again on unbind. No click
 * listener is set, so realBtnSuccess only displays text. A missing id fails at bind time, and a
 * second unbind throws because the stored target is already cleared.
 */
package com.calvevia.main.home.view.impl;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;

public class ExamineRiskSuccessActivity$$ViewBinder<T extends ExamineRiskSuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ExamineRiskSuccessActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.imageCadeSuccess = finder.findRequiredViewAsType(source, R.id.image_cade_success, "field 'imageCadeSuccess'", ImageView.class);
      target.textJazSuccess = finder.findRequiredViewAsType(source, R.id.text_jaz_success, "field 'textJazSuccess'", TextView.class);
      // Typed as TextView, which is what the countdown handler writes its HTML text into.
      target.realBtnSuccess = finder.findRequiredViewAsType(source, R.id.real_btn_success, "field 'realBtnSuccess'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageCadeSuccess = null;
      target.textJazSuccess = null;
      target.realBtnSuccess = null;

      this.target = null;
    }
  }
}
