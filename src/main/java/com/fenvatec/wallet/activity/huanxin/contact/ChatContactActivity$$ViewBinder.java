/*
 * Binds the contact screen's title bar, search box, cancel and add buttons, list, side bar and
 * letter popup into ChatContactActivity's fields. It also routes clicks on cancel, add, back and
 * search to the matching activity methods. Each lookup uses findRequiredView, so a missing id
 * makes bind fail rather than leave a null field. unbind clears the seven view fields and leaves
 * the click listeners on the views.
 */
package com.fenvatec.wallet.activity.huanxin.contact;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.SideBar;

public class ChatContactActivity$$ViewBinder<T extends ChatContactActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.titleBarLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'"), R.id.title_bar_layout, "field 'titleBarLayout'"));
    target.searchEdit = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'"), R.id.search_edit, "field 'searchEdit'"));
    // One lookup serves both the btnCancel field and its click handler, as the description string
    // says; the same local variable is then reused for btnAdd.
    View view = (View)finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'cancelEdit'");
    target.btnCancel = ((ImageView)finder.castView(view, R.id.btnCancel, "field 'btnCancel'"));
    // A DebouncingOnClickListener ignores further clicks on any bound view until the main thread
    // has handled the current one, so a quick double tap calls cancelEdit only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.cancelEdit();
      }
    });
    view = (View)finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'add'");
    target.btnAdd = ((ImageView)finder.castView(view, R.id.btnAdd, "field 'btnAdd'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.add();
      }
    });
    target.recyclerView = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'"));
    target.sideBar = ((SideBar)finder.castView((View)finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'"), R.id.side_bar, "field 'sideBar'"));
    target.sideBarDialog = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.side_bar_dialog, "field 'sideBarDialog'"), R.id.side_bar_dialog, "field 'sideBarDialog'"));
    ((View)finder.findRequiredView(source, R.id.btnBack, "method 'back'")).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.back();
      }
    });
    ((View)finder.findRequiredView(source, R.id.btnSearch, "method 'search'")).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.search();
      }
    });
  }
  
  public void unbind(T target)
  {
    target.titleBarLayout = null;
    target.searchEdit = null;
    target.btnCancel = null;
    target.btnAdd = null;
    target.recyclerView = null;
    target.sideBar = null;
    target.sideBarDialog = null;
  }
}
