/*
 * Shows the chat client's stored conversations as a list and keeps the bottom bar's unread badge
 * in step with them. onCreateView inflates and binds the layout, then initViews installs the
 * RecyclerView, its adapter and the row tap handler. refresh rebuilds the whole list and the badge
 * count each time the fragment resumes or becomes visible again. Tapping a row opens ChatActivity
 * with the conversation id, adding chatType 2 for groups. The invitation flag is read from
 * SpHelper on every refresh and shown as the red mark.
 */
package com.fenvatec.wallet.activity.huanxin.conversation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.MainActivity;
import com.fenvatec.wallet.activity.huanxin.contact.ChatContactActivity;
import com.fenvatec.wallet.activity.huanxin.conversation.ui.ChatActivity;
import com.fenvatec.wallet.base.BaseAppFragment;
import com.fenvatec.wallet.event.IndexEvent;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.DividerItemDecoration;
import com.wallet.utils.SpHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 消息
 * <p>
 * The messages tab of MainActivity: the chat conversations, newest first, each with its last
 * message and unread count, and the entry to the contacts, marked while a friend invitation waits.
 */
public class ConversationFragment extends BaseAppFragment {
    View rootView;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.redPoint)
    ImageView redPoint;
    /**
     * Holds the rows currently shown; refresh replaces its data and the tap handler reads rows
     * back from it by position.
     */
    private ConversationAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_conversation, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
        recyclerView.setAdapter(adapter = new ConversationAdapter());
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position indexes the adapter's current data, so a tap maps to the list as
                // refresh last set it.
                EMConversation conversation = adapter.getData().get(position);
                Intent intent = new Intent(mActivity, ChatActivity.class);
                if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                    // Only group chats get this extra; ChatActivity reads 1, a single chat, when
                    // it is absent.
                    intent.putExtra("chatType", 2);
                }
                intent.putExtra("userId", conversation.conversationId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up messages that arrived while another screen was in
        // front.
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not run onResume, so becoming visible must reload the
        // list as well.
        if (!hidden) {
            refresh();
        }
    }

    /**
     * Reloads the conversations and hands the unread total to the bottom bar, counted as
     * MainActivity counts it (a waiting invitation adds one).
     */
    public void refresh() {
        List<EMConversation> conversations = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Conversations without a last message are left out, which also keeps the comparator
            // below from dereferencing a null message.
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation c1, EMConversation c2) {
                long t1 = c1.getLastMessage().getMsgTime();
                long t2 = c2.getLastMessage().getMsgTime();
                // Sorts by last message time, newest first: with t1 = 200 and t2 = 100 the result
                // is -1, so c1 comes first; equal times return 0 and keep their order, as
                // Collections.sort is stable.
                return t1 == t2 ? 0 : (t1 > t2 ? -1 : 1);
            }
        });
        adapter.setNewData(conversations);
        // The key must match the one the invitation flag is stored under elsewhere, or the default
        // false is read and the mark stays hidden.
        boolean hasNewInvite = SpHelper.getPrivateBoolean("has_new _invited", false);
        setHasNewInvite(hasNewInvite);
        // The cast requires the fragment to be hosted by MainActivity; under any other activity it
        // throws ClassCastException.
        int unread = ((MainActivity) getActivity()).getUnreadMessageCount2();
        // Example: 3 unread messages and a waiting invitation post IndexEvent(4); without the
        // invitation the event carries 3.
        EventBus.getDefault().post(new IndexEvent(hasNewInvite ? unread + 1 : unread));
    }

    public void setHasNewInvite(boolean hasNewInvite) {
        redPoint.setVisibility(hasNewInvite ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.rl_contacts)
    public void openContacts() {
        startActivity(new Intent(mActivity, ChatContactActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, recyclerView and redPoint are null, so refresh must not run again until
        // the view is recreated.
        ButterKnife.unbind(this);
    }

    /**
     * Draws one EMConversation per row from R.layout.item_conversation.
     */
    private class ConversationAdapter extends BaseQuickAdapter<EMConversation, BaseViewHolder> {

        private ConversationAdapter() {
            super(R.layout.item_conversation);
        }

        @Override
        protected void convert(BaseViewHolder helper, EMConversation item) {
            SimpleDraweeView icon = helper.getView(R.id.icon);
            if (item.getType() == EMConversation.EMConversationType.GroupChat) {
                EMGroup group = EMClient.getInstance().groupManager().getGroup(item.conversationId());
                // A group the local group manager does not know falls back to its raw conversation
                // id as the name.
                helper.setText(R.id.name, group != null ? group.getGroupName() : item.conversationId());
                // Group rows get no avatar; clearing the URI also stops a recycled row from
                // keeping a user's avatar.
                icon.setImageURI((Uri) null);
            } else {
                helper.setText(R.id.name, item.conversationId());
                CommonUtils.loadAvatar(icon, item.conversationId(), MyApplication.getStartTime());
            }
            helper.setText(R.id.message, ChatActivity.getMessageDigest(item.getLastMessage(), mContext));
            int unread = item.getUnreadMsgCount();
            helper.setText(R.id.unread_msg_number, String.valueOf(unread));
            // INVISIBLE rather than GONE keeps each row's layout the same whether or not it has
            // unread messages.
            helper.getView(R.id.unread_msg_number).setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
