/*
 * Sends a Hyphenate friend request with an editable greeting. onCreate sets up the title bar with
 * a Send button, builds the result Handler, and prefills the greeting with a hint followed by the
 * user's own easemob id. Pressing Send shows a progress dialog and calls addContact on a
 * background thread. That thread posts message 0 or 1 to the handler, which closes the dialog and
 * shows the outcome on the main thread.
 */
package com.fenvatec.wallet.activity.huanxin.addFriend;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.base.BaseActivity;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.ToastUtils;
import com.wallet.utils.UserSession;
import com.fenvatec.wallet.view.OneBtnDialog;
import com.fenvatec.wallet.view.TitleBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

/**
 * 邀请好友界面
 */
public class FriendVerifyActivity extends BaseActivity {

    @Bind(R.id.sayHi_edit)
    EditText      sayHiEdit;
    @Bind(R.id.tabBar)
    TitleBar      tabBar;
    /**
     * Created in onCreate on the main thread, so its messages are handled there; it carries the
     * worker thread's outcome back to the UI.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_verify);
        ButterKnife.bind(this);
        // Sends title bar clicks to this activity, which is how onRightClick runs when Send is
        // pressed.
        tabBar.setOnTitleBarClickListener(this);
        tabBar.setTitleText(CommonUtils.getStringRes(R.string.add_friend_verify));
        tabBar.setRightBtnText(CommonUtils.getStringRes(R.string.Send));
        // Message 0 reports a failed request. Any other message ends the request: RESULT_OK is set
        // and the success dialog shown, which cannot be cancelled and closes the screen on confirm.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                dismissProgressDialog();
                if (msg.what == 0) {
                    ToastUtils.showToast(R.string.add_fail);
                    return;
                }
                setResult(Activity.RESULT_OK);
                new OneBtnDialog(FriendVerifyActivity.this).setContentText(getString(R.string.add_friend_verify_succeed)).setCancelable(false).setDismissListener(new OneBtnDialog.DismissListener() {

                    @Override
                    public void onConfirm(DialogInterface di) {
                        di.dismiss();
                        finish();
                    }
                }).showDialog();
            }
        };

        // This chain of getUserInfo().data.user must be non-null here, or onCreate throws.
        sayHiEdit.setText(getString(R.string.add_friend_verify_hint) + UserSession.getUserInfo().data.user.easemobId);
        // Places the cursor after the prefilled greeting so the user can append to it.
        sayHiEdit.setSelection(sayHiEdit.getText().toString().length());
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // The invitee's id comes from the "intent_id" extra; both values are read on the main
        // thread before the worker starts.
        final String toAddUsername = getIntent().getStringExtra("intent_id");
        final String content       = sayHiEdit.getText().toString();

        //发送好友申请
        showProgressDialog();
        // addContact blocks until the server answers, so it runs on a new thread and not on the
        // main thread.
        new Thread(new Runnable() {

            public void run() {
                try {
                    EMClient.getInstance().contactManager().addContact(toAddUsername, content);
                } catch (final HyphenateException e) {
                    e.printStackTrace();
                    // Message 0 makes the handler show the add_fail toast and leave the screen
                    // open.
                    handler.sendEmptyMessage(0);
                    return;
                }
                // This is only reached when addContact succeeded.
                handler.sendEmptyMessage(1);
            }
        }).start();
    }
}
