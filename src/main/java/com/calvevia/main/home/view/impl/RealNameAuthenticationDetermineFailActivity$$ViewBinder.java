/*
 * Butter Knife view binder for the failure screen: it finds the retry button and the back icon,
 * stores them in the activity's fields and sends clicks on both to getOnClick through debouncing
 * listeners. unbind reverses this by clearing the fields and listeners, and a second unbind
 * throws.
 */
package com.calvevia.main.home.view.impl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;

public class RealNameAuthenticationDetermineFailActivity$$ViewBinder<T extends RealNameAuthenticationDetermineFailActivity>
  implements ViewBinder<T>
{
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RealNameAuthenticationDetermineFailActivity>
    implements Unbinder
  {
    private View realNameDeteBtnView;
    private View titleBackView;
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source)
    {
      this.target = target;
      // findRequiredView fails with this description when the layout lacks the view.
      View view = finder.findRequiredView(source, R.id.real_name_dete_btn, "field 'realNameDeteBtn' and method 'getOnClick'");
      target.realNameDeteBtn = finder.castView(view, R.id.real_name_dete_btn, "field 'realNameDeteBtn'");
      this.realNameDeteBtnView = view;
      // The debouncing listener ignores a click that follows another too closely, so one tap
      // cannot open the next screen twice.
      view.setOnClickListener(new DebouncingOnClickListener()
      {
        public void doClick(View v)
        {
          target.getOnClick(v);
        }
      });
      View titleView = finder.findRequiredView(source, R.id.title_left_back_real_tv, "field 'titleLeftBackReal' and method 'getOnClick'");
      target.titleLeftBackReal = finder.castView(titleView, R.id.title_left_back_real_tv, "field 'titleLeftBackReal'");
      this.titleBackView = titleView;
      titleView.setOnClickListener(new DebouncingOnClickListener()
      {
        public void doClick(View v)
        {
          target.getOnClick(v);
        }
      });
    }

    public void unbind()
    {
      T target = this.target;
      // The target is cleared at the end, so calling unbind again is rejected.
      if (target == null)
        throw new IllegalStateException("Bindings already cleared.");
      target.realNameDeteBtn = null;
      target.titleLeftBackReal = null;
      this.realNameDeteBtnView.setOnClickListener(null);
      this.realNameDeteBtnView = null;
      this.titleBackView.setOnClickListener(null);
      this.titleBackView = null;
      this.target = null;
    }
  }
}
