/*
 * Connects ProductSelectionActivity to its layout. bind builds an InnerUnbinder whose constructor
 * finds each required view through the Finder, stores it in the activity's package-visible fields,
 * and sends clicks on the two buttons and the back image to onClickLisetener. The unbinder keeps
 * the target and the three clicked views. unbind uses them to null the activity fields, remove the
 * click listeners and drop its own references. Binding must run after the layout exists in source,
 * and unbind may run only once per unbinder.
 */
package com.calvevia.main.home.view.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;
import com.calvevia.main.home.custom.ExamineProgressView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic over subclasses of the activity, so the same binder fills the inherited fields of any
 * subtype.
 */
public class ProductSelectionActivity$$ViewBinder<T extends ProductSelectionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and listener wiring happen in the InnerUnbinder constructor, so the returned
    // object is both the result of binding and the handle for undoing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProductSelectionActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    protected T target;

    /**
     * The clicked views are kept here so unbind can remove their listeners; the back image has no
     * activity field to reach it through.
     */
    private View productBtnView;

    private View producGoodBtnView;

    private View titleLeftBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.examineProgressView = finder.findRequiredViewAsType(source, R.id.examineView, "field 'examineProgressView'", ExamineProgressView.class);
      target.seekBarHd = finder.findRequiredViewAsType(source, R.id.seek_bar_hd, "field 'seekBarHd'", SeekBar.class);
      target.sumEt = finder.findRequiredViewAsType(source, R.id.sum_et, "field 'sumEt'", EditText.class);
      target.productLeftSum = finder.findRequiredViewAsType(source, R.id.product_left_sum, "field 'productLeftSum'", TextView.class);
      target.productRightSum = finder.findRequiredViewAsType(source, R.id.product_right_sum, "field 'productRightSum'", TextView.class);
      // The view is found once, then both cast into the field and given the listener, so the field
      // and the click target are the same view. The description string only feeds the error raised
      // when the id is missing from source.
      view = finder.findRequiredView(source, R.id.product_btn, "field 'productBtn' and method 'onClickLisetener'");
      target.productBtn = finder.castView(view, R.id.product_btn, "field 'productBtn'");
      productBtnView = view;
      // The debouncing listener filters clicks that arrive in quick succession before passing the
      // clicked view on; onClickLisetener switches on that view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClickLisetener(clicked);
        }
      });
      target.smartRefreshLayout = finder.findRequiredViewAsType(source, R.id.product_selection_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
      target.productSelectionFailTv = finder.findRequiredViewAsType(source, R.id.product_selection_fail_tv, "field 'productSelectionFailTv'", TextView.class);
      target.productSelectionLL = finder.findRequiredViewAsType(source, R.id.product_selection_ll, "field 'productSelectionLL'", LinearLayout.class);
      target.productSelectionTwoLL = finder.findRequiredViewAsType(source, R.id.product_selection_two_ll, "field 'productSelectionTwoLL'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.produc_good_btn, "field 'producGoodBtn' and method 'onClickLisetener'");
      target.producGoodBtn = finder.castView(view, R.id.produc_good_btn, "field 'producGoodBtn'");
      producGoodBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClickLisetener(clicked);
        }
      });
      target.productSelectionTwoTv = finder.findRequiredViewAsType(source, R.id.product_selection_two_tv, "field 'productSelectionTwoTv'", TextView.class);
      target.recyclerViewCp = finder.findRequiredViewAsType(source, R.id.recyclerView_cp, "field 'recyclerViewCp'", RecyclerView.class);
      target.recyclerViewQx = finder.findRequiredViewAsType(source, R.id.recyclerView_qx, "field 'recyclerViewQx'", RecyclerView.class);
      // Only a listener is bound here, because the activity declares no field for the back image.
      view = finder.findRequiredView(source, R.id.title_left_back_selection_Img, "method 'onClickLisetener'");
      titleLeftBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClickLisetener(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here instead of reaching the already-nulled view references below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.examineProgressView = null;
      target.seekBarHd = null;
      target.sumEt = null;
      target.productLeftSum = null;
      target.productRightSum = null;
      target.productBtn = null;
      target.smartRefreshLayout = null;
      target.productSelectionFailTv = null;
      target.productSelectionLL = null;
      target.productSelectionTwoLL = null;
      target.producGoodBtn = null;
      target.productSelectionTwoTv = null;
      target.recyclerViewCp = null;
      target.recyclerViewQx = null;

      // Listeners are cleared before the references are dropped, so the views no longer hold
      // anonymous listeners that capture the target.
      productBtnView.setOnClickListener(null);
      productBtnView = null;
      producGoodBtnView.setOnClickListener(null);
      producGoodBtnView = null;
      titleLeftBackView.setOnClickListener(null);
      titleLeftBackView = null;

      // Clearing target last makes the check at the top reject any later call.
      this.target = null;
    }
  }
}
