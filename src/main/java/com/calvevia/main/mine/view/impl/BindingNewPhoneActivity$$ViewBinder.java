/*
 * Connects the BindingNewPhoneActivity's four annotated view fields to views found in the given
 * source. It also routes taps on the get-code and confirm buttons to the activity's onViewClicked.
 * bind only creates an InnerUnbinder, whose constructor does every lookup and sets up the
 * listeners. Its unbind clears the same fields and listeners, and it may run only once.
 */
package com.calvevia.main.mine.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;

public class BindingNewPhoneActivity$$ViewBinder<T extends BindingNewPhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BindingNewPhoneActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can still remove the click listener from the get-code button after the
     * activity's own field has been nulled.
     */
    private View getcodeView;

    private View comfirmView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.edtPhonenum = finder.findRequiredViewAsType(source, R.id.edt_phonenum, "field 'edtPhonenum'", EditText.class);
      // The view is looked up once as a plain View, so the same reference can get the click
      // listener and be stored in getcodeView; the cast to Button follows.
      view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onViewClicked'");
      target.btnGetcode = (Button) finder.castView(view, R.id.btn_getcode, "field 'btnGetcode'");
      getcodeView = view;
      // Both buttons forward to the same onViewClicked, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.edtCode = finder.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_comfirm, "field 'btnComfirm' and method 'onViewClicked'");
      target.btnComfirm = (Button) finder.castView(view, R.id.btn_comfirm, "field 'btnComfirm'");
      comfirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here, because the first one nulls target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.edtPhonenum = null;
      target.btnGetcode = null;
      target.edtCode = null;
      target.btnComfirm = null;

      // Detaching the listeners means the anonymous listeners, which capture the target, are no
      // longer held by the views.
      getcodeView.setOnClickListener(null);
      getcodeView = null;
      comfirmView.setOnClickListener(null);
      comfirmView = null;

      this.target = null;
    }
  }
}
