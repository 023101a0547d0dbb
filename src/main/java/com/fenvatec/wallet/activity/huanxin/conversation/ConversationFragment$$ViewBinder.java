/*
 * Connects ConversationFragment to its inflated layout. bind looks up each required view by id and
 * stores the conversation list and the red mark in the fragment's fields. It also gives the
 * contacts row a debounced click listener that calls openContacts. unbind clears the two fields
 * again.
 */
package com.fenvatec.wallet.activity.huanxin.conversation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

/**
 * Binds the conversation list and the invitation mark, and wires the contacts row to openContacts.
 */
public class ConversationFragment$$ViewBinder<T extends ConversationFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.redPoint, "field 'redPoint'");
        target.redPoint = finder.castView(view, R.id.redPoint, "field 'redPoint'");
        view = finder.findRequiredView(source, R.id.rl_contacts, "method 'openContacts'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openContacts();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped here, so the fragment no longer holds the
        // destroyed views; the row's listener stays on the view itself.
        target.recyclerView = null;
        target.redPoint = null;
    }
}
