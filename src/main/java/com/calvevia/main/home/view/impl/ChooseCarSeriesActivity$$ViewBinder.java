/*
 * Binds the two views of ChooseCarSeriesActivity for Butter Knife. bind creates an InnerUnbinder
 * whose constructor finds the series RecyclerView and the sticky header layout by id in source and
 * writes them into the activity's fields. unbind clears those fields and then the target, so it
 * can be called only once. Both lookups are required and throw if the layout lacks either id.
 */
package com.calvevia.main.home.view.impl;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;
import com.calvevia.lib_car_calculator.widget.StickyHeaderLayout;

public class ChooseCarSeriesActivity$$ViewBinder<T extends ChooseCarSeriesActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ChooseCarSeriesActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {

            this.target = target;

            target.recyclerViewChooseCarseriesActivity = finder.findRequiredViewAsType(source, R.id.recyclerView_choose_carseries_activity, "field 'recyclerViewChooseCarseriesActivity'", RecyclerView.class);
            target.stickyLayout = finder.findRequiredViewAsType(source, R.id.sticky_layout, "field 'stickyLayout'", StickyHeaderLayout.class);
        }

        @Override
        public void unbind() {
            // The null check makes a repeated unbind throw rather than do nothing, because target
            // is cleared at the end of the first call.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.recyclerViewChooseCarseriesActivity = null;
            target.stickyLayout = null;

            this.target = null;
        }
    }
}
