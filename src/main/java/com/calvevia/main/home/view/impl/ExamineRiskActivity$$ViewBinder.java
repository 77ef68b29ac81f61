/*
 * Wires ExamineRiskActivity to its layout. On bind, InnerUnbinder looks up four required views by
 * id, stores them in the activity's fields, and hooks the retry button to onViewClicked through a
 * debouncing click listener. unbind reverses this by clearing the fields, the listener and its own
 * target, so it can run only once per bind.
 */
package com.calvevia.main.home.view.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;

public class ExamineRiskActivity$$ViewBinder<T extends ExamineRiskActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ExamineRiskActivity> implements Unbinder {
    protected T target;

    private View viewExamineBtnFail;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.examineTypeRl = finder.findRequiredViewAsType(source, R.id.examine_type_rl, "field 'examineTypeRl'", RelativeLayout.class);
      target.failRl = finder.findRequiredViewAsType(source, R.id.fail_rl, "field 'failRl'", RelativeLayout.class);
      target.imageCade = finder.findRequiredViewAsType(source, R.id.image_cade, "field 'imageCade'", ImageView.class);
      target.textJaz = finder.findRequiredViewAsType(source, R.id.text_jaz, "field 'textJaz'", TextView.class);
      // The retry button is kept only in this object, not on the activity, so unbind can still
      // reach it to detach the listener.
      viewExamineBtnFail = finder.findRequiredView(source, R.id.examine_btn_fail, "method 'onViewClicked'");
      viewExamineBtnFail.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws here, before it reaches the
      // already-cleared button.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.examineTypeRl = null;
      target.failRl = null;
      target.imageCade = null;
      target.textJaz = null;

      viewExamineBtnFail.setOnClickListener(null);
      viewExamineBtnFail = null;

      this.target = null;
    }
  }
}
