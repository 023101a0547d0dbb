/*
 * Wires ChatRoomDetailsActivity's views and click handlers to the inflated layout. bind looks up
 * each view by id with findRequiredView, which fails with the quoted description when the id is
 * absent. It casts the view into the matching field and attaches debouncing click listeners that
 * forward to the activity's onClick or updateName. unbind clears the same view fields so the
 * activity stops holding the views.
 */
package com.fenvatec.wallet.activity.huanxin.conversation.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class ChatRoomDetailsActivity$$ViewBinder<T extends ChatRoomDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The single view variable is reused for each id in turn, so every listener is attached before
     * the next lookup overwrites it. The final target parameter lets the anonymous listeners call
     * back into the activity.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mtitlebar'");
        target.mtitlebar = finder.castView(view, R.id.title_bar, "field 'mtitlebar'");
        view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.tv_chat_group_name, "field 'tvChatGroupName'");
        target.tvChatGroupName = finder.castView(view, R.id.tv_chat_group_name, "field 'tvChatGroupName'");
        view = finder.findRequiredView(source, R.id.tb_message_disturb, "field 'tbMessageDisturb'");
        target.tbMessageDisturb = finder.castView(view, R.id.tb_message_disturb, "field 'tbMessageDisturb'");
        view = finder.findRequiredView(source, R.id.tv_my_card, "field 'tvMyCard'");
        target.tvMyCard = finder.castView(view, R.id.tv_my_card, "field 'tvMyCard'");
        view = finder.findRequiredView(source, R.id.iv_my_card, "field 'ivMyCard'");
        target.ivMyCard = finder.castView(view, R.id.iv_my_card, "field 'ivMyCard'");
        view = finder.findRequiredView(source, R.id.tv_more_group_members, "field 'tvMoreGroupMembers' and method 'onClick'");
        target.tvMoreGroupMembers = finder.castView(view, R.id.tv_more_group_members, "field 'tvMoreGroupMembers'");
        // DebouncingOnClickListener drops taps that arrive in quick succession after the first, so
        // a double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_login_out, "field 'btLoginOut' and method 'onClick'");
        target.btLoginOut = finder.castView(view, R.id.bt_login_out, "field 'btLoginOut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v) {
                target.onClick(v);
            }
        });
        // The group name row gets only a click listener and no field, because the activity keeps
        // no reference to it.
        view = finder.findRequiredView(source, R.id.group_name_layout, "method 'updateName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v) {
                target.updateName(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_empty_chat_log, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls exactly the eight fields set in bind; the click listeners are left on the views.
     */
    @Override public void unbind(T target) {
        target.mtitlebar = null;
        target.rvList = null;
        target.tvChatGroupName = null;
        target.tbMessageDisturb = null;
        target.tvMyCard = null;
        target.ivMyCard = null;
        target.tvMoreGroupMembers = null;
        target.btLoginOut = null;
    }
}
