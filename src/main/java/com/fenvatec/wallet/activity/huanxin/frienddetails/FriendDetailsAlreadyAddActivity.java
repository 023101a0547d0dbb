/*
 * Shows the profile of a contact who is already a friend and lets the user block, unblock, message
 * or delete that contact. onCreate reads the contact id from the "intent_id" extra and closes at
 * once when it is missing. Otherwise it takes a snapshot of the chat SDK's blacklist and starts a
 * server lookup whose success fills the gender icon and counts through bindUserInfo. The blocked
 * state lives in the toggle's view tag: setBlackListChecked writes it, and the click listener
 * reads it to pick the remove or add dialog. Blacklist and delete calls run on plain worker
 * threads and return to the UI through runOnUiThread, with failures sent to showServerDown.
 */
package com.fenvatec.wallet.activity.huanxin.frienddetails;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.huanxin.addFriend.NewFriendActivity;
import com.fenvatec.wallet.activity.huanxin.contact.ChatContactActivity;
import com.fenvatec.wallet.activity.huanxin.conversation.ui.ChatActivity;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.IMUser;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.SimpleDialog;
import com.fenvatec.wallet.view.TitleBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

import okhttp3.Response;

public class FriendDetailsAlreadyAddActivity extends BaseActivity {
    private static final String TAG = FriendDetailsAlreadyAddActivity.class.getName();
    @Bind(R.id.tb_title)
    TitleBar tbTitle;
    @Bind(R.id.sdv_head)
    SimpleDraweeView sdvHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_sex)
    ImageView ivSex;
    @Bind(R.id.spirit_count)
    TextView spiritCount;
    @Bind(R.id.mineral_count)
    TextView mineralCount;
    @Bind(R.id.toggleButton)
    ImageView toggleButton;

    /**
     * Chat id from the "intent_id" extra. It is non-null whenever onCreate goes past its check,
     * and it is the key for the avatar, the blacklist, delete and chat calls, as well as the text
     * shown as the name.
     */
    private String friendId;
    /**
     * Taken once in onCreate and read only by initView, so later add and remove calls change the
     * toggle tag but not this list.
     */
    private List<String> blackListUsernames;

    /**
     * Copied from the lookup result; it stays null until a successful response, which keeps
     * friendSpirit and friendMineral doing nothing.
     */
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_details_already_add);
        ButterKnife.bind(this);
        tbTitle.setOnTitleBarClickListener(this);
        friendId = getIntent().getStringExtra("intent_id");
        // finish() does not return from onCreate, so the else branch is what keeps the lookup and
        // view setup from running without an id.
        if (friendId == null) {
            finish();
        } else {
            // Read before initView, which uses it to set the toggle's starting state.
            blackListUsernames = EMClient.getInstance().contactManager().getBlackListUsernames();
            showProgressDialog();
            loadUserInfo(friendId);
            // initView does not wait for the lookup, since it needs only friendId and the
            // blacklist snapshot.
            initView();
        }
    }

    /**
     * A null dataBean leaves the views as initView set them, with the gender icon still not made
     * visible.
     */
    private void bindUserInfo(IMUser.DataBean dataBean) {
        if (dataBean != null) {
            // The name stays friendId; the server's userName is only stored for the spirit and
            // mineral screens.
            tvName.setText(friendId);
            userName = dataBean.userName;
            // A null or non-numeric gender makes parseInt throw and leaves 0, which falls into the
            // else branch. For example, "2" gives the girl icon, while "1", "0" or "abc" give the
            // boy icon.
            int gender = 0;
            try {
                gender = Integer.parseInt(dataBean.gender);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            ivSex.setVisibility(View.VISIBLE);
            if (gender == 2) {//女
                ivSex.setImageResource(R.drawable.sex_girl_icon2);
            } else {
                ivSex.setImageResource(R.drawable.sex_boy_icon2);
            }
            spiritCount.setText(dataBean.wizardCount);
            mineralCount.setText(dataBean.oreCount);
        }

    }


    /**
     * 加入黑名单的dialog
     */
    private void showAddToBlackDialog() {
       new SimpleDialog(this).setContentText(getString(R.string.add_to_black_dialog_title))
                .setCancelText(getString(R.string.cancel))
               .setConfirmTextColor(getColorResources(R.color.text_black_1a))
               .setCancelTextColor(getColorResources(R.color.color_c8c9cc))
               .setOnConfirmListener(new SimpleDialog.ConfirmListener() {
                   @Override
                   public void onConfirm(DialogInterface dialog) {
                       // The toggle is set to checked only after the SDK call succeeds. The call
                       // blocks on the network, so it runs on a worker thread.
                       dialog.dismiss();
                       new Thread() {
                           @Override
                           public void run() {
                               try {
                                   EMClient.getInstance().contactManager().addUserToBlackList(friendId, true);
                               } catch (HyphenateException e) {
                                   e.printStackTrace();
                                   // The return skips the UI update, so on failure the toggle
                                   // keeps its old tag and icon and no result is set.
                                   showServerDown();
                                   return;
                               }
                               // Views may only be changed on the main thread, so the toggle
                               // update is posted back from the worker.
                               runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       setBlackListChecked(true);
                                       // RESULT_OK is set only when the blacklist call succeeded.
                                       setResult(RESULT_OK);
                                   }
                               });
                           }
                       }.start();
                   }
               }).showDialog();
    }

    /**
     * Keeps the icon and the Boolean tag in step. The tag is the only blocked state the toggle
     * listener reads.
     */
    private void setBlackListChecked(boolean isChecked) {
        if (isChecked) {
            toggleButton.setImageResource(R.drawable.chat_toggle_check);
        } else {
            toggleButton.setImageResource(R.drawable.chat_toggle_uncheck);
        }
        toggleButton.setTag(isChecked);
    }


    /**
     * 移出黑名单的dialog
     */
    private void showRemoveFromBlackDialog() {
        new SimpleDialog(this).setContentText(getString(R.string.remove_to_black_dialog_title))
                .setCancelText(getString(R.string.cancel))
                .setConfirmTextColor(getColorResources(R.color.text_black_1a))
                .setCancelTextColor(getColorResources(R.color.color_c8c9cc))
                .setOnConfirmListener(new SimpleDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        // Like the add dialog, the icon flips only after the SDK call succeeds,
                        // which runs on a worker thread.
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    EMClient.getInstance().contactManager().removeUserFromBlackList(friendId);
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                    // Same failure path as the add dialog: tag, icon and result
                                    // stay unchanged.
                                    showServerDown();
                                    return;
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setBlackListChecked(false);
                                        setResult(RESULT_OK);
                                    }
                                });
                            }
                        }.start();
                    }
                }).showDialog();
    }


    /**
     * Called from the worker threads when a chat server call fails.
     */
    private void showServerDown() {
        // Posts to the UI thread because its callers are worker threads. The dismiss closes the
        // progress dialog that delete shows before its worker starts.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                ToastUtils.showToast(getString(R.string.generic_server_down));
            }
        });
    }


    @OnClick(R.id.friend_spirit_layout)
    public void friendSpirit() {
        // Taps before a successful lookup find userName null and are ignored.
        if(userName != null){
            Intent intent = new Intent(FriendDetailsAlreadyAddActivity.this, HimSpiritActivity.class);
            // The spirit screen receives the server's userName as "intent_id", not friendId.
            intent.putExtra("intent_id", this.userName);
            startActivity(intent);
        }
    }


    @OnClick(R.id.friend_mineral_layout)
    public void friendMineral() {
        if(userName != null){
            Intent intent = new Intent(FriendDetailsAlreadyAddActivity.this, HimMineralActivity.class);
            intent.putExtra("intent_id", this.userName);
            startActivity(intent);
        }
    }

    private void initView() {
        // The avatar is keyed by friendId, so it loads without waiting for the lookup.
        com.wallet.utils.CommonUtils.loadAvatar(sdvHead,friendId, MyApplication.getStartTime());//加载头像
        tvName.setText(friendId);
        // A null or empty snapshot counts as not blocked. For example, a snapshot of ["a", "b"]
        // with friendId "b" starts the toggle checked.
        if (blackListUsernames != null && !blackListUsernames.isEmpty() && blackListUsernames.contains(friendId))
            setBlackListChecked(true);
        else
            setBlackListChecked(false);

        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag was set just above, before this listener existed, and only
                // setBlackListChecked changes it, so the cast always finds a Boolean.
                if((Boolean) toggleButton.getTag()){
                    showRemoveFromBlackDialog();
                }else{
                    showAddToBlackDialog();

                }
            }
        });
    }


    @OnClick(R.id.btn_send_message)
    public void onClick() {
        // finish() only marks this screen to close; the remaining lines still run, and startChat
        // uses this activity as its context.
        finish();
        mContext.finishActivity(NewFriendActivity.class);
        mContext.finishActivity(ChatContactActivity.class);
        CommonUtils.startChat(this, friendId);
    }


    @OnClick(R.id.btn_delete)
    public void delete() {
        new SimpleDialog(this).setConfirmText(getString(R.string.Confirm))
                .setConfirmTextColor(getColorResources(R.color.text_black_1a))
                 .setCancelTextColor(getColorResources(R.color.color_c8c9cc))
                .setCancelText(getString(R.string.cancel))
                .setContentText(getString(R.string.delete_contact_hint))
                .setOnConfirmListener(new SimpleDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        // The dialog is dismissed either on success below or by showServerDown on
                        // failure.
                        showProgressDialog();
                        // The delete blocks on the network, so it runs on a worker thread.
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    // A failed delete is reported and the screens stay open.
                                    EMClient.getInstance().contactManager().deleteContact(friendId);
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                    showServerDown();
                                    return;
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only after a successful delete does this screen finish,
                                        // along with the screens passed to
                                        // mContext.finishActivity.
                                        dismissProgressDialog();
                                        finish();
                                        mContext.finishActivity(NewFriendActivity.class);
                                        mContext.finishActivity(ChatContactActivity.class);
                                        mContext.finishActivity(ChatActivity.class);
                                    }
                                });
                            }
                        }.start();
                    }
                }).showDialog();

    }

    //查询ImUser
    private void loadUserInfo(String userId) {
        // TAG goes with the request as its tag. Both callbacks dismiss the progress dialog that
        // onCreate showed.
        WalletApiRequests.getChatUserInfo(userId, TAG, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity result, Object tag, JsonCallback callback) {
                dismissProgressDialog();
                // A response that the server marks as failed shows its message and leaves the
                // profile unfilled.
                if (result.isSuccess()) {
                    // The cast assumes getChatUserInfo always delivers an IMUser.
                    IMUser imUser = (IMUser) result;
                    FriendDetailsAlreadyAddActivity.this.bindUserInfo(imUser.data);
                } else {
                    ToastUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                // Network or parse failures show the same generic message that showServerDown
                // uses.
                dismissProgressDialog();
                ToastUtils.showToast(getString(R.string.generic_server_down));
            }
        });
    }
}
