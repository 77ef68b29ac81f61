/*
 * Binds the real-name screen's views for ButterKnife. The submit button and the back icon are
 * looked up, cast and stored on the activity. Each gets a debouncing listener that forwards to the
 * activity's single onViewClicked handler, which tells the two apart by view id. The progress view
 * is bound as a field only. unbind undoes this and may run once after bind.
 */
package com.calvevia.main.home.view.impl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;
import com.calvevia.main.home.custom.ExamineProgressView;

public class RealNameAuthenticationRLActivity$$ViewBinder<T extends RealNameAuthenticationRLActivity> implements ViewBinder<T>{

    @Override
    public Unbinder bind(Finder finder, T target, Object source){
        // All lookups happen in the InnerUnbinder constructor, so a missing required view fails
        // here, at bind time, rather than at first use.
        return new InnerUnbinder<T>(target,finder,source);
    }

    protected static class InnerUnbinder<T extends RealNameAuthenticationRLActivity> implements Unbinder{

        protected T target;

        /**
         * The clickable views are kept here only so unbind can detach their listeners after the
         * activity's fields are cleared.
         */
        private android.view.View realNameBtnView;

        private android.view.View backView;

        protected InnerUnbinder(T target,Finder finder,Object source) {
            this.target= target;
            realNameBtnView= finder.findRequiredView(source,R.id.real_name_tj_btns,"field 'realNameTtjBtn' and method 'onViewClicked'");
            target.realNameTtjBtn= finder.castView(realNameBtnView,R.id.real_name_tj_btns,"field 'realNameTtjBtn'");
            realNameBtnView.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View view){
                    target.onViewClicked(view);
                }
            });
            backView= finder.findRequiredView(source,R.id.title_left_back_real_tv,"field 'titleLeftBackReal' and method 'onViewClicked'");
            target.titleLeftBackReal= finder.castView(backView,R.id.title_left_back_real_tv,"field 'titleLeftBackReal'");
            backView.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View view){
                    target.onViewClicked(view);
                }
            });
            target.examineProgressView= finder.findRequiredViewAsType(source,R.id.examineView,"field 'examineProgressView'",ExamineProgressView.class);
        }

        @Override
        public void unbind(){
            T target= this.target;
            // target doubles as the bound flag, so a second unbind finds it null and throws.
            if(target == null)
                throw new IllegalStateException("Bindings already cleared.");
            target.realNameTtjBtn= null;
            target.titleLeftBackReal= null;
            target.examineProgressView= null;
            realNameBtnView.setOnClickListener(null);
            realNameBtnView= null;
            backView.setOnClickListener(null);
            backView= null;
            this.target= null;
        }
    }
}
