/*
 * Connects ChatSettingActivity's title bar field and the clear-history row's click to the layout.
 * bind finds each view by id, fails with the quoted description when one is missing, sets
 * titleBar, and routes debounced clicks to onViewClicked. unbind clears titleBar.
 */
package com.fenvatec.wallet.activity.huanxin.conversation.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class ChatSettingActivity$$ViewBinder<T extends ChatSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.clear_history, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v) {
                target.onViewClicked();
            }
        });
    }

    @Override public void unbind(T target) {
        target.titleBar = null;
    }
}
