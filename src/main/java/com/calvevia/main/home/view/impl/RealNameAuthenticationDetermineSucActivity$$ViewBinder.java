/*
 * Butter Knife binder for the success screen; it binds only the button field, with no click
 * listeners. unbind clears the field and throws if called twice.
 */
package com.calvevia.main.home.view.impl;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;

public class RealNameAuthenticationDetermineSucActivity$$ViewBinder<T extends RealNameAuthenticationDetermineSucActivity>
  implements ViewBinder<T>
{
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RealNameAuthenticationDetermineSucActivity>
    implements Unbinder
  {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source)
    {
      this.target = target;
      // Fails when the view is missing or is not a Button.
      target.realNameDeteBtn = finder.findRequiredViewAsType(source, R.id.real_name_dete_btn, "field 'realNameDeteBtn'", Button.class);
    }

    public void unbind()
    {
      T target = this.target;
      if (target == null)
        throw new IllegalStateException("Bindings already cleared.");
      target.realNameDeteBtn = null;
      this.target = null;
    }
  }
}
