/*
 * Binds the comment screen's three star bars, text box and confirm button into the activity's
 * fields, and routes button clicks to its onViewClicked handler. bind creates an InnerUnbinder
 * whose constructor does every lookup against source through the finder. unbind later clears those
 * same fields and the click listener, so the activity must not use them after unbinding.
 */
package com.calvevia.main.order.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;
import com.calvevia.widget.StarBar;

public class OrderCommentActivity$$ViewBinder<T extends OrderCommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderCommentActivity> implements Unbinder {
    protected T target;

    /**
     * The button view is kept here so that unbind can detach the click listener after the target's
     * field has been cleared.
     */
    private View btnComfirmView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.starbarService = finder.findRequiredViewAsType(source, R.id.starbar_service, "field 'starbarService'", StarBar.class);
      target.starbarWork = finder.findRequiredViewAsType(source, R.id.starbar_work, "field 'starbarWork'", StarBar.class);
      target.starbarDescribe = finder.findRequiredViewAsType(source, R.id.starbar_describe, "field 'starbarDescribe'", StarBar.class);
      target.commentContent = finder.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", EditText.class);
      // A required lookup throws straight away if the layout lacks this id; the description names
      // both the field and the handler for that error message.
      View view = finder.findRequiredView(source, R.id.btn_comfirm, "field 'btnComfirm' and method 'onViewClicked'");
      target.btnComfirm = (Button) finder.castView(view, R.id.btn_comfirm, "field 'btnComfirm'");
      btnComfirmView = view;
      // Further taps that arrive while an earlier click is still being dispatched are ignored.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws, because the first call ends by nulling target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.starbarService = null;
      target.starbarWork = null;
      target.starbarDescribe = null;
      target.commentContent = null;
      target.btnComfirm = null;

      btnComfirmView.setOnClickListener(null);
      btnComfirmView = null;

      this.target = null;
    }
  }
}
