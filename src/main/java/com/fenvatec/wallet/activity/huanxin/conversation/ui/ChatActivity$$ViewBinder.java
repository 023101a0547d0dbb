/*
 * Connects ChatActivity to its layout. bind fetches each required view by id, throwing if the
 * layout lacks one, and stores the title bar, the message list and the text field in the
 * activity's fields. The send and video buttons get debounced listeners that call sendText and
 * selectVideo, so quick repeated taps lead to one call. unbind nulls the three fields only.
 */
package com.fenvatec.wallet.activity.huanxin.conversation.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

/**
 * Binds the title bar, the message list and the text box, and wires the send and video buttons.
 */
public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.et_message, "field 'etMessage'");
        target.etMessage = finder.castView(view, R.id.et_message, "field 'etMessage'");
        // The description names the handler method, so a missing send button is reported against
        // sendText rather than a field.
        view = finder.findRequiredView(source, R.id.btn_send, "method 'sendText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendText();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_video, "method 'selectVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectVideo();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.recyclerView = null;
        target.etMessage = null;
    }
}
