/*
 * Binds the friend request screen's views. bind finds the greeting field and the title bar by id,
 * casts them into the activity's fields, and fails if either id is missing from the layout. unbind
 * sets both fields back to null. No click listeners are attached here.
 */
package com.fenvatec.wallet.activity.huanxin.addFriend;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.TitleBar;

public class FriendVerifyActivity$$ViewBinder<T extends FriendVerifyActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sayHi_edit, "field 'sayHiEdit'");
        target.sayHiEdit = finder.castView(view, R.id.sayHi_edit, "field 'sayHiEdit'");
        view = finder.findRequiredView(source, R.id.tabBar, "field 'tabBar'");
        target.tabBar = finder.castView(view, R.id.tabBar, "field 'tabBar'");
    }

    @Override public void unbind(T target) {
        target.sayHiEdit = null;
        target.tabBar = null;
    }
}
