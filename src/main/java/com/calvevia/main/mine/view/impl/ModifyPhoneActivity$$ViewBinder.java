/*
 * Binds the phone-change screen's two input fields and two buttons into the activity's fields and
 * routes both button clicks to its onViewClicked method. bind creates an InnerUnbinder whose
 * constructor does the lookups. The unbinder keeps the button views so that unbind can remove
 * their listeners and null every field it set, and it may run once.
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

public class ModifyPhoneActivity$$ViewBinder<T extends com.calvevia.main.mine.view.impl.ModifyPhoneActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder,final T target,Object source) {
    return new InnerUnbinder<>(target,finder,source);
  }

  protected static class InnerUnbinder<T extends com.calvevia.main.mine.view.impl.ModifyPhoneActivity> implements Unbinder {
    protected T target;

    private View getCodeView;

    private View confirmView;

    protected InnerUnbinder(final T target,Finder finder,Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view is not an EditText. The
      // text fields are fully set before the activity's initViews reads them.
      target.edtPhonenum=finder.findRequiredViewAsType(source, R.id.edt_phonenum, "field 'edtPhonenum'",EditText.class);
      // One lookup serves both the field and the click binding. castView then assigns the same
      // view to btnGetcode as a Button.
      getCodeView = finder.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onViewClicked'");
      target.btnGetcode = (Button) finder.castView(getCodeView, R.id.btn_getcode, "field 'btnGetcode'");
      // The debouncing listener drops rapid repeated taps, so one burst sends at most one
      // verification-code request.
      getCodeView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      target.edtCode=finder.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'",EditText.class);
      confirmView = finder.findRequiredView(source, R.id.btn_comfirm, "field 'btnComfirm' and method 'onViewClicked'");
      target.btnComfirm = (Button) finder.castView(confirmView, R.id.btn_comfirm, "field 'btnComfirm'");
      confirmView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }

    @Override
    public void unbind() {
      // A null target means unbind has already run. A second call throws instead of writing to a
      // null target.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      // The activity's fields are nulled along with the listeners, so the activity must not touch
      // these widgets after unbind.
      target.edtPhonenum=null;

      getCodeView.setOnClickListener(null);
      target.btnGetcode = null;
      getCodeView = null;
      target.edtCode=null;

      confirmView.setOnClickListener(null);
      target.btnComfirm = null;
      confirmView = null;

      this.target = null;
    }
  }
}
