/*
 * Binds the application-progress screen's views to the fields of ApplyExamineDetailActivity and
 * routes five clickable views to its onViewClicked. bind does no lookups itself. It creates an
 * InnerUnbinder, whose constructor resolves every id against the given source before returning. A
 * later unbind nulls those fields, detaches the listeners and clears the target, and it may be
 * called only once.
 */
package com.calvevia.main.home.view.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplyExamineDetailActivity$$ViewBinder<T extends ApplyExamineDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the five clickable views so that unbind can detach listeners from exactly
   * the views it attached them to.
   */
  protected static class InnerUnbinder<T extends ApplyExamineDetailActivity> implements Unbinder {
    protected T target;

    private View tsshRightBtnView;

    private View myInfoOrderDetailView;

    private View titleLeftBackView;

    private View phoneServiceView;

    private View complainView;

    /**
     * Lookups run in declaration order. If an id used here is missing from source or has the wrong
     * type, the finder throws, so the layout must contain every one of these ids.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.layout_bottom = finder.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
      target.orderInfoLayout = finder.findRequiredViewAsType(source, R.id.lllll_ll, "field 'orderInfoLayout'", LinearLayout.class);
      target.selectionTitleRl = finder.findRequiredViewAsType(source, R.id.selection_title_rl, "field 'selectionTitleRl'", RelativeLayout.class);
      target.idRl = finder.findRequiredViewAsType(source, R.id.id_rl, "field 'idRl'", RelativeLayout.class);
      // This view is both stored in a field and wired for clicks. It is looked up once untyped,
      // then cast, and the same View is reused for the listener.
      view = finder.findRequiredView(source, R.id.tssh_right_btn, "field 'tsshRightBtn' and method 'onViewClicked'");
      target.tsshRightBtn = finder.castView(view, R.id.tssh_right_btn, "field 'tsshRightBtn'");
      tsshRightBtnView = view;
      // The debouncing listener drops any click that follows an accepted one until its reset runs,
      // so a quick double tap reaches onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.textOrderstatusApply = finder.findRequiredViewAsType(source, R.id.text_orderstatus_apply, "field 'textOrderstatusApply'", TextView.class);
      target.textApplyproductApply = finder.findRequiredViewAsType(source, R.id.text_applyproduct_apply, "field 'textApplyproductApply'", TextView.class);
      target.textApplydateApply = finder.findRequiredViewAsType(source, R.id.text_applydate_apply, "field 'textApplydateApply'", TextView.class);
      target.textMustinfoApply = finder.findRequiredViewAsType(source, R.id.text_mustinfo_apply, "field 'textMustinfoApply'", TextView.class);
      view = finder.findRequiredView(source, R.id.myinfo_orderdetail_apply, "field 'myinfoOrderdetailApply' and method 'onViewClicked'");
      target.myinfoOrderdetailApply = finder.castView(view, R.id.myinfo_orderdetail_apply, "field 'myinfoOrderdetailApply'");
      myInfoOrderDetailView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.progressRecylerViewApply = finder.findRequiredViewAsType(source, R.id.progress_recylerView_apply, "field 'progressRecylerViewApply'", RecyclerView.class);
      target.tvDataApply = finder.findRequiredViewAsType(source, R.id.tv_data_apply, "field 'tvDataApply'", TextView.class);
      target.smartRefreshLayout = finder.findRequiredViewAsType(source, R.id.product_apply_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
      target.view_nodata_fill = finder.findRequiredView(source, R.id.view_nodata_fill, "field 'view_nodata_fill'");
      target.textOrderProgress = finder.findRequiredViewAsType(source, R.id.text_orderProgress, "field 'textOrderProgress'", TextView.class);
      target.gxnRl = finder.findRequiredViewAsType(source, R.id.gxn_rl, "field 'gxnRl'", RelativeLayout.class);
      // The back, phone and complain views only get a listener. The activity has no field for
      // them, so the local reference kept here is the only way unbind can clear it.
      view = finder.findRequiredView(source, R.id.title_left_back_apply_Img, "method 'onViewClicked'");
      titleLeftBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.phone_service_apply, "method 'onViewClicked'");
      phoneServiceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_complain_apply, "method 'onViewClicked'");
      complainView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks an unbinder that was already used, so a second unbind throws instead
      // of touching fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.layout_bottom = null;
      target.orderInfoLayout = null;
      target.selectionTitleRl = null;
      target.idRl = null;
      target.tsshRightBtn = null;
      target.textOrderstatusApply = null;
      target.textApplyproductApply = null;
      target.textApplydateApply = null;
      target.textMustinfoApply = null;
      target.myinfoOrderdetailApply = null;
      target.progressRecylerViewApply = null;
      target.tvDataApply = null;
      target.smartRefreshLayout = null;
      target.view_nodata_fill = null;
      target.textOrderProgress = null;
      target.gxnRl = null;

      // Listeners are removed from the stored views rather than through target fields, because
      // three of these views have no field on the activity.
      tsshRightBtnView.setOnClickListener(null);
      tsshRightBtnView = null;
      myInfoOrderDetailView.setOnClickListener(null);
      myInfoOrderDetailView = null;
      titleLeftBackView.setOnClickListener(null);
      titleLeftBackView = null;
      phoneServiceView.setOnClickListener(null);
      phoneServiceView = null;
      complainView.setOnClickListener(null);
      complainView = null;

      // Clearing target last lets the check above catch any later call.
      this.target = null;
    }
  }
}
