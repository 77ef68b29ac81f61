/*
 * Connects ModifyPwdActivity's view fields to the views in its layout and sends clicks on the
 * confirm button and the three clear-field buttons to the activity's onViewClicked. bind creates
 * an InnerUnbinder. Its constructor looks up each view by id, stores it on the target and attaches
 * the click listeners, and unbind later undoes all of this. The unbinder keeps its own references
 * to the four clickable views, so it can still detach their listeners after the activity's fields
 * have been set to null.
 */
package com.calvevia.main.mine.view.impl;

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

public class ModifyPwdActivity$$ViewBinder<T extends ModifyPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * target is non-null only while bindings are live, and unbind relies on that to refuse a second
   * call.
   */
  protected static class InnerUnbinder<T extends ModifyPwdActivity> implements Unbinder {
    protected T target;

    /**
     * These view references are kept apart from the target's fields so unbind can still reach each
     * view to remove its listener after those fields are cleared.
     */
    private View btnComfirmView;

    private View flDeleteOldpwdView;

    private View flDeleteNewpwdView;

    private View flDeleteAgainpwdView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup throws, naming the quoted field, when the id is absent from the layout
      // or the view has another type, so a layout mismatch fails at bind time instead of as a
      // later null.
      target.edtOldpwd = finder.findRequiredViewAsType(source, R.id.edt_oldpwd, "field 'edtOldpwd'", EditText.class);
      target.edtNewpwd = finder.findRequiredViewAsType(source, R.id.edt_newpwd, "field 'edtNewpwd'", EditText.class);
      target.edtTwicepwd = finder.findRequiredViewAsType(source, R.id.edt_twicepwd, "field 'edtTwicepwd'", EditText.class);
      // The view is looked up untyped first because it is both stored in a field and given a click
      // listener; castView then checks that it is a Button.
      view = finder.findRequiredView(source, R.id.btn_comfirm, "field 'btnComfirm' and method 'onViewClicked'");
      target.btnComfirm = (Button) finder.castView(view, R.id.btn_comfirm, "field 'btnComfirm'");
      btnComfirmView = view;
      // The debouncing listener ignores a click that arrives before the previous one has been
      // handled, so a quick double tap on confirm does not start two password requests.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // All four clickable views call this same handler, which tells them apart by the clicked
          // view's id.
          target.onViewClicked(clickedView);
        }
      });
      target.layoutIsShowOldpwd = finder.findRequiredViewAsType(source, R.id.layout_isShow_oldpwd, "field 'layoutIsShowOldpwd'", FrameLayout.class);
      target.cbIsShowOldpwd = finder.findRequiredViewAsType(source, R.id.cb_isShow_oldpwd, "field 'cbIsShowOldpwd'", CheckBox.class);
      target.layoutIsShowFirstpwd = finder.findRequiredViewAsType(source, R.id.layout_isShow_firstpwd, "field 'layoutIsShowFirstpwd'", FrameLayout.class);
      target.cbIsShowFirstpwd = finder.findRequiredViewAsType(source, R.id.cb_isShow_firstpwd, "field 'cbIsShowFirstpwd'", CheckBox.class);
      target.layoutIsShowSecondpwd = finder.findRequiredViewAsType(source, R.id.layout_isShow_secondpwd, "field 'layoutIsShowSecondpwd'", FrameLayout.class);
      target.cbIsShowSecondpwd = finder.findRequiredViewAsType(source, R.id.cb_isShow_secondpwd, "field 'cbIsShowSecondpwd'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.fl_delete_oldpwd, "field 'flDeleteOldpwd' and method 'onViewClicked'");
      target.flDeleteOldpwd = (FrameLayout) finder.castView(view, R.id.fl_delete_oldpwd, "field 'flDeleteOldpwd'");
      flDeleteOldpwdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.fl_delete_newpwd, "field 'flDeleteNewpwd' and method 'onViewClicked'");
      target.flDeleteNewpwd = (FrameLayout) finder.castView(view, R.id.fl_delete_newpwd, "field 'flDeleteNewpwd'");
      flDeleteNewpwdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.fl_delete_againpwd, "field 'flDeleteAgainpwd' and method 'onViewClicked'");
      target.flDeleteAgainpwd = (FrameLayout) finder.castView(view, R.id.fl_delete_againpwd, "field 'flDeleteAgainpwd'");
      flDeleteAgainpwdView = view;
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
      // target is nulled at the end of the first unbind, so a second call throws instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.edtOldpwd = null;
      target.edtNewpwd = null;
      target.edtTwicepwd = null;
      target.btnComfirm = null;
      target.layoutIsShowOldpwd = null;
      target.cbIsShowOldpwd = null;
      target.layoutIsShowFirstpwd = null;
      target.cbIsShowFirstpwd = null;
      target.layoutIsShowSecondpwd = null;
      target.cbIsShowSecondpwd = null;
      target.flDeleteOldpwd = null;
      target.flDeleteNewpwd = null;
      target.flDeleteAgainpwd = null;

      // The listeners capture target, so they are removed to stop the views from keeping the
      // activity reachable.
      btnComfirmView.setOnClickListener(null);
      btnComfirmView = null;
      flDeleteOldpwdView.setOnClickListener(null);
      flDeleteOldpwdView = null;
      flDeleteNewpwdView.setOnClickListener(null);
      flDeleteNewpwdView = null;
      flDeleteAgainpwdView.setOnClickListener(null);
      flDeleteAgainpwdView = null;

      this.target = null;
    }
  }
}
