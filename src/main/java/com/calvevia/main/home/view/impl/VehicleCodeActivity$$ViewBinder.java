/*
 * Binds the license-photo screen's views for ButterKnife. The submit button is stored on the
 * activity, and its clicks go to getOnClick. The license image is stored as a plain ImageView with
 * no listener. A separate view, xingshi_img_click3, gets only a click listener to the same
 * getOnClick. unbind clears the two fields and both listeners, once.
 */
package com.calvevia.main.home.view.impl;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;

public class VehicleCodeActivity$$ViewBinder<T extends VehicleCodeActivity> implements ViewBinder<T>{

    @Override
    public Unbinder bind(Finder finder, T target, Object source){
        // The InnerUnbinder constructor performs every lookup, so a missing required view throws
        // during bind.
        return new InnerUnbinder<T>(target,finder,source);
    }

    protected static class InnerUnbinder<T extends VehicleCodeActivity> implements Unbinder{

        protected T target;

        private android.view.View submitView;

        /**
         * Not stored on the activity; this reference exists only so unbind can remove its
         * listener.
         */
        private android.view.View imageClickView;

        protected InnerUnbinder(T target,Finder finder,Object source) {
            this.target= target;
            submitView= finder.findRequiredView(source,R.id.vehicle_tj_btn,"field 'buttonTj' and method 'getOnClick'");
            target.buttonTj= finder.castView(submitView,R.id.vehicle_tj_btn,"field 'buttonTj'");
            submitView.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View view){
                    target.getOnClick(view);
                }
            });
            target.xingshiImg= finder.findRequiredViewAsType(source,R.id.xingshi_img,"field 'xingshiImg'",ImageView.class);
            imageClickView= finder.findRequiredView(source,R.id.xingshi_img_click3,"method 'getOnClick'");
            imageClickView.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View view){
                    target.getOnClick(view);
                }
            });
        }

        @Override
        public void unbind(){
            T target= this.target;
            // A cleared target means unbind already ran, so a second call throws.
            if(target == null)
                throw new IllegalStateException("Bindings already cleared.");
            target.buttonTj= null;
            target.xingshiImg= null;
            submitView.setOnClickListener(null);
            submitView= null;
            imageClickView.setOnClickListener(null);
            imageClickView= null;
            this.target= null;
        }
    }
}
