package com.calvevia.main.home.view.impl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;

/**
 * Binds the button and back icon of the failure page and sends their clicks to getOnClick.
 */
public class RealNameAuthenticationDetermineFailActivity$$ViewBinder<T extends RealNameAuthenticationDetermineFailActivity>
  implements ViewBinder<T>
{
  public Unbinder bind(Finder paramFinder, T paramT, Object paramObject)
  {
    return new InnerUnbinder<>(paramT, paramFinder, paramObject);
  }

  protected static class InnerUnbinder<T extends RealNameAuthenticationDetermineFailActivity>
    implements Unbinder
  {
    private View realNameDeteBtnView;
    private View titleBackView;
    protected T target;

    /**
     * findRequiredView throws if either view id is missing from the layout.
     */
    protected InnerUnbinder(final T paramT, Finder paramFinder, Object paramObject)
    {
      this.target = paramT;
      View localView = paramFinder.findRequiredView(paramObject, R.id.real_name_dete_btn, "field 'realNameDeteBtn' and method 'getOnClick'");
      paramT.realNameDeteBtn = paramFinder.castView(localView, R.id.real_name_dete_btn, "field 'realNameDeteBtn'");
      this.realNameDeteBtnView = localView;
      // Debounced listener, so a rapid second click is not passed to getOnClick twice.
      localView.setOnClickListener(new DebouncingOnClickListener()
      {
        public void doClick(View paramView)
        {
          paramT.getOnClick(paramView);
        }
      });
      View titleView = paramFinder.findRequiredView(paramObject, R.id.title_left_back_real_tv, "field 'titleLeftBackReal' and method 'getOnClick'");
      paramT.titleLeftBackReal = paramFinder.castView(titleView, R.id.title_left_back_real_tv, "field 'titleLeftBackReal'");
      this.titleBackView = titleView;
      titleView.setOnClickListener(new DebouncingOnClickListener()
      {
        public void doClick(View paramView)
        {
          paramT.getOnClick(paramView);
        }
      });
    }

    /**
     * Calling this a second time throws, because target is nulled at the end.
     */
    public void unbind()
    {
      RealNameAuthenticationDetermineFailActivity localRealNameAuthenticationDetermineFailActivity = this.target;
      if (localRealNameAuthenticationDetermineFailActivity == null)
        throw new IllegalStateException("Bindings already cleared.");
      localRealNameAuthenticationDetermineFailActivity.realNameDeteBtn = null;
      localRealNameAuthenticationDetermineFailActivity.titleLeftBackReal = null;
      // Listeners are cleared so the views stop referencing the activity.
      this.realNameDeteBtnView.setOnClickListener(null);
      this.realNameDeteBtnView = null;
      this.titleBackView.setOnClickListener(null);
      this.titleBackView = null;
      this.target = null;
    }
  }
}
