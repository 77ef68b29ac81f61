/*
 * Binds the five views of a product-selection row holder into its fields through Butter Knife's
 * Finder, and clears them again on unbind. bind hands the target to an InnerUnbinder. Its
 * constructor looks up each required view by id and type. Its unbind nulls the same fields and
 * then drops its own reference to the holder.
 */
package com.calvevia.main.home.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;

public class ProductSelectionResAdapter$ViewHolder$$ViewBinder<T extends ProductSelectionResAdapter.ViewHolder> implements
		ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ProductSelectionResAdapter.ViewHolder> implements
    		Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails with an error that quotes the given field name when the
            // id is missing or the view has another type, so each of these five ids must exist in
            // the row layout.
            target.layoutFindlistAdapter = finder.findRequiredViewAsType(source, R.id.layout_findlist_adapter, "field 'layoutFindlistAdapter'", RelativeLayout.class);
            target.titleFindlistAdapter = finder.findRequiredViewAsType(source, R.id.title_findlist_adapter, "field 'titleFindlistAdapter'", TextView.class);
            target.timeFindlistAdapter = finder.findRequiredViewAsType(source, R.id.time_findlist_adapter, "field 'timeFindlistAdapter'", TextView.class);
            target.personnumFindlistAdapter = finder.findRequiredViewAsType(source, R.id.personnum_findlist_adapter, "field 'personnumFindlistAdapter'", TextView.class);
            target.imgFindlistAdapter = finder.findRequiredViewAsType(source, R.id.img_findlist_adapter, "field 'imgFindlistAdapter'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call fails loudly instead of
            // passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.layoutFindlistAdapter = null;
            target.titleFindlistAdapter = null;
            target.timeFindlistAdapter = null;
            target.personnumFindlistAdapter = null;
            target.imgFindlistAdapter = null;

            // Dropping the holder reference lets it be collected, and it is what makes the check
            // above catch repeated calls.
            this.target = null;
        }
    }
}
