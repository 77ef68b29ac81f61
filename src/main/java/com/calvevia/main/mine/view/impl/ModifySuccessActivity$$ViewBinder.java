/*
 * Connects ModifySuccessActivity's title view, image, message text and button fields to its
 * layout, and sends clicks on the button to the activity's no-argument onViewClicked. The unbinder
 * keeps its own reference to the button view, so unbind can detach the listener after the fields
 * are nulled. It throws if unbind is called a second time.
 */
package com.calvevia.main.mine.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;
import com.calvevia.lib_car_calculator.widget.PublicTitleView;

public class ModifySuccessActivity$$ViewBinder<T extends ModifySuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ModifySuccessActivity> implements Unbinder {
    protected T target;

    private View btnModifySuccessView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup throws, naming the quoted field, if the id is missing from the layout or the
      // view has another type.
      target.publicTitleView = finder.findRequiredViewAsType(source, R.id.publicTitleView, "field 'publicTitleView'", PublicTitleView.class);
      target.imgModifySuccess = finder.findRequiredViewAsType(source, R.id.img_modify_success, "field 'imgModifySuccess'", ImageView.class);
      target.textModifySuccess = finder.findRequiredViewAsType(source, R.id.text_modify_success, "field 'textModifySuccess'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_modify_success, "field 'btnModifySuccess' and method 'onViewClicked'");
      target.btnModifySuccess = (Button) finder.castView(view, R.id.btn_modify_success, "field 'btnModifySuccess'");
      btnModifySuccessView = view;
      // The clicked view is not passed on because the handler takes no arguments and this is the
      // only clickable view.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.publicTitleView = null;
      target.imgModifySuccess = null;
      target.textModifySuccess = null;
      target.btnModifySuccess = null;

      // Removing the listener drops the view's reference to the activity that the listener
      // captured.
      btnModifySuccessView.setOnClickListener(null);
      btnModifySuccessView = null;

      this.target = null;
    }
  }
}
