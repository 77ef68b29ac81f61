/*
 * Binds the confirmation screen's submit button, its two text fields and its progress view into
 * fields of the activity, and sends button taps to onViewClicked through a debouncing listener.
 * bind builds an InnerUnbinder that does all lookups in its constructor. It keeps the button so
 * unbind can detach the listener, and a second unbind throws.
 */
package com.calvevia.main.home.view.impl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;
import com.calvevia.main.home.custom.ExamineProgressView;
import com.calvevia.lib_car_calculator.widget.LastInputEditText;

public class RealNameAuthenticationCadeActivity$$ViewBinder<T extends RealNameAuthenticationCadeActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new RealNameAuthenticationCadeActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends RealNameAuthenticationCadeActivity> implements Unbinder {
        protected T target;
        private View viewRealNameTjBtn;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // The field name in the description and in the assignment is realNameTtjBtn, exactly
            // as the activity declares it.
            View view = finder.findRequiredView(source, R.id.real_name_tj_btn, "field 'realNameTtjBtn' and method 'onViewClicked'");
            target.realNameTtjBtn = finder.castView(view, R.id.real_name_tj_btn, "field 'realNameTtjBtn'");
            this.viewRealNameTjBtn = view;
            // The debouncing listener drops a tap that arrives before the main loop has handled
            // the previous one, which keeps a double tap from sending two match requests.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // Both text fields are required. A layout without either id makes the lookup throw
            // during bind.
            target.persoShenfenzEit = finder.findRequiredViewAsType(source, R.id.person_shenfenz_eit, "field 'persoShenfenzEit'", LastInputEditText.class);
            target.authenticationCodeName = finder.findRequiredViewAsType(source, R.id.authentication_code_name, "field 'authenticationCodeName'", LastInputEditText.class);
            target.examineProgressView = finder.findRequiredViewAsType(source, R.id.examineView, "field 'examineProgressView'", ExamineProgressView.class);
        }

        @Override
        public void unbind() {
            // target also serves as the cleared marker, so a second unbind throws instead of doing
            // nothing.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.realNameTtjBtn = null;
            target.persoShenfenzEit = null;
            target.authenticationCodeName = null;
            target.examineProgressView = null;
            this.viewRealNameTjBtn.setOnClickListener(null);
            this.viewRealNameTjBtn = null;
            this.target = null;
        }
    }
}
