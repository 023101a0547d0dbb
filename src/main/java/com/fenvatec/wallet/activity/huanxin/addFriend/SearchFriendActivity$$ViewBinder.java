/*
 * Wires SearchFriendActivity to its layout for ButterKnife. bind looks up the search box and
 * stores it in searchEdit, then sends clicks on the cancel and back buttons to cancelEdit and back
 * through debouncing listeners. unbind only clears searchEdit and leaves the listeners attached.
 */
package com.fenvatec.wallet.activity.huanxin.addFriend;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class SearchFriendActivity$$ViewBinder<T extends SearchFriendActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is missing, so the activity's layout must contain
        // search_edit, btnCancel and btnBack before ButterKnife.bind runs.
        target.searchEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'"), R.id.search_edit, "field 'searchEdit'");
        View view = (View) finder.findRequiredView(source, R.id.btnCancel, "method 'cancelEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.cancelEdit();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnBack, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.searchEdit = null;
    }
}
