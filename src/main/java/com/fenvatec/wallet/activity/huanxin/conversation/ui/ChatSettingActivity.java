/*
 * Settings screen for one conversation whose only action clears its chat history. onCreate binds
 * views and reads the conversation id from the "intent_id" extra. The clear-history click asks for
 * confirmation, then deletes the conversation with its messages, returns RESULT_OK and closes.
 */
package com.fenvatec.wallet.activity.huanxin.conversation.ui;

import android.content.DialogInterface;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.view.SimpleDialog;
import com.fenvatec.wallet.view.TitleBar;
import com.hyphenate.chat.EMClient;

public class ChatSettingActivity extends BaseActivity {

    private String chatId;
    @Bind(R.id.titleBar)
    TitleBar titleBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_setting);
        ButterKnife.bind(this);
        titleBar.setOnTitleBarClickListener(this);
        // Read once here and used later by the confirm handler.
        chatId = getIntent().getStringExtra("intent_id");

    }

    @OnClick(R.id.clear_history)
    public void onViewClicked() {
        new SimpleDialog(this).setTitleText(getString(R.string.confirm_empty_chat_log)).setCancelText(getString(R.string.cancel)).setConfirmTextColor(getColorResources(R.color.text_black_1a)).setCancelTextColor(getColorResources(R.color.color_c8c9cc)).setOnConfirmListener(new SimpleDialog.ConfirmListener() {
            @Override
            public void onConfirm(DialogInterface dialog) {
                dialog.dismiss();
                EMClient.getInstance().chatManager().deleteConversation(chatId, true);
                // RESULT_OK is set only on confirm; cancelling leaves the screen open with no
                // result set.
                setResult(RESULT_OK);
                finish();
            }
        }).showDialog();
    }
}
