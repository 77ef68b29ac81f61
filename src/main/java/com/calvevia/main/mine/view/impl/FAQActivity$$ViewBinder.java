/*
 * Assigns FAQActivity's expandable list and its has-data and no-data layouts from the given source
 * when bound, and nulls them again on unbind. Every lookup is required, so a missing view fails at
 * bind time. Calling unbind twice throws.
 */
package com.calvevia.main.mine.view.impl;

import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;

public class FAQActivity$$ViewBinder<T extends FAQActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FAQActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The text argument names the field in the error raised when the view is absent or of
      // another type.
      target.nestedExpandaleFaq = finder.findRequiredViewAsType(source, R.id.nestedExpandale_faq, "field 'nestedExpandaleFaq'", ExpandableListView.class);
      target.layout_hasdata = finder.findRequiredViewAsType(source, R.id.layout_hasdata, "field 'layout_hasdata'", LinearLayout.class);
      target.layout_nodata = finder.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layout_nodata'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.nestedExpandaleFaq = null;
      target.layout_hasdata = null;
      target.layout_nodata = null;

      this.target = null;
    }
  }
}
