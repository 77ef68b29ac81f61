/*
 * Binds the views of ModifyPersonActivity and sends their clicks to it. bind builds an
 * InnerUnbinder, whose constructor finds each view by id in source, stores the typed ones in the
 * activity's fields and gives the clickable ones a debounced listener. Every listener calls the
 * same target.onViewClicked, which tells the views apart by id. The unbinder keeps its own
 * reference to each view that has a listener, so unbind can detach the listeners after clearing
 * the activity's fields. The views must already exist in source when bind runs, because every
 * lookup here is a required one.
 */
package com.calvevia.main.home.view.impl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;
import com.calvevia.widget.SmartHintTextView;

public class ModifyPersonActivity$$ViewBinder<T extends ModifyPersonActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups and listener wiring happen in the constructor, so the views are bound once bind
    // returns; the caller keeps the Unbinder for teardown.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and every view that has a listener between bind and unbind.
   */
  protected static class InnerUnbinder<T extends ModifyPersonActivity> implements Unbinder {
    /**
     * Set to null as the last step of unbind, and that null is how a second unbind is detected.
     */
    protected T target;

    /**
     * These ten fields exist only so unbind can remove the listeners; they are never read while
     * the bindings are live.
     */
    private View incomeView;

    private View housingView;

    private View personWhView;

    private View personYhView;

    private View industryTypeView;

    private View professionView;

    private View submitView;

    private View backView;

    private View homeCityView;

    private View educationView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The first three views are bound as fields only and get no listener; their taps are handled
      // through the surrounding rows bound further down.
      target.homeCityTv = finder.findRequiredViewAsType(source, R.id.home_city_tv, "field 'homeCityTv'", SmartHintTextView.class);
      target.personEducationTv = finder.findRequiredViewAsType(source, R.id.person_education_tv, "field 'personEducationTv'", SmartHintTextView.class);
      target.personHousingTv = finder.findRequiredViewAsType(source, R.id.person_housing_tv, "field 'personHousingTv'", SmartHintTextView.class);
      // The description names both the field and the method, so a failed lookup says which binding
      // is missing.
      view = finder.findRequiredView(source, R.id.person_wh_tv, "field 'personWhTv' and method 'onViewClicked'");
      // castView converts the found view to the field's declared type (TextView on the activity),
      // unlike findRequiredViewAsType, which is given the class explicitly.
      target.personWhTv = finder.castView(view, R.id.person_wh_tv, "field 'personWhTv'");
      personWhView = view;
      // The listener captures target, so the activity stays reachable from this view until unbind
      // clears the listener.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.person_yh_tv, "field 'personYhTv' and method 'onViewClicked'");
      target.personYhTv = finder.castView(view, R.id.person_yh_tv, "field 'personYhTv'");
      personYhView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.personProfession_tv = finder.findRequiredViewAsType(source, R.id.person_profession_tv, "field 'personProfession_tv'", SmartHintTextView.class);
      target.personIndustryTypeTv = finder.findRequiredViewAsType(source, R.id.person_industry_type_tv, "field 'personIndustryTypeTv'", SmartHintTextView.class);
      target.personIncomeTv = finder.findRequiredViewAsType(source, R.id.person_income_tv, "field 'personIncomeTv'", SmartHintTextView.class);
      // The submit button is both a field and a click source; its clicks go to the validation
      // branch of onViewClicked.
      view = finder.findRequiredView(source, R.id.person_tj_btn, "field 'personTjBtn' and method 'onViewClicked'");
      target.personTjBtn = finder.castView(view, R.id.person_tj_btn, "field 'personTjBtn'");
      submitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The description says titleLeftBackImg, but the id it looks up is title_left_back_real_tv,
      // the same id onViewClicked switches on for the back action.
      view = finder.findRequiredView(source, R.id.title_left_back_real_tv, "field 'titleLeftBackImg' and method 'onViewClicked'");
      target.titleLeftBackImg = finder.castView(view, R.id.title_left_back_real_tv, "field 'titleLeftBackImg'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The row containers from here to the end are bound for clicks only; the activity has no
      // field for them, so only the unbinder holds them.
      view = finder.findRequiredView(source, R.id.home_city_tv_rl, "method 'onViewClicked'");
      homeCityView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.person_income_rl, "method 'onViewClicked'");
      incomeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.person_housing_rl, "method 'onViewClicked'");
      housingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.person_education_rl, "method 'onViewClicked'");
      educationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.person_profession_rl, "method 'onViewClicked'");
      professionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.person_industry_type_rl, "method 'onViewClicked'");
      industryTypeView = view;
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
      // A second unbind, or one after a failed constructor left target null, fails here instead of
      // dereferencing the cleared view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the activity's fields first means a late callback on the activity finds null
      // views rather than detached ones.
      target.homeCityTv = null;
      target.personEducationTv = null;
      target.personHousingTv = null;
      target.personWhTv = null;
      target.personYhTv = null;
      target.personProfession_tv = null;
      target.personIndustryTypeTv = null;
      target.personIncomeTv = null;
      target.personTjBtn = null;
      target.titleLeftBackImg = null;

      // Each listener is removed before its reference is dropped, so the views, which may outlive
      // the activity, no longer reach it through the captured target.
      personWhView.setOnClickListener(null);
      personWhView = null;
      personYhView.setOnClickListener(null);
      personYhView = null;
      submitView.setOnClickListener(null);
      submitView = null;
      backView.setOnClickListener(null);
      backView = null;
      homeCityView.setOnClickListener(null);
      homeCityView = null;
      incomeView.setOnClickListener(null);
      incomeView = null;
      housingView.setOnClickListener(null);
      housingView = null;
      educationView.setOnClickListener(null);
      educationView = null;
      professionView.setOnClickListener(null);
      professionView = null;
      industryTypeView.setOnClickListener(null);
      industryTypeView = null;

      // Cleared last so that the guard at the top stops any later unbind call.
      this.target = null;
    }
  }
}
