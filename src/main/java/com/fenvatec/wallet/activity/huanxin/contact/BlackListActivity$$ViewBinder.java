/*
 * Binds the view with id titleBar into a BlackListActivity's titleBar field through ButterKnife's
 * Finder, which looks it up as a required view and casts it, and unbind sets that field back to
 * null.
 */
package com.fenvatec.wallet.activity.huanxin.contact;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.TitleBar;

public class BlackListActivity$$ViewBinder<T extends BlackListActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.titleBar = ((TitleBar)finder.castView((View)finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'"));
  }
  
  public void unbind(T target)
  {
    target.titleBar = null;
  }
}
