/*
 * Binds the nine @BindView fields of ChooseCityActivity (the search box and its delete icon and
 * placeholder, the full city list with its letter bar and sticky layout, the panels, and the
 * search result list) by looking each one up through ButterKnife's Finder. bind returns an
 * InnerUnbinder that does the lookups in its constructor. unbind later nulls every field it set.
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

public class ChooseCityActivity$$ViewBinder<T extends ChooseCityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChooseCityActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required: a missing id or a view of another class makes binding fail, and
      // the error names the field given in the string.
      target.edtInputcityChoosecityActivity = finder.findRequiredViewAsType(source, R.id.edt_inputcity_choosecity_activity, "field 'edtInputcityChoosecityActivity'", EditText.class);
      target.imgDeleteChoosecityActivity = finder.findRequiredViewAsType(source, R.id.img_delete_choosecity_activity, "field 'imgDeleteChoosecityActivity'", ImageView.class);
      target.tvInputcityChoosecityActivity = finder.findRequiredViewAsType(source, R.id.tv_inputcity_choosecity_activity, "field 'tvInputcityChoosecityActivity'", TextView.class);
      target.recyclerViewChoosecityActivity = finder.findRequiredViewAsType(source, R.id.recyclerView_choosecity_activity, "field 'recyclerViewChoosecityActivity'", RecyclerView.class);
      target.letterListViewChoosecityActivity = finder.findRequiredViewAsType(source, R.id.letterListView_choosecity_activity, "field 'letterListViewChoosecityActivity'", MyLetterListView.class);
      // The same R.id.sticky_layout id is also bound by the car type screen, so both layouts must
      // contain a StickyHeaderLayout with that id.
      target.mStickyLayout = finder.findRequiredViewAsType(source, R.id.sticky_layout, "field 'mStickyLayout'", StickyHeaderLayout.class);
      target.hasdataLayout = finder.findRequiredViewAsType(source, R.id.hasdata_layout, "field 'hasdataLayout'", RelativeLayout.class);
      target.resultdataRecyclerView = finder.findRequiredViewAsType(source, R.id.resultdata_recyclerView, "field 'resultdataRecyclerView'", RecyclerView.class);
      target.resultdataLayout = finder.findRequiredViewAsType(source, R.id.resultdata_layout, "field 'resultdataLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Nulling target at the end means the Unbinder can be used only once; a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Each field assigned in the constructor is cleared here. A new @BindView field must be
      // added to both lists.
      target.edtInputcityChoosecityActivity = null;
      target.imgDeleteChoosecityActivity = null;
      target.tvInputcityChoosecityActivity = null;
      target.recyclerViewChoosecityActivity = null;
      target.letterListViewChoosecityActivity = null;
      target.mStickyLayout = null;
      target.hasdataLayout = null;
      target.resultdataRecyclerView = null;
      target.resultdataLayout = null;

      this.target = null;
    }
  }
}
