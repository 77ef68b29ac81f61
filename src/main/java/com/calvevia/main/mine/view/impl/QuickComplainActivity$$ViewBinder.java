/*
 * Binds the quick complaint screen's views for a QuickComplainActivity. bind returns an
 * InnerUnbinder whose constructor finds the content field, the confirm button and the telephone
 * text by id in source. It stores each one in the target's fields and routes both clicks to
 * target.onViewClicked. unbind reverses all of that, so it must run once after bind and never
 * twice.
 */
package com.calvevia.main.mine.view.impl;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;

public class QuickComplainActivity$$ViewBinder<T extends QuickComplainActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and both clickable views so unbind can detach the listeners even after the
   * target's fields are cleared; target being null marks an unbound instance.
   */
  protected static class InnerUnbinder<T extends QuickComplainActivity> implements Unbinder {
    protected T target;

    private View viewBtnConfirm;
    private View viewTvTelephone;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup throws when the id is absent from source; the quoted text only names the
      // field or method in that error message.
      target.complainContent = finder.findRequiredViewAsType(source, R.id.complain_content, "field 'complainContent'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
      target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
      viewBtnConfirm = view;
      // The debouncing listener drops clicks that arrive before its re-enable, posted to the main
      // thread, has run, so a fast double tap on confirm reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_telephone_quickcomlpain_activity, "field 'tvTelephone' and method 'onViewClicked'");
      target.tvTelephone = finder.castView(view, R.id.tv_telephone_quickcomlpain_activity, "field 'tvTelephone'");
      viewTvTelephone = view;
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
      // A second unbind finds target null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.complainContent = null;
      target.btnConfirm = null;
      target.tvTelephone = null;

      // The listeners are removed through the saved views because the target's fields were nulled
      // just above.
      viewBtnConfirm.setOnClickListener(null);
      viewBtnConfirm = null;
      viewTvTelephone.setOnClickListener(null);
      viewTvTelephone = null;

      this.target = null;
    }
  }
}
