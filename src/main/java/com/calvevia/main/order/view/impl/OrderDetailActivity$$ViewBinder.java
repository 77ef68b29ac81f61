/*
 * Binds the views of an order detail screen into the fields of its activity and wires four of them
 * to the activity's single click handler, then undoes all of it on request. bind creates an
 * InnerUnbinder whose constructor does every lookup at once. The returned Unbinder keeps the
 * target and the four clickable views so that unbind can null the target's fields and remove the
 * listeners. Each lookup is required, so a layout lacking any listed id fails during binding
 * rather than leaving a null field. unbind may run once per binding, and a second call throws.
 */
package com.calvevia.main.order.view.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;
import com.calvevia.widget.StarBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class OrderDetailActivity$$ViewBinder<T extends com.calvevia.main.order.view.impl.OrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All the work happens in the constructor, so the target's fields are filled by the time this
    // returns; the caller must keep the result to release the bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.calvevia.main.order.view.impl.OrderDetailActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Kept apart from the target's field so its listener can still be removed after that field is
     * nulled; the same holds for the three fields below.
     */
    private View viewMyinfo;

    private View viewComment;

    private View viewPhoneService;

    private View viewComplain;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each of the four clickable views: found once as a plain View, cast into the
      // target field, stored in this binder for unbind, then given a listener.
      View view;
      // The quoted text only names the field in the failure raised when the id is missing from
      // source; the lookup that takes a class also checks the view's type.
      target.viewTitle = finder.findRequiredViewAsType(source, R.id.viewTitle, "field 'viewTitle'", RelativeLayout.class);
      target.textOrderstatus = finder.findRequiredViewAsType(source, R.id.text_orderstatus, "field 'textOrderstatus'", TextView.class);
      target.textApplyproduct = finder.findRequiredViewAsType(source, R.id.text_applyproduct, "field 'textApplyproduct'", TextView.class);
      target.textApplydate = finder.findRequiredViewAsType(source, R.id.text_applydate, "field 'textApplydate'", TextView.class);
      target.textMustInfo = finder.findRequiredViewAsType(source, R.id.text_mustinfo, "field 'textMustInfo'", TextView.class);
      view = finder.findRequiredView(source, R.id.myinfo_orderdetail, "field 'myinfoOrderdetail' and method 'onViewClicked'");
      target.myinfoOrderdetail = finder.castView(view, R.id.myinfo_orderdetail, "field 'myinfoOrderdetail'");
      viewMyinfo = view;
      // All four listeners route to the same target.onViewClicked, which tells them apart by the
      // clicked view's id; the debouncing base class filters repeated clicks before doClick runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.progressRecylerView = finder.findRequiredViewAsType(source, R.id.progress_recylerView, "field 'progressRecylerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'onViewClicked'");
      target.btnComment = finder.castView(view, R.id.btn_comment, "field 'btnComment'");
      viewComment = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.layoutMyComment = finder.findRequiredViewAsType(source, R.id.layout_mycomment, "field 'layoutMyComment'", LinearLayout.class);
      target.starbarService = finder.findRequiredViewAsType(source, R.id.starbar_service, "field 'starbarService'", StarBar.class);
      target.starbarWork = finder.findRequiredViewAsType(source, R.id.starbar_work, "field 'starbarWork'", StarBar.class);
      target.starbarDescribe = finder.findRequiredViewAsType(source, R.id.starbar_describe, "field 'starbarDescribe'", StarBar.class);
      target.contentComment = finder.findRequiredViewAsType(source, R.id.content_comment, "field 'contentComment'", TextView.class);
      view = finder.findRequiredView(source, R.id.phone_service, "field 'phoneService' and method 'onViewClicked'");
      target.phoneService = finder.castView(view, R.id.phone_service, "field 'phoneService'");
      viewPhoneService = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_complain, "field 'btnCmplain' and method 'onViewClicked'");
      target.btnCmplain = finder.castView(view, R.id.btn_complain, "field 'btnCmplain'");
      viewComplain = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.layoutOther = finder.findRequiredViewAsType(source, R.id.layout_other, "field 'layoutOther'", LinearLayout.class);
      target.layoutClose = finder.findRequiredViewAsType(source, R.id.layout_close, "field 'layoutClose'", LinearLayout.class);
      target.banner = finder.findRequiredViewAsType(source, R.id.banner_orderdetail, "field 'banner'", Banner.class);
      target.closetext = finder.findRequiredViewAsType(source, R.id.closetext_orderdetail, "field 'closetext'", TextView.class);
      target.detailheader = finder.findRequiredViewAsType(source, R.id.detailheader_orderdetail, "field 'detailheader'", RelativeLayout.class);
      target.layoutBottom = finder.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
      // Bound without a type check because the field is declared as plain View.
      target.view_nodata_fill = finder.findRequiredView(source, R.id.view_nodata_fill, "field 'view_nodata_fill'");
      target.smartRefreshOrderDetail = finder.findRequiredViewAsType(source, R.id.smartRefresh_orderDetail, "field 'smartRefreshOrderDetail'", SmartRefreshLayout.class);
      target.textOrderProgress = finder.findRequiredViewAsType(source, R.id.text_orderProgress, "field 'textOrderProgress'", TextView.class);
      target.llProgressOrderDetail = finder.findRequiredViewAsType(source, R.id.ll_progress_orderDetail, "field 'llProgressOrderDetail'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind on the same binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.viewTitle = null;
      target.textOrderstatus = null;
      target.textApplyproduct = null;
      target.textApplydate = null;
      target.textMustInfo = null;
      target.myinfoOrderdetail = null;
      target.progressRecylerView = null;
      target.btnComment = null;
      target.layoutMyComment = null;
      target.starbarService = null;
      target.starbarWork = null;
      target.starbarDescribe = null;
      target.contentComment = null;
      target.phoneService = null;
      target.btnCmplain = null;
      target.layoutOther = null;
      target.layoutClose = null;
      target.banner = null;
      target.closetext = null;
      target.detailheader = null;
      target.layoutBottom = null;
      target.view_nodata_fill = null;
      target.smartRefreshOrderDetail = null;
      target.textOrderProgress = null;
      target.llProgressOrderDetail = null;

      // Listeners are cleared through the views held by this binder, not through the target fields
      // nulled just above, so this step does not depend on those fields.
      viewMyinfo.setOnClickListener(null);
      viewMyinfo = null;
      viewComment.setOnClickListener(null);
      viewComment = null;
      viewPhoneService.setOnClickListener(null);
      viewPhoneService = null;
      viewComplain.setOnClickListener(null);
      viewComplain = null;
      // Nulling the target last is what makes a later unbind throw.
      this.target = null;
    }
  }
}
