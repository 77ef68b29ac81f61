/*
 * Binds the one content text view of an update-content row holder and clears it on unbind. bind
 * creates an InnerUnbinder that looks up the required view by id. Its unbind nulls the field and
 * then its own target.
 */
package com.calvevia.main.home.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;

public class UpdateContentListAdapter$ViewHolder$$ViewBinder<T extends UpdateContentListAdapter.ViewHolder> implements
		ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends UpdateContentListAdapter.ViewHolder> implements
    		Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.content_update = finder.findRequiredViewAsType(source, R.id.content_update, "field 'content_update'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target was nulled by the first unbind, so any later call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.content_update = null;

            this.target = null;
        }
    }
}
