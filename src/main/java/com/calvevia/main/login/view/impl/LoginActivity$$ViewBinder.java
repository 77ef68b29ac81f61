/*
 * Connects a login activity to its views. Constructing InnerUnbinder looks up each required view
 * by id in the source, casts it to the field's widget type and stores it on the target. It also
 * hooks four of those views (login button, forgot-password text, get-code button, captcha image)
 * to the target's onViewClicked through debouncing click listeners. The unbinder keeps the target
 * and those four views so that unbind can later null every view field, detach the four listeners
 * and drop its own references. bind must run before the target touches its view fields, and unbind
 * may run only once.
 */
package com.calvevia.main.login.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;
import com.calvevia.lib_car_calculator.widget.PublicTitleView;

/**
 * Holds no state of its own: each bind call builds a fresh InnerUnbinder, which does all the
 * lookups in its constructor. The caller must keep that unbinder to release the views later.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
        /**
         * Set in the constructor and nulled by unbind; a null value here is how a repeated unbind
         * is detected.
         */
        protected T target;

        /**
         * The four views that received click listeners are kept separately so unbind can detach
         * those listeners even after the target's own fields have been cleared.
         */
        private View loginClickListenerView;
        private View forgetClickListenerView;
        private View getCodeClickListenerView;
        private View imgCodeClickListenerView;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each findRequiredViewAsType fails with an exception if the id is absent from the
            // source or the view is not of the given class; the quoted text only names the field
            // in that error. A failure part way through leaves the fields assigned before it in
            // place.
            target.titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", PublicTitleView.class);
            target.layoutCodelogin = finder.findRequiredViewAsType(source, R.id.layout_codelogin, "field 'layoutCodelogin'", RelativeLayout.class);
            target.layoutPwdlogin = finder.findRequiredViewAsType(source, R.id.layout_pwdlogin, "field 'layoutPwdlogin'", LinearLayout.class);
            target.textProtocol = finder.findRequiredViewAsType(source, R.id.text_protocol, "field 'textProtocol'", TextView.class);
            // A view that carries both a field and a click handler is fetched untyped first and
            // then cast, so the same View object can be stored for unbinding and given the
            // listener.
            View view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
            target.btnLogin = (Button)finder.castView(view, R.id.btn_login, "field 'btnLogin'");
            loginClickListenerView = view;
            // The debouncing listener forwards the clicked view to onViewClicked. All four such
            // views share that one method, so the receiver has only the view to tell them apart.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.changeLogintype = finder.findRequiredViewAsType(source, R.id.change_logintype, "field 'changeLogintype'", CheckBox.class);
            // Reuses the same local for the next clickable view; its previous value is already
            // saved in loginClickListenerView.
            view = finder.findRequiredView(source, R.id.forget_pwd, "field 'forgetPwd' and method 'onViewClicked'");
            target.forgetPwd = (TextView)finder.castView(view, R.id.forget_pwd, "field 'forgetPwd'");
            forgetClickListenerView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.edtPhonenum = finder.findRequiredViewAsType(source, R.id.edt_phonenum, "field 'edtPhonenum'", EditText.class);
            target.edtCode = finder.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
            view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onViewClicked'");
            target.btnGetcode = (Button)finder.castView(view, R.id.btn_getcode, "field 'btnGetcode'");
            getCodeClickListenerView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.edtPwd = finder.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
            target.cbIsshowPwd = finder.findRequiredViewAsType(source, R.id.cb_isshow_pwd, "field 'cbIsshowPwd'", CheckBox.class);
            target.layoutIsshowPwd = finder.findRequiredViewAsType(source, R.id.layout_isshow_pwd, "field 'layoutIsshowPwd'", RelativeLayout.class);
            target.edtImgCode = finder.findRequiredViewAsType(source, R.id.edt_imgCode, "field 'edtImgCode'", EditText.class);
            view = finder.findRequiredView(source, R.id.get_imgCode, "field 'getImgCode' and method 'onViewClicked'");
            target.getImgCode = (ImageView)finder.castView(view, R.id.get_imgCode, "field 'getImgCode'");
            imgCodeClickListenerView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.layoutImgCode = finder.findRequiredViewAsType(source, R.id.layout_imgCode, "field 'layoutImgCode'", RelativeLayout.class);
            target.cbIsCheck = finder.findRequiredViewAsType(source, R.id.cb_isCheck, "field 'cbIsCheck'", CheckBox.class);
            target.layoutIsCheck = finder.findRequiredViewAsType(source, R.id.layout_isCheck, "field 'layoutIsCheck'", RelativeLayout.class);
            target.flDeleteTelephone = finder.findRequiredViewAsType(source, R.id.fl_delete_telephone, "field 'flDeleteTelephone'", FrameLayout.class);
            target.flDeleteVerifycode = finder.findRequiredViewAsType(source, R.id.fl_delete_verifycode, "field 'flDeleteVerifycode'", FrameLayout.class);
            target.flDeletePwd = finder.findRequiredViewAsType(source, R.id.fl_delete_pwd, "field 'flDeletePwd'", FrameLayout.class);
            target.flDeleteImgCode = finder.findRequiredViewAsType(source, R.id.fl_delete_imgCode, "field 'flDeleteImgCode'", FrameLayout.class);
            target.llProtocol = finder.findRequiredViewAsType(source, R.id.ll_protocol, "field 'llProtocol'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target null and throws instead of touching views that were
            // already released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling every field drops the activity's view references; activity code that runs
            // after this sees null views.
            target.titleView = null;
            target.layoutCodelogin = null;
            target.layoutPwdlogin = null;
            target.textProtocol = null;
            target.btnLogin = null;
            target.changeLogintype = null;
            target.forgetPwd = null;
            target.edtPhonenum = null;
            target.edtCode = null;
            target.btnGetcode = null;
            target.edtPwd = null;
            target.cbIsshowPwd = null;
            target.layoutIsshowPwd = null;
            target.edtImgCode = null;
            target.getImgCode = null;
            target.layoutImgCode = null;
            target.cbIsCheck = null;
            target.layoutIsCheck = null;
            target.flDeleteTelephone = null;
            target.flDeleteVerifycode = null;
            target.flDeletePwd = null;
            target.flDeleteImgCode = null;
            target.llProtocol = null;

            // Listeners are removed through the saved views, because the target fields that
            // pointed to them were just cleared. The anonymous listeners reference the target, so
            // leaving them attached would keep it reachable from the views.
            loginClickListenerView.setOnClickListener(null);
            loginClickListenerView = null;
            forgetClickListenerView.setOnClickListener(null);
            forgetClickListenerView = null;
            getCodeClickListenerView.setOnClickListener(null);
            getCodeClickListenerView = null;
            imgCodeClickListenerView.setOnClickListener(null);
            imgCodeClickListenerView = null;

            // Clearing the target last marks this unbinder as used.
            this.target = null;
        }
    }
}
