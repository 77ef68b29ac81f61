/*
 * Wires the password-setting screen's views into the activity's fields and routes confirm-button
 * clicks to its onViewClicked handler. bind creates an InnerUnbinder whose constructor does every
 * lookup and assignment at once. Calling unbind on it later clears those fields and detaches the
 * click listener, and it may be called only once.
 */
package com.calvevia.main.login.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;

public class SettingPwdActivity$$ViewBinder<T extends SettingPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettingPwdActivity> implements Unbinder {
    protected T target;

    /**
     * Kept here so unbind can still remove the click listener after the activity's own btnComfirm
     * field has been nulled.
     */
    private View btnComfirmView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws an exception naming the quoted field if the id is missing
      // from the inflated layout or has the wrong type, so a broken layout fails at binding time
      // rather than later.
      target.edtPwd = finder.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
      target.edtAgainPwd = finder.findRequiredViewAsType(source, R.id.edt_againPwd, "field 'edtAgainPwd'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_comfirm, "field 'btnComfirm' and method 'onViewClicked'");
      target.btnComfirm = (Button) finder.castView(view, R.id.btn_comfirm, "field 'btnComfirm'");
      btnComfirmView = view;
      // The debouncing listener suppresses rapid repeat taps, so a burst of taps does not start
      // several submits.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.layoutIsShowFirstpwd = finder.findRequiredViewAsType(source, R.id.layout_isShow_firstpwd, "field 'layoutIsShowFirstpwd'", FrameLayout.class);
      target.cbIsShowFirstpwd = finder.findRequiredViewAsType(source, R.id.cb_isShow_firstpwd, "field 'cbIsShowFirstpwd'", CheckBox.class);
      target.layoutIsShowSecondpwd = finder.findRequiredViewAsType(source, R.id.layout_isShow_secondpwd, "field 'layoutIsShowSecondpwd'", FrameLayout.class);
      target.cbIsShowSecondpwd = finder.findRequiredViewAsType(source, R.id.cb_isShow_secondpwd, "field 'cbIsShowSecondpwd'", CheckBox.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks a finished unbind, so a second call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.edtPwd = null;
      target.edtAgainPwd = null;
      target.btnComfirm = null;
      target.layoutIsShowFirstpwd = null;
      target.cbIsShowFirstpwd = null;
      target.layoutIsShowSecondpwd = null;
      target.cbIsShowSecondpwd = null;

      // The listener captures the activity, so clearing it stops the button from holding a
      // reference to it.
      btnComfirmView.setOnClickListener(null);
      btnComfirmView = null;

      this.target = null;
    }
  }
}
