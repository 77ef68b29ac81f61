/*
 * Binds ForgetPwdActivity's five view fields by resource id from the given source and routes
 * clicks on both buttons to its onViewClicked. The InnerUnbinder returned by bind keeps the button
 * views so unbind can detach their listeners, null every bound field and drop the target. After
 * that, a second unbind call throws.
 */
package com.calvevia.main.login.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ForgetPwdActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.btnGetcode so unbind can still remove the listener after that field
     * has been nulled.
     */
    private View btnGetcodeView;

    private View btnComfirmView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.viewTitle = finder.findRequiredViewAsType(source, R.id.viewTitle, "field 'viewTitle'", RelativeLayout.class);
      target.edtPhonenum = finder.findRequiredViewAsType(source, R.id.edt_phonenum, "field 'edtPhonenum'", EditText.class);
      // The view is looked up once and then cast, so one instance serves as both the field and the
      // click source; a missing id fails here with the quoted field and method names.
      view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onViewClicked'");
      target.btnGetcode = (Button) finder.castView(view, R.id.btn_getcode, "field 'btnGetcode'");
      this.btnGetcodeView = view;
      // A debouncing listener collapses rapid repeated taps into one onViewClicked call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.edtCode = finder.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_comfirm, "field 'btnComfirm' and method 'onViewClicked'");
      target.btnComfirm = (Button) finder.castView(view, R.id.btn_comfirm, "field 'btnComfirm'");
      this.btnComfirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks bindings already released, so unbinding twice fails instead of
      // dereferencing cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewTitle = null;
      target.edtPhonenum = null;
      target.btnGetcode = null;
      target.edtCode = null;
      target.btnComfirm = null;

      this.btnGetcodeView.setOnClickListener(null);
      this.btnGetcodeView = null;
      this.btnComfirmView.setOnClickListener(null);
      this.btnComfirmView = null;

      this.target = null;
    }
  }
}
