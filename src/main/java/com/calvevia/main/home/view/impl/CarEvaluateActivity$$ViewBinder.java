/*
 * Binds the six annotated views of CarEvaluateActivity to its fields and sends clicks on five of
 * them to its onViewClicked method, in the form of a Butter Knife binder. bind creates an
 * InnerUnbinder, whose constructor does every lookup against the given source, keeps each
 * clickable view in its own field and attaches a debouncing listener to it. unbind later clears
 * the activity's fields, detaches those listeners and drops the target, so it is meant to run
 * once, after bind.
 */
package com.calvevia.main.home.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;

/**
 * The binding library calls this entry point; the unbinder it returns both performs the binding
 * and later undoes it.
 */
public class CarEvaluateActivity$$ViewBinder<T extends CarEvaluateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views so that unbind can reach exactly the listeners the
   * constructor attached.
   */
  protected static class InnerUnbinder<T extends CarEvaluateActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these view fields keeps one view that received a click listener; the phone-number
     * EditText gets no listener, so it has no field here.
     */
    private View viewChooseCity;

    private View viewChooseCar;

    private View viewChooseDate;

    private View viewNowEvaluate;

    private View viewDateTips;

    /**
     * Lookups run in declaration order, and findRequiredView throws with the quoted description if
     * an id is missing from source, so a layout without any one of these ids fails the whole
     * binding here instead of leaving a null field.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.tv_choosecity_carevaluate_activity, "field 'tvChoosecityCarevaluateActivity' and method 'onViewClicked'");
      target.tvChoosecityCarevaluateActivity = finder.castView(view, R.id.tv_choosecity_carevaluate_activity, "field 'tvChoosecityCarevaluateActivity'");
      viewChooseCity = view;
      // The debouncing listener suppresses rapid repeated clicks before forwarding to
      // onViewClicked, which tells the five views apart by their id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_choosecar_carevaluate_activity, "field 'tvChoosecarCarevaluateActivity' and method 'onViewClicked'");
      target.tvChoosecarCarevaluateActivity = finder.castView(view, R.id.tv_choosecar_carevaluate_activity, "field 'tvChoosecarCarevaluateActivity'");
      viewChooseCar = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_choosedate_carevaluate_activity, "field 'tvChoosedateCarevaluateActivity' and method 'onViewClicked'");
      target.tvChoosedateCarevaluateActivity = finder.castView(view, R.id.tv_choosedate_carevaluate_activity, "field 'tvChoosedateCarevaluateActivity'");
      viewChooseDate = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Bound by type only, with no click listener, so unbind only has to clear this field.
      target.edtPhonenumCarevaluateActivity = finder.findRequiredViewAsType(source, R.id.edt_phonenum_carevaluate_activity, "field 'edtPhonenumCarevaluateActivity'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_nowevaluate_carevaluate_activity, "field 'btnNowevaluateCarevaluateActivity' and method 'onViewClicked'");
      target.btnNowevaluateCarevaluateActivity = finder.castView(view, R.id.btn_nowevaluate_carevaluate_activity, "field 'btnNowevaluateCarevaluateActivity'");
      viewNowEvaluate = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.datetips_choosedate_carevaluate_activity, "field 'datetipsChoosedateCarevaluateActivity' and method 'onViewClicked'");
      target.datetipsChoosedateCarevaluateActivity = finder.castView(view, R.id.datetips_choosedate_carevaluate_activity, "field 'datetipsChoosedateCarevaluateActivity'");
      viewDateTips = view;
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
      // A second unbind throws here because the first one nulls target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tvChoosecityCarevaluateActivity = null;
      target.tvChoosecarCarevaluateActivity = null;
      target.tvChoosedateCarevaluateActivity = null;
      target.edtPhonenumCarevaluateActivity = null;
      target.btnNowevaluateCarevaluateActivity = null;
      target.datetipsChoosedateCarevaluateActivity = null;

      // Listeners are removed before the references are dropped, because the anonymous listeners
      // capture target and would otherwise keep the activity reachable through the views.
      viewChooseCity.setOnClickListener(null);
      viewChooseCity = null;
      viewChooseCar.setOnClickListener(null);
      viewChooseCar = null;
      viewChooseDate.setOnClickListener(null);
      viewChooseDate = null;
      viewNowEvaluate.setOnClickListener(null);
      viewNowEvaluate = null;
      viewDateTips.setOnClickListener(null);
      viewDateTips = null;

      this.target = null;
    }
  }
}
