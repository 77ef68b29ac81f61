/*
 * Binds ModifyVehicleActivity's views and click handling for ButterKnife. bind creates an
 * InnerUnbinder, and its constructor looks up each required view in source and assigns it to the
 * activity's field. It also attaches a click listener to eight views, and all eight forward to the
 * single onViewClicked method. The unbinder keeps those eight clickable views in its own fields,
 * so unbind can later clear every field it set on the activity and detach each listener. Bindings
 * can be cleared only once; bind must run again to restore them.
 */
package com.calvevia.main.home.view.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;
import com.calvevia.lib_car_calculator.widget.LastInputEditText;
import com.calvevia.widget.SmartHintTextView;

/**
 * Generic over the activity type, so a subclass of ModifyVehicleActivity can be bound by the same
 * code.
 */
public class ModifyVehicleActivity$$ViewBinder<T extends ModifyVehicleActivity> implements ViewBinder<T>
{

    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        // All lookups happen inside the InnerUnbinder constructor, so a view missing from source
        // fails here, before the caller gets an unbinder.
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ModifyVehicleActivity> implements Unbinder
    {
        /**
         * Set to null at the end of unbind; a null value is how a second unbind call is detected.
         */
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each required lookup throws if the id is absent from source. The quoted text names
            // the field in that error, and the class argument is the type the view is cast to.
            target.vehicleXxTv = finder.findRequiredViewAsType(source, R.id.vehicle_xx_tv, "field 'vehicleXxTv'", SmartHintTextView.class);
            target.carinfoCardviewCaryearTv = finder.findRequiredViewAsType(source, R.id.carinfo_cardview_caryear, "field 'carinfoCardviewCaryearTv'", TextView.class);
            target.carinfoCardviewCardisplacement = finder.findRequiredViewAsType(source, R.id.carinfo_cardview_cardisplacement, "field 'carinfoCardviewCardisplacement'", TextView.class);
            target.carinfoCardviewCartype = finder.findRequiredViewAsType(source, R.id.carinfo_cardview_cartype, "field 'carinfoCardviewCartype'", TextView.class);
            target.carinfoCardviewCarprice = finder.findRequiredViewAsType(source, R.id.carinfo_cardview_carprice, "field 'carinfoCardviewCarprice'", TextView.class);
            target.vehicleColorTv = finder.findRequiredViewAsType(source, R.id.vehicle_color_tv, "field 'vehicleColorTv'", SmartHintTextView.class);
            target.vehicleSumTv = finder.findRequiredViewAsType(source, R.id.vehicle_sum_tv, "field 'vehicleSumTv'", LastInputEditText.class);
            target.vehicleGtypeTv = finder.findRequiredViewAsType(source, R.id.vehicle_gtype_tv, "field 'vehicleGtypeTv'", SmartHintTextView.class);
            // A view that has both a field and a click handler is found once with findRequiredView
            // and then cast for the field, so the same view object receives the listener.
            View view = finder.findRequiredView(source, R.id.vehicle_code_tv, "field 'vehicleCodeTv' and method 'onViewClicked'");
            target.vehicleCodeTv = finder.castView(view, R.id.vehicle_code_tv, "field 'vehicleCodeTv'");
            // Kept so unbind can remove this listener.
            this.viewVehicleCode = view;
            // ButterKnife's debouncing listener can drop a second click that arrives right after
            // the first. Every click that gets through goes to onViewClicked, which tells the
            // views apart by id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.vehiclePaiTv = finder.findRequiredViewAsType(source, R.id.vehicle_pai_tv, "field 'vehiclePaiTv'", LastInputEditText.class);
            target.vehicleRegisterDateTv = finder.findRequiredViewAsType(source, R.id.vehicle_register_date_tv, "field 'vehicleRegisterDateTv'", SmartHintTextView.class);
            view = finder.findRequiredView(source, R.id.vehicle_tj_btn, "field 'vehicleTjBtn' and method 'onViewClicked'");
            target.vehicleTjBtn = finder.castView(view, R.id.vehicle_tj_btn, "field 'vehicleTjBtn'");
            this.viewSubmit = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.title_left_back_vehicl_tv, "field 'backImg' and method 'onViewClicked'");
            target.backImg = finder.castView(view, R.id.title_left_back_vehicl_tv, "field 'backImg'");
            this.viewBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.vehicle_gtype_date_rl, "field 'vehicleGtypeDateRl' and method 'onViewClicked'");
            target.vehicleGtypeDateRl = finder.castView(view, R.id.vehicle_gtype_date_rl, "field 'vehicleGtypeDateRl'");
            this.viewGtypeDate = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.vehicleGtypeDateLeftTv = finder.findRequiredViewAsType(source, R.id.vehicle_gtype_date_left_tv, "field 'vehicleGtypeDateLeftTv'", TextView.class);
            target.vehicleGtypeDateTv = finder.findRequiredViewAsType(source, R.id.vehicle_gtype_date_tv, "field 'vehicleGtypeDateTv'", SmartHintTextView.class);
            // Bound as a plain View with no cast, since the activity only changes its visibility.
            target.vehicleGtypeDateView = finder.findRequiredView(source, R.id.vehicle_gtype_date_view, "field 'vehicleGtypeDateView'");
            // The next four views have no activity field. They are looked up only to receive the
            // click listener, so the reference lives solely in this unbinder.
            view = finder.findRequiredView(source, R.id.vehicle_gtype_rl, "method 'onViewClicked'");
            this.viewGtype = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.vehicle_xx_bnt_ll, "method 'onViewClicked'");
            this.viewModel = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.vehicle_register_date_rl, "method 'onViewClicked'");
            this.viewRegisterDate = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.vehicle_color_rl, "method 'onViewClicked'");
            this.viewColor = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            // Read into a local so the null check and the clearing below use one value.
            T target = this.target;
            if(target == null)
            {
                // A second call, made after target was set to null, ends here.
                throw new IllegalStateException("Bindings already cleared.");
            } else
            {
                // Clears every field the constructor assigned, so the activity stops referencing
                // these views.
                target.vehicleXxTv = null;
                target.carinfoCardviewCaryearTv = null;
                target.carinfoCardviewCardisplacement = null;
                target.carinfoCardviewCartype = null;
                target.carinfoCardviewCarprice = null;
                target.vehicleColorTv = null;
                target.vehicleSumTv = null;
                target.vehicleGtypeTv = null;
                target.vehicleCodeTv = null;
                target.vehiclePaiTv = null;
                target.vehicleRegisterDateTv = null;
                target.vehicleTjBtn = null;
                target.backImg = null;
                target.vehicleGtypeDateRl = null;
                target.vehicleGtypeDateLeftTv = null;
                target.vehicleGtypeDateTv = null;
                target.vehicleGtypeDateView = null;
                // Each listener is detached before its reference is dropped, so the views stop
                // calling into the activity.
                this.viewVehicleCode.setOnClickListener(null);
                this.viewVehicleCode = null;
                this.viewSubmit.setOnClickListener(null);
                this.viewSubmit = null;
                this.viewBack.setOnClickListener(null);
                this.viewBack = null;
                this.viewGtypeDate.setOnClickListener(null);
                this.viewGtypeDate = null;
                this.viewGtype.setOnClickListener(null);
                this.viewGtype = null;
                this.viewModel.setOnClickListener(null);
                this.viewModel = null;
                this.viewRegisterDate.setOnClickListener(null);
                this.viewRegisterDate = null;
                this.viewColor.setOnClickListener(null);
                this.viewColor = null;
                // Cleared last; from here on the guard above rejects any further unbind.
                this.target = null;
                return;
            }
        }
        /**
         * The eight views given click listeners, in the order they were bound; only unbind reads
         * them.
         */
        private View viewVehicleCode;
        private View viewSubmit;
        private View viewBack;
        private View viewGtypeDate;
        private View viewGtype;
        private View viewModel;
        private View viewRegisterDate;
        private View viewColor;
    }

}
