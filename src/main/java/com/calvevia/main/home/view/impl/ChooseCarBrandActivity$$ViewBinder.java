/*
 * Binds the views of ChooseCarBrandActivity for Butter Knife. bind creates an InnerUnbinder, and
 * its constructor looks up each view by id in source and stores it straight into the activity's
 * package-private fields. The returned Unbinder holds the target until unbind, which clears those
 * same fields and then drops the target. Each lookup is required, so the activity's layout must
 * contain every id used here.
 */
package com.calvevia.main.home.view.impl;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;
import com.calvevia.widget.MyLetterListView;
import com.calvevia.lib_car_calculator.widget.StickyHeaderLayout;

public class ChooseCarBrandActivity$$ViewBinder<T extends ChooseCarBrandActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound activity so that unbind can later clear the exact fields the constructor
     * filled; target becomes null after the first unbind.
     */
    protected static class InnerUnbinder<T extends ChooseCarBrandActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {

            this.target = target;

            // findRequiredViewAsType throws if the id is missing from source or the view is not of
            // the given class, and the quoted field name is used in that error message.
            target.edtChooseCarbrandActivity = finder.findRequiredViewAsType(source, R.id.edt_choose_carbrand_activity, "field 'edtChooseCarbrandActivity'", EditText.class);
            target.imgDeleteChooseCarbrandActivity = finder.findRequiredViewAsType(source, R.id.img_delete_choose_carbrand_activity, "field 'imgDeleteChooseCarbrandActivity'", ImageView.class);
            target.tvTipsChooseCarbrandActivity = finder.findRequiredViewAsType(source, R.id.tv_tips_choose_carbrand_activity, "field 'tvTipsChooseCarbrandActivity'", TextView.class);
            target.recyclerViewChooseCarbrandActivity = finder.findRequiredViewAsType(source, R.id.recyclerView_choose_carbrand_activity, "field 'recyclerViewChooseCarbrandActivity'", RecyclerView.class);
            target.stickyLayout = finder.findRequiredViewAsType(source, R.id.sticky_layout, "field 'stickyLayout'", StickyHeaderLayout.class);
            target.letterListViewChooseCarbrandActivity = finder.findRequiredViewAsType(source, R.id.letterListView_choose_carbrand_activity, "field 'letterListViewChooseCarbrandActivity'", MyLetterListView.class);
            target.hasdataLayout = finder.findRequiredViewAsType(source, R.id.hasdata_layout, "field 'hasdataLayout'", RelativeLayout.class);
            target.resultdataLayout = finder.findRequiredViewAsType(source, R.id.resultdata_layout, "field 'resultdataLayout'", LinearLayout.class);
            target.resultdataRecyclerView = finder.findRequiredViewAsType(source, R.id.resultdata_recyclerView, "field 'resultdataRecyclerView'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call fails fast instead of silently doing nothing, because target is
            // nulled at the end of the first call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.edtChooseCarbrandActivity = null;
            target.imgDeleteChooseCarbrandActivity = null;
            target.tvTipsChooseCarbrandActivity = null;
            target.recyclerViewChooseCarbrandActivity = null;
            target.stickyLayout = null;
            target.letterListViewChooseCarbrandActivity = null;
            target.hasdataLayout = null;
            target.resultdataLayout = null;
            target.resultdataRecyclerView = null;

            // Dropping the reference is what makes any later unbind throw, and it lets the
            // activity be collected.
            this.target = null;
        }
    }
}
