/*
 * Links ApplyExamineActivity's package-visible view fields to views found by id in a layout
 * source, using the ButterKnife library, and clears those links again. bind only builds an
 * InnerUnbinder. Its constructor does every lookup and routes the submit button's clicks to the
 * activity's onClickLisetener. unbind undoes all of it once, and a second call throws.
 */
package com.calvevia.main.home.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;
import com.calvevia.main.home.custom.ExamineProgressView;

public class ApplyExamineActivity$$ViewBinder<T extends ApplyExamineActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ApplyExamineActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.applyExamineBtn so that unbind can still reach the button to detach
     * its listener after the field is nulled.
     */
    private View applyExamineBtnView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // This view serves both a field and a click method, so the failure description names both if
      // the id is missing from source.
      view = finder.findRequiredView(source, R.id.apply_examine_btn, "field 'applyExamineBtn' and method 'onClickLisetener'");
      target.applyExamineBtn = finder.castView(view, R.id.apply_examine_btn, "field 'applyExamineBtn'");
      applyExamineBtnView = view;
      // The listener passes the clicked view on, and the activity's switch on its id picks the
      // submit branch.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClickLisetener(clickedView);
        }
      });
      target.examineProgressView = finder.findRequiredViewAsType(source, R.id.examineView, "field 'examineProgressView'", ExamineProgressView.class);
      target.applyNameTv = finder.findRequiredViewAsType(source, R.id.apply_name_tv, "field 'applyNameTv'", TextView.class);
      target.applyShefenTv = finder.findRequiredViewAsType(source, R.id.apply_shefen_tv, "field 'applyShefenTv'", TextView.class);
      target.applyCnameTv = finder.findRequiredViewAsType(source, R.id.apply_cname_tv, "field 'applyCnameTv'", TextView.class);
      target.applyCdateTv = finder.findRequiredViewAsType(source, R.id.apply_cdate_tv, "field 'applyCdateTv'", TextView.class);
      // Field names and ids differ from here down: apply_qxdate_tv feeds applyMoneyTv,
      // apply_hkmoney_tv feeds applyPeriodTv, and apply_zhmoney_tv feeds applyMonthRateTv. They
      // must match the activity's @BindView ids.
      target.applyMoneyTv = finder.findRequiredViewAsType(source, R.id.apply_qxdate_tv, "field 'applyMoneyTv'", TextView.class);
      target.applyPeriodTv = finder.findRequiredViewAsType(source, R.id.apply_hkmoney_tv, "field 'applyPeriodTv'", TextView.class);
      target.applyMonthRateTv = finder.findRequiredViewAsType(source, R.id.apply_zhmoney_tv, "field 'applyMonthRateTv'", TextView.class);
      target.applyXiangqTv = finder.findRequiredViewAsType(source, R.id.apply_xiangq_tv, "field 'applyXiangqTv'", TextView.class);
      target.applyCpNameTv = finder.findRequiredViewAsType(source, R.id.apply_cp_name_tv, "field 'applyCpNameTv'", TextView.class);
      target.applyCpTypeTv = finder.findRequiredViewAsType(source, R.id.apply_cp_type_tv, "field 'applyCpTypeTv'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a repeated call fails loudly instead of
      // passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.applyExamineBtn = null;
      target.examineProgressView = null;
      target.applyNameTv = null;
      target.applyShefenTv = null;
      target.applyCnameTv = null;
      target.applyCdateTv = null;
      target.applyMoneyTv = null;
      target.applyPeriodTv = null;
      target.applyMonthRateTv = null;
      target.applyXiangqTv = null;
      target.applyCpNameTv = null;
      target.applyCpTypeTv = null;

      // Detaching the listener drops its reference to target, since the anonymous class holds on
      // to it.
      applyExamineBtnView.setOnClickListener(null);
      applyExamineBtnView = null;

      // Cleared last; this null is what the guard at the top checks.
      this.target = null;
    }
  }
}
