/*
 * Shows and sends the messages of one chat-client conversation. onCreate binds the views and
 * installs the adapter before initChat reads the "userId" and "chatType" extras, sets the title
 * bar and loads the messages. onNewIntent and every return from the settings screens run initChat
 * again. Each send goes through sendMessage, which marks group messages as such, hands them to the
 * client and reloads the whole list. The video picker's result arrives in onActivityResult as a
 * file path and a duration, and getMessageDigest is shared with the conversation list to turn a
 * message into display text.
 */
package com.fenvatec.wallet.activity.huanxin.conversation.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.other.ImageViewsActivity;
import com.fenvatec.wallet.base.BaseActivity;
import com.wallet.utils.CommonUtils;
import com.fenvatec.wallet.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.utils.HXQiNiuConstant;
import com.hyphenate.util.DateUtils;

import java.util.ArrayList;

/**
 * 聊天界面
 * <p>
 * The chat with one user ("userId") or, with "chatType" 2, with a group ("userId" is the group id).
 * Opening it marks the conversation read.
 */
public class ChatActivity extends BaseActivity {
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.et_message)
    EditText etMessage;

    /**
     * The "chatType" value that marks a group chat; any other value, 1 by default, is handled as a
     * single chat.
     */
    private static final int CHATTYPE_GROUP = 2;
    /**
     * Distinct request codes keep the settings result and the video result apart in
     * onActivityResult.
     */
    private static final int REQUEST_SETTING = 1;
    private static final int REQUEST_VIDEO = 2;

    /**
     * Conversation id: a user name in a single chat, the group id in a group chat.
     */
    private String toChatUsername;
    private int chatType;
    private MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        titleBar.setOnTitleBarClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before initChat runs, since loadMessages fills it.
        recyclerView.setAdapter(adapter = new MessageAdapter());
        initItemClick();
        initChat(getIntent());
    }

    /**
     * CommonUtils.startChat starts this screen SINGLE_TOP: another user's chat arrives here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent current, which onActivityResult relies on when it
        // reloads after the settings screen.
        setIntent(intent);
        initChat(intent);
    }

    private void initChat(Intent intent) {
        toChatUsername = intent.getStringExtra("userId");
        chatType = intent.getIntExtra("chatType", 1);
        if (chatType == CHATTYPE_GROUP) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            titleBar.setTitleText(group != null ? group.getGroupName() : toChatUsername);
            titleBar.setRightBtnText(getString(R.string.chat_group_set));
        } else {
            titleBar.setTitleText(toChatUsername);
            titleBar.setRightBtnText(getString(R.string.title_chat_settings));
        }
        loadMessages();
    }

    private void loadMessages() {
        // getConversation can return null when there is no stored history; the list is then
        // emptied instead of keeping an earlier partner's messages.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation == null) {
            adapter.setNewData(new ArrayList<EMMessage>());
            return;
        }
        // Runs on every reload, including after each send, so opening or sending in the chat
        // clears its unread count in the conversation list.
        conversation.markAllMessagesAsRead();
        adapter.setNewData(conversation.getAllMessages());
        // Jumps to the last item, which is the newest message.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        if (chatType == CHATTYPE_GROUP) {
            startActivityForResult(new Intent(this, ChatRoomDetailsActivity.class).putExtra("roomId", toChatUsername), REQUEST_SETTING);
        } else {
            startActivityForResult(new Intent(this, ChatSettingActivity.class).putExtra("intent_id", toChatUsername), REQUEST_SETTING);
        }
    }

    @OnClick(R.id.btn_send)
    public void sendText() {
        // Input that is only whitespace trims to empty and is ignored, leaving the field as it
        // was.
        String text = etMessage.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        etMessage.setText("");
        // createTxtSendMessage builds a single-chat message; sendMessage switches it to a group
        // message when this chat is a group.
        sendMessage(EMMessage.createTxtSendMessage(text, toChatUsername));
    }

    @OnClick(R.id.iv_video)
    public void selectVideo() {
        startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_VIDEO);
    }

    private void sendMessage(EMMessage message) {
        if (chatType == CHATTYPE_GROUP) {
            // Messages are built as single chats, so a group conversation must switch the type
            // before the message is handed over.
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // Reloads right after handing the message over, so the new message shows at the end of the
        // list.
        loadMessages();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTING) {
            // History cleared (the group's details return no result for that) or group renamed.
            initChat(getIntent());
        } else if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK && data.getStringExtra("path") != null) {
            // The duration extra defaults to 0 when the picker sends none.
            sendMessage(EMMessage.createVideoSendMessage(data.getStringExtra("path"), data.getIntExtra("dur", 0), toChatUsername));
        }
    }

    /**
     * Tapping an image message shows the conversation's images, starting from the tapped one.
     */
    private void initItemClick() {
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only image messages react to a tap; any other type returns at once.
                EMMessage tapped = adapter.getData().get(position);
                if (tapped.getType() != EMMessage.Type.IMAGE) {
                    return;
                }
                ArrayList<String> imgPathList = new ArrayList<>();
                int index = 0;
                for (EMMessage message : adapter.getData()) {
                    if (message.getType() == EMMessage.Type.IMAGE) {
                        if (message == tapped) {
                            // index counts images only: with text, image A, text, image B and B
                            // tapped, the list is [A, B] and index is 1.
                            index = imgPathList.size();
                        }
                        // The viewer receives the images' remote URLs, not local file paths.
                        imgPathList.add(((EMImageMessageBody) message.getBody()).getRemoteUrl());
                    }
                }
                startActivity(new Intent(ChatActivity.this, ImageViewsActivity.class)
                        .putStringArrayListExtra("imgPathList", imgPathList).putExtra("position", index));
            }
        });
    }

    /**
     * The text a message shows in a list: its text, or a label for an image or a video.
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        // Any type other than image and video must carry a text body for the cast in the default
        // branch.
        switch (message.getType()) {
            case IMAGE:
                return context.getString(R.string.chat_message_image);
            case VIDEO:
                // The video label is followed by a space and the duration formatted by
                // DateUtils.toTime.
                return context.getString(R.string.chat_message_video) + " " + DateUtils.toTime(((EMVideoMessageBody) message.getBody()).getDuration());
            default:
                return ((EMTextMessageBody) message.getBody()).getMessage();
        }
    }

    /**
     * Own messages on the right with the own avatar, the others' on the left; in a group the
     * sender's name shows above each other message.
     */
    private class MessageAdapter extends BaseQuickAdapter<EMMessage, BaseViewHolder> {

        private MessageAdapter() {
            super(R.layout.item_chat_message);
        }

        @Override
        protected void convert(BaseViewHolder helper, EMMessage item) {
            // A message counts as sent when its sender equals the logged-in user.
            boolean isSent = item.getFrom().equals(EMClient.getInstance().getCurrentUser());
            SimpleDraweeView iconLeft = helper.getView(R.id.icon_left);
            SimpleDraweeView iconRight = helper.getView(R.id.icon_right);
            // INVISIBLE keeps the unused avatar's space on both sides, so sent and received
            // bubbles are indented alike.
            iconLeft.setVisibility(isSent ? View.INVISIBLE : View.VISIBLE);
            iconRight.setVisibility(isSent ? View.VISIBLE : View.INVISIBLE);
            if (isSent) {
                CommonUtils.loadAvatar(iconRight, item.getFrom(), HXQiNiuConstant.QINIU_USER_MINE_HEAD_TIME);
            } else {
                CommonUtils.loadAvatar(iconLeft, item.getFrom(), MyApplication.getStartTime());
            }
            ((LinearLayout) helper.getView(R.id.ll_bubble)).setGravity(isSent ? Gravity.RIGHT : Gravity.LEFT);
            helper.setText(R.id.tv_from, item.getFrom());
            // The sender's name shows only on other people's messages in a group chat.
            helper.getView(R.id.tv_from).setVisibility(!isSent && chatType == CHATTYPE_GROUP ? View.VISIBLE : View.GONE);

            boolean isImage = item.getType() == EMMessage.Type.IMAGE;
            SimpleDraweeView image = helper.getView(R.id.sdv_image);
            // Image and text views are toggled on every bind because rows are recycled between
            // image and non-image messages.
            image.setVisibility(isImage ? View.VISIBLE : View.GONE);
            helper.getView(R.id.tv_content).setVisibility(isImage ? View.GONE : View.VISIBLE);
            if (isImage) {
                image.setImageURI(Uri.parse(((EMImageMessageBody) item.getBody()).getRemoteUrl()));
            } else {
                helper.setText(R.id.tv_content, getMessageDigest(item, ChatActivity.this));
            }
        }
    }
}
