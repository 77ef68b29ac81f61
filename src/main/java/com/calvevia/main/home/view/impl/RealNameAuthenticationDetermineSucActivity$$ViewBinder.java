package com.calvevia.main.home.view.impl;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;

/**
 * Binds only the countdown button of the success page. It has no click handling.
 */
public class RealNameAuthenticationDetermineSucActivity$$ViewBinder<T extends RealNameAuthenticationDetermineSucActivity>
  implements ViewBinder<T>
{
  public Unbinder bind(Finder paramFinder, T paramT, Object paramObject)
  {
    return new InnerUnbinder<>(paramT, paramFinder, paramObject);
  }

  protected static class InnerUnbinder<T extends RealNameAuthenticationDetermineSucActivity>
    implements Unbinder
  {
    protected T target;

    protected InnerUnbinder(T paramT, Finder paramFinder, Object paramObject)
    {
      this.target = paramT;
      // Throws if the layout has no Button with this id.
      paramT.realNameDeteBtn = paramFinder.findRequiredViewAsType(paramObject, R.id.real_name_dete_btn, "field 'realNameDeteBtn'", Button.class);
    }

    /**
     * Calling this a second time throws, because target is nulled.
     */
    public void unbind()
    {
      RealNameAuthenticationDetermineSucActivity localRealNameAuthenticationDetermineSucActivity = this.target;
      if (localRealNameAuthenticationDetermineSucActivity == null)
        throw new IllegalStateException("Bindings already cleared.");
      localRealNameAuthenticationDetermineSucActivity.realNameDeteBtn = null;
      this.target = null;
    }
  }
}
