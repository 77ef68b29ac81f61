/*
 * Binds views from the ExamineTabActivity layout to the activity's fields and sends clicks on four
 * views to its single onViewClicked handler. All binding happens when the unbinder is built. The
 * unbinder keeps the click views so that unbind can remove their listeners and clear the fields.
 * unbind may be called only once.
 */
package com.calvevia.main.home.view.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;
import com.calvevia.main.home.custom.ExamineProgressView;

public class ExamineTabActivity$$ViewBinder<T extends ExamineTabActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The InnerUnbinder constructor does all the binding, so the returned object is already fully
    // bound.
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ExamineTabActivity> implements Unbinder {

    protected T target;

    /**
     * The click-only views are held here because the target has no field for them, and unbind
     * still needs them to remove their listeners.
     */
    private View examineBtnView;

    private View modifyPersonView;

    private View modifyVehicleView;

    private View titleBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup fails if the id is absent from source, so the layout must contain every
      // id bound here.
      target.modifyPersonTv = finder.findRequiredViewAsType(source, R.id.modify_person_tv, "field 'modifyPersonTv'", TextView.class);
      target.modifyVehicleTv = finder.findRequiredViewAsType(source, R.id.modify_vehicle_tv, "field 'modifyVehicleTv'", TextView.class);
      // examine_btn is both a field and a click target, so one lookup feeds both the cast and the
      // listener. The description string names both uses for the error message.
      View view = finder.findRequiredView(source, R.id.examine_btn, "field 'examineBtn' and method 'onViewClicked'");
      target.examineBtn = finder.castView(view, R.id.examine_btn, "field 'examineBtn'");
      examineBtnView = view;
      // A debouncing listener ignores further clicks that come in quick succession, so a fast
      // double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.examineProgressView = finder.findRequiredViewAsType(source, R.id.examineView, "field 'examineProgressView'", ExamineProgressView.class);
      // These three views are bound only for clicks; the activity tells them apart by view id
      // inside onViewClicked.
      view = finder.findRequiredView(source, R.id.modify_person_rl, "method 'onViewClicked'");
      modifyPersonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.modify_vehicle_rl, "method 'onViewClicked'");
      modifyVehicleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.title_left_back_real_tv, "method 'onViewClicked'");
      titleBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call throws instead of touching views
      // that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.modifyPersonTv = null;
      target.modifyVehicleTv = null;
      target.examineBtn = null;
      target.examineProgressView = null;

      // Listeners are removed before references are dropped, because each anonymous listener
      // captures target and would otherwise keep the activity reachable from its views.
      examineBtnView.setOnClickListener(null);
      examineBtnView = null;
      modifyPersonView.setOnClickListener(null);
      modifyPersonView = null;
      modifyVehicleView.setOnClickListener(null);
      modifyVehicleView = null;
      titleBackView.setOnClickListener(null);
      titleBackView = null;

      this.target = null;
    }
  }
}
