/*
 * Fills in the five row views of a FindRLoadListAdapter.ViewHolder and later clears them. bind
 * creates an InnerUnbinder whose constructor looks up each view by id through the Finder, checking
 * its expected type. unbind then nulls those fields once and refuses a second call.
 */
package com.calvevia.main.find.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;

public class FindRLoadListAdapter$ViewHolder$$ViewBinder<T extends FindRLoadListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FindRLoadListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent or the view has a different type. The
      // quoted field name only describes the field in that failure.
      target.layoutFindlistAdapter = finder.findRequiredViewAsType(source, R.id.layout_findlist_adapter, "field 'layoutFindlistAdapter'", RelativeLayout.class);
      target.titleFindlistAdapter = finder.findRequiredViewAsType(source, R.id.title_findlist_adapter, "field 'titleFindlistAdapter'", TextView.class);
      target.timeFindlistAdapter = finder.findRequiredViewAsType(source, R.id.time_findlist_adapter, "field 'timeFindlistAdapter'", TextView.class);
      target.personnumFindlistAdapter = finder.findRequiredViewAsType(source, R.id.personnum_findlist_adapter, "field 'personnumFindlistAdapter'", TextView.class);
      target.imgFindlistAdapter = finder.findRequiredViewAsType(source, R.id.img_findlist_adapter, "field 'imgFindlistAdapter'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so a second unbind reaches this throw instead
      // of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the holder's fields drops its references to the row views once unbinding is done.
      target.layoutFindlistAdapter = null;
      target.titleFindlistAdapter = null;
      target.timeFindlistAdapter = null;
      target.personnumFindlistAdapter = null;
      target.imgFindlistAdapter = null;

      this.target = null;
    }
  }
}
