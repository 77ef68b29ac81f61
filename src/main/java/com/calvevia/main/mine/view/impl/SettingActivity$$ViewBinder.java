/*
 * Binds SettingActivity's views. bind builds an InnerUnbinder whose constructor finds the phone
 * text and six clickable views by id in source, writes them into the target's fields and forwards
 * every click to target.onViewClicked. Each clickable view is also kept in a private field, so
 * unbind can detach its listener after the target's fields are cleared. unbind must follow bind
 * exactly once, and a second call throws.
 */
package com.calvevia.main.mine.view.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * target doubles as the bound flag: it is non-null from construction until unbind clears it.
   */
  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    protected T target;

    private View viewLayoutPhonenum;
    private View viewLayoutPwd;
    private View viewLayoutServiceProtocol;
    private View viewLayoutPrivacyProtocol;
    private View viewLayoutBookProtocol;
    private View viewLogout;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The phone text is looked up by type only and gets no click listener, unlike the six views
      // below.
      target.phonenumSettingActivity = finder.findRequiredViewAsType(source, R.id.phonenum_setting_activity, "field 'phonenumSettingActivity'", TextView.class);
      // findRequiredView throws when the id is missing from source, and its message names the
      // field and method given in the quoted text.
      view = finder.findRequiredView(source, R.id.layout_phonenum_setting_activity, "field 'layoutPhonenumSettingActivity' and method 'onViewClicked'");
      target.layoutPhonenumSettingActivity = finder.castView(view, R.id.layout_phonenum_setting_activity, "field 'layoutPhonenumSettingActivity'");
      viewLayoutPhonenum = view;
      // The debouncing flag is shared by every debounced listener, so a tap on one row also blocks
      // taps on the other rows until the re-enable runs on the main thread.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.layout_pwd_setting_activity, "field 'layoutPwdSettingActivity' and method 'onViewClicked'");
      target.layoutPwdSettingActivity = finder.castView(view, R.id.layout_pwd_setting_activity, "field 'layoutPwdSettingActivity'");
      viewLayoutPwd = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The field name here uses the target's underscore spelling as it stands, and the error text
      // repeats that same name.
      view = finder.findRequiredView(source, R.id.layout_service_protocol_setting_activity, "field 'layout_service_protocol_setting_activity' and method 'onViewClicked'");
      target.layout_service_protocol_setting_activity = finder.castView(view, R.id.layout_service_protocol_setting_activity, "field 'layout_service_protocol_setting_activity'");
      viewLayoutServiceProtocol = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.layout_privacy_protocol_setting_activity, "field 'layout_privacy_protocol_setting_activity' and method 'onViewClicked'");
      target.layout_privacy_protocol_setting_activity = finder.castView(view, R.id.layout_privacy_protocol_setting_activity, "field 'layout_privacy_protocol_setting_activity'");
      viewLayoutPrivacyProtocol = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.layout_book_protocol_setting_activity, "field 'layout_book_protocol_setting_activity' and method 'onViewClicked'");
      target.layout_book_protocol_setting_activity = finder.castView(view, R.id.layout_book_protocol_setting_activity, "field 'layout_book_protocol_setting_activity'");
      viewLayoutBookProtocol = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The logout button is bound last; its click leads to the logout confirmation dialog in the
      // activity.
      view = finder.findRequiredView(source, R.id.logout_setting_activity, "field 'logoutSettingActivity' and method 'onViewClicked'");
      target.logoutSettingActivity = finder.castView(view, R.id.logout_setting_activity, "field 'logoutSettingActivity'");
      viewLogout = view;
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
      // Reaching here with target null means unbind already ran, so the call fails at once instead
      // of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the target's view fields lets the views be released even while the activity object
      // is still referenced.
      target.phonenumSettingActivity = null;
      target.layoutPhonenumSettingActivity = null;
      target.layoutPwdSettingActivity = null;
      target.layout_service_protocol_setting_activity = null;
      target.layout_privacy_protocol_setting_activity = null;
      target.layout_book_protocol_setting_activity = null;
      target.logoutSettingActivity = null;

      // The listeners are cleared through the saved references, which is why they were stored at
      // bind time; each reference is then dropped.
      viewLayoutPhonenum.setOnClickListener(null);
      viewLayoutPhonenum = null;
      viewLayoutPwd.setOnClickListener(null);
      viewLayoutPwd = null;
      viewLayoutServiceProtocol.setOnClickListener(null);
      viewLayoutServiceProtocol = null;
      viewLayoutPrivacyProtocol.setOnClickListener(null);
      viewLayoutPrivacyProtocol = null;
      viewLayoutBookProtocol.setOnClickListener(null);
      viewLayoutBookProtocol = null;
      viewLogout.setOnClickListener(null);
      viewLogout = null;

      // Clearing target last makes any later unbind call hit the check at the top.
      this.target = null;
    }
  }
}
