/*
 * Binds the eight profile TextViews of AccountInfoActivity by id from the given source and returns
 * an Unbinder that clears them. Unlike the about-screen binder it sets no listeners, so unbinding
 * only nulls fields. Each lookup uses findRequiredViewAsType, which also checks that the found
 * view is a TextView. The quoted field name identifies the field if a lookup fails.
 */
package com.calvevia.main.mine.view.impl;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;

public class AccountInfoActivity$$ViewBinder<T extends AccountInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AccountInfoActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The lookups are independent of each other, so their order has no effect; it follows the
      // activity's field declarations.
      target.cityAccountinfoActivity = finder.findRequiredViewAsType(source, R.id.city_accountinfo_activity, "field 'cityAccountinfoActivity'", TextView.class);
      target.addressAccountinfoActivity = finder.findRequiredViewAsType(source, R.id.address_accountinfo_activity, "field 'addressAccountinfoActivity'", TextView.class);
      target.educationAccountinfoActivity = finder.findRequiredViewAsType(source, R.id.education_accountinfo_activity, "field 'educationAccountinfoActivity'", TextView.class);
      target.zfxzAccountinfoActivity = finder.findRequiredViewAsType(source, R.id.zfxz_accountinfo_activity, "field 'zfxzAccountinfoActivity'", TextView.class);
      target.maritalStatusAccountinfoActivity = finder.findRequiredViewAsType(source, R.id.maritalStatus_accountinfo_activity, "field 'maritalStatusAccountinfoActivity'", TextView.class);
      target.myjobAccountinfoActivity = finder.findRequiredViewAsType(source, R.id.myjob_accountinfo_activity, "field 'myjobAccountinfoActivity'", TextView.class);
      target.jobTypeAccountinfoActivity = finder.findRequiredViewAsType(source, R.id.jobType_accountinfo_activity, "field 'jobTypeAccountinfoActivity'", TextView.class);
      target.incomeSourceAccountinfoActivity = finder.findRequiredViewAsType(source, R.id.incomeSource_accountinfo_activity, "field 'incomeSourceAccountinfoActivity'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws, because target is cleared at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the activity's references to these views; after unbind the
      // activity must not touch them.
      target.cityAccountinfoActivity = null;
      target.addressAccountinfoActivity = null;
      target.educationAccountinfoActivity = null;
      target.zfxzAccountinfoActivity = null;
      target.maritalStatusAccountinfoActivity = null;
      target.myjobAccountinfoActivity = null;
      target.jobTypeAccountinfoActivity = null;
      target.incomeSourceAccountinfoActivity = null;

      // Clearing target marks this binder as used, which is what the null check above tests.
      this.target = null;
    }
  }
}
