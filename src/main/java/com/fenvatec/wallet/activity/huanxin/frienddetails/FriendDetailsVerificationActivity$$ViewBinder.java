/*
 * Connects FriendDetailsVerificationActivity to its layout. bind looks up six required views by id
 * in the source, casts each one to its field's type and stores it on the target. It then routes
 * taps on the pass button to target.onClick(). unbind sets those six fields back to null and
 * leaves the click listener on the button. bind has to run after the content view is set, because
 * every lookup is required.
 */
package com.fenvatec.wallet.activity.huanxin.frienddetails;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class FriendDetailsVerificationActivity$$ViewBinder<T extends FriendDetailsVerificationActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the error that ButterKnife raises when the id is not
        // in the layout.
        view = finder.findRequiredView(source, R.id.tb_title, "field 'tbTitle'");
        target.tbTitle = finder.castView(view, R.id.tb_title, "field 'tbTitle'");
        view = finder.findRequiredView(source, R.id.sdv_head, "field 'sdvHead'");
        target.sdvHead = finder.castView(view, R.id.sdv_head, "field 'sdvHead'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
        target.ivSex = finder.castView(view, R.id.iv_sex, "field 'ivSex'");
        view = finder.findRequiredView(source, R.id.tv_message_waiting_title, "field 'tvMessageWaitingTitle'");
        target.tvMessageWaitingTitle = finder.castView(view, R.id.tv_message_waiting_title, "field 'tvMessageWaitingTitle'");
        view = finder.findRequiredView(source, R.id.tv_message_waiting, "field 'tvMessageWaiting'");
        target.tvMessageWaiting = finder.castView(view, R.id.tv_message_waiting, "field 'tvMessageWaiting'");
        // The pass button has no field; it is looked up only so the debounced click listener can
        // be attached to it.
        view = finder.findRequiredView(source, R.id.btn_pass, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override public void unbind(T target) {
        target.tbTitle = null;
        target.sdvHead = null;
        target.tvName = null;
        target.ivSex = null;
        target.tvMessageWaitingTitle = null;
        target.tvMessageWaiting = null;
    }
}
