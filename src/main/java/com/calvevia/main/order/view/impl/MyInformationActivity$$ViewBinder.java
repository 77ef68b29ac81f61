/*
 * Binds MyInformationActivity's annotated fields and click handlers to views found through a
 * butterknife Finder, and later releases them. bind creates an InnerUnbinder, and its constructor
 * does all the lookups at once. It finds each required view by resource id, casts it to the
 * field's declared type and stores it on the target, and it gives two views debouncing click
 * listeners that forward to target.onClickQueRen. The unbinder keeps the target and those two
 * clickable views so that unbind can null every bound field, detach both listeners and then drop
 * the target. unbind works once per bind; a second call throws.
 */
package com.calvevia.main.order.view.impl;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;

/**
 * The bound T extends MyInformationActivity lets one binder serve the activity or any subclass,
 * since all fields are written through the T reference.
 */
public class MyInformationActivity$$ViewBinder<T extends MyInformationActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call returns a fresh unbinder, so these bindings are released through that returned
        // object and not through this binder.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds only what unbind needs: the target whose fields it clears and the two views that carry
     * listeners.
     */
    protected static class InnerUnbinder<T extends MyInformationActivity> implements Unbinder {
        protected T target;

        private View confirmButtonView;
        /**
         * my_xszzp_tv has no field on the target, so this reference is the only way unbind can
         * reach that view to detach its listener.
         */
        private View licensePhotoView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // If the id is missing, findRequiredView raises an error carrying this description,
            // which names both the field and the click method that depend on the view.
            view = finder.findRequiredView(source, R.id.my_information_queren_btn, "field 'myInformationQuerenBtn' and method 'onClickQueRen'");
            // The same view is cast to the field's declared type, Button, for the field, and kept
            // uncast in confirmButtonView for unbind.
            target.myInformationQuerenBtn = finder.castView(view, R.id.my_information_queren_btn, "field 'myInformationQuerenBtn'");
            confirmButtonView = view;
            // DebouncingOnClickListener ignores a click that arrives before an earlier debounced
            // click has finished posting, so a quick double tap on confirm yields one
            // onClickQueRen call.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(android.view.View clickedView) {
                    // Both listeners call the same method, which tells the two views apart by the
                    // clicked view's id.
                    target.onClickQueRen(clickedView);
                }
            });
            // findRequiredViewAsType combines lookup and cast; a missing id or a view of another
            // class stops binding with an error, and the fields after that point stay unset.
            target.informationWhTv = finder.findRequiredViewAsType(source, R.id.information_wh_tv, "field 'informationWhTv'", TextView.class);
            target.myImformationTitles = finder.findRequiredViewAsType(source, R.id.my_imformation_titles, "field 'myImformationTitles'", TextView.class);
            target.myHomeNameTv = finder.findRequiredViewAsType(source, R.id.my_home_name_tv, "field 'myHomeNameTv'", TextView.class);
            target.myChargeDetail = finder.findRequiredViewAsType(source, R.id.my_charge_detail, "field 'myChargeDetail'", TextView.class);
            target.mySfzTv = finder.findRequiredViewAsType(source, R.id.my_sfz_tv, "field 'mySfzTv'", TextView.class);
            target.myLxfsTv = finder.findRequiredViewAsType(source, R.id.my_lxfs_tv, "field 'myLxfsTv'", TextView.class);
            target.myCityTv = finder.findRequiredViewAsType(source, R.id.my_city_tv, "field 'myCityTv'", TextView.class);
            target.myZgxlTv = finder.findRequiredViewAsType(source, R.id.my_zgxl_tv, "field 'myZgxlTv'", TextView.class);
            target.myZfxzTv = finder.findRequiredViewAsType(source, R.id.my_zfxz_tv, "field 'myZfxzTv'", TextView.class);
            target.myZyTv = finder.findRequiredViewAsType(source, R.id.my_zy_tv, "field 'myZyTv'", TextView.class);
            target.myHyTv = finder.findRequiredViewAsType(source, R.id.my_hy_tv, "field 'myHyTv'", TextView.class);
            target.mySrlyTv = finder.findRequiredViewAsType(source, R.id.my_srly_tv, "field 'mySrlyTv'", TextView.class);
            target.myInforQicheTv = finder.findRequiredViewAsType(source, R.id.my_infor_qiche_tv, "field 'myInforQicheTv'", TextView.class);
            target.carinfoCardviewEd = finder.findRequiredViewAsType(source, R.id.carinfo_cardview_ed, "field 'carinfoCardviewEd'", TextView.class);
            target.carinfoCardviewDate = finder.findRequiredViewAsType(source, R.id.carinfo_cardview_date, "field 'carinfoCardviewDate'", TextView.class);
            target.carinfoCardviewFL = finder.findRequiredViewAsType(source, R.id.carinfo_cardview_fl, "field 'carinfoCardviewFL'", TextView.class);
            target.myCadeColorTv = finder.findRequiredViewAsType(source, R.id.my_cade_color_tv, "field 'myCadeColorTv'", TextView.class);
            target.myGlsumTv = finder.findRequiredViewAsType(source, R.id.my_glsum_tv, "field 'myGlsumTv'", TextView.class);
            target.myGcfsTv = finder.findRequiredViewAsType(source, R.id.my_gcfs_tv, "field 'myGcfsTv'", TextView.class);
            target.myCphaoTv = finder.findRequiredViewAsType(source, R.id.my_cphao_tv, "field 'myCphaoTv'", TextView.class);
            target.myZcrqTv = finder.findRequiredViewAsType(source, R.id.my_zcrq_tv, "field 'myZcrqTv'", TextView.class);
            target.carinfoCardviewCaryear = finder.findRequiredViewAsType(source, R.id.carinfo_cardview_caryear, "field 'carinfoCardviewCaryear'", TextView.class);
            target.carinfoCardviewCardisplacement = finder.findRequiredViewAsType(source, R.id.carinfo_cardview_cardisplacement, "field 'carinfoCardviewCardisplacement'", TextView.class);
            target.carinfoCardviewCartype = finder.findRequiredViewAsType(source, R.id.carinfo_cardview_cartype, "field 'carinfoCardviewCartype'", TextView.class);
            target.carinfoCardviewCarprice = finder.findRequiredViewAsType(source, R.id.carinfo_cardview_carprice, "field 'carinfoCardviewCarprice'", TextView.class);
            // This field is declared as a plain View, so findRequiredView needs no cast.
            target.vehicleGcfsDateView = finder.findRequiredView(source, R.id.vehicle_gcfs_date_view, "field 'vehicleGcfsDateView'");
            // The field names use vehicleGcfsDate* while the ids are my_gcfs_data_*; only the ids
            // are looked up, so renaming the fields changes nothing here.
            target.vehicleGcfsDateRl = finder.findRequiredViewAsType(source, R.id.my_gcfs_data_rl, "field 'vehicleGcfsDateRl'", RelativeLayout.class);
            target.vehicleGcfsDateLeftTv = finder.findRequiredViewAsType(source, R.id.my_gcfs_data_left_tv, "field 'vehicleGcfsDateLeftTv'", TextView.class);
            target.vehicleGcfsDateTv = finder.findRequiredViewAsType(source, R.id.my_gcfs_data_tv, "field 'vehicleGcfsDateTv'", TextView.class);
            // The description names only the method because this view feeds no field.
            view = finder.findRequiredView(source, R.id.my_xszzp_tv, "method 'onClickQueRen'");
            licensePhotoView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(android.view.View clickedView) {
                    target.onClickQueRen(clickedView);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran for this binding.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // These lines clear the same fields the constructor assigned, one for one; a new
            // @BindView field on the activity needs a line in both places.
            target.myInformationQuerenBtn = null;
            target.informationWhTv = null;
            target.myImformationTitles = null;
            target.myHomeNameTv = null;
            target.myChargeDetail = null;
            target.mySfzTv = null;
            target.myLxfsTv = null;
            target.myCityTv = null;
            target.myZgxlTv = null;
            target.myZfxzTv = null;
            target.myZyTv = null;
            target.myHyTv = null;
            target.mySrlyTv = null;
            target.myInforQicheTv = null;
            target.carinfoCardviewEd = null;
            target.carinfoCardviewDate = null;
            target.carinfoCardviewFL = null;
            target.myCadeColorTv = null;
            target.myGlsumTv = null;
            target.myGcfsTv = null;
            target.myCphaoTv = null;
            target.myZcrqTv = null;
            target.carinfoCardviewCaryear = null;
            target.carinfoCardviewCardisplacement = null;
            target.carinfoCardviewCartype = null;
            target.carinfoCardviewCarprice = null;
            target.vehicleGcfsDateView = null;
            target.vehicleGcfsDateRl = null;
            target.vehicleGcfsDateLeftTv = null;
            target.vehicleGcfsDateTv = null;

            // The anonymous listeners capture target, so they are removed from the views before
            // the references are dropped, or the views would keep the activity reachable.
            confirmButtonView.setOnClickListener(null);
            confirmButtonView = null;
            licensePhotoView.setOnClickListener(null);
            licensePhotoView = null;

            // Cleared last, so the check above makes any later call throw.
            this.target = null;
        }
    }
}
