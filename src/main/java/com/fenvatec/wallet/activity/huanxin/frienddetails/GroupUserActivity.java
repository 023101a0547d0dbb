/*
 * Shows a group member's profile with actions that depend on the viewer. onCreate reads the group
 * id, member name and owner flag from the intent and registers with EventBus. It requests the
 * member's gender and ore count from the server, then sets the name, avatar and buttons from the
 * local contact list. The confirm button opens a chat for a contact, or the friend verification
 * screen otherwise. The owner can remove the member on a worker thread, which reports back through
 * a type 7 GroupEvent handled on the main thread. onDestroy undoes the registration.
 */
package com.fenvatec.wallet.activity.huanxin.frienddetails;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.huanxin.addFriend.FriendVerifyActivity;
import com.fenvatec.wallet.activity.huanxin.conversation.ui.ChatActivity;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.base.BaseEvent;
import com.fenvatec.wallet.entity.IMUser;
import com.fenvatec.wallet.event.GroupEvent;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.TitleBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Response;

/**
 * 群成员的用户信息的界面
 */
public class GroupUserActivity extends BaseActivity {
    private static final String TAG = GroupUserActivity.class.getName();
    @Bind(R.id.tb_title)
    TitleBar tbTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_sex)
    ImageView ivSex;
    @Bind(R.id.mineral_count)
    TextView mineralCount;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    @Bind(R.id.group_mineral_layout)
    LinearLayout groupMineralLayout;
    @Bind(R.id.btn_delete)
    TextView btnDelete;
    @Bind(R.id.sdv_head)
    SimpleDraweeView sdvHead;
    /**
     * Set only by refreshViews from the contact list; onViewClicked reads it to choose between
     * opening a chat and sending a friend request.
     */
    private boolean isFriend; //是否为好友
    private String userName; //用户名
    private String groupId;
    /**
     * Comes from the intent; it both shows the delete button and guards the removal in
     * onViewClicked.
     */
    private boolean isOwner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_user);
        ButterKnife.bind(this);
        tbTitle.setOnTitleBarClickListener(this);
        groupId= getIntent().getStringExtra("intent_id");
        userName = getIntent().getStringExtra("intent_string");
        isOwner = getIntent().getBooleanExtra("intent_boolean", false);
        // Registration happens before any removal can start, so the type 7 result posted from the
        // worker thread has a receiver.
        EventBus.getDefault().register(this);
        loadUserInfo(userName);
        refreshViews();
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // Type 7 carries the removed user name on success and an empty string on failure. For
        // example, a member named bob gives data "bob", a success toast and finish, while "" gives
        // only the failure toast. The dialog is dismissed for every GroupEvent, including types
        // this switch does not handle.
        if (event instanceof GroupEvent) {
            dismissProgressDialog();
            switch (((GroupEvent) event).type) {
                case 7: {
                    if (!TextUtils.isEmpty(((GroupEvent) event).data)) {
                        ToastUtils.showToast(getString(R.string.remove_group_succeed));
                        finish();
                    } else {
                        ToastUtils.showToast(getString(R.string.remove_group_fail));
                    }
                    break;
                }
            }
        }
    }

    private void refreshViews() {
        tvName.setText(userName);
        CommonUtils.loadAvatar(sdvHead,userName,MyApplication.getStartTime());
        List<String> contacts = MyApplication.getInstance().getContacts();
        // A user counts as a friend only when the name is in the cached contact list; a null or
        // empty list means not a friend, so the mineral row is hidden and the button offers to add
        // them.
        if (contacts != null && !contacts.isEmpty() && contacts.contains(userName)) {
            groupMineralLayout.setVisibility(View.VISIBLE);
            isFriend = true;
            confirmBtn.setText(getString(R.string.send_message));
            confirmBtn.setBackgroundResource(R.drawable.shape_corners_5dp_green_2c_bg);
        } else {
            isFriend = false;
            groupMineralLayout.setVisibility(View.GONE);
            confirmBtn.setText(getString(R.string.add_friend));
            confirmBtn.setBackgroundResource(R.drawable.selector_button_corners);
        }
        if(isOwner){
            btnDelete.setVisibility(View.VISIBLE);
        }else {
            btnDelete.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.confirm_btn, R.id.btn_delete, R.id.group_mineral_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                //是好友，跳转到聊天界面
                if (isFriend) {
                    mContext.finishActivity(ChatActivity.class);
                    CommonUtils.startChat(this, userName);
                } else {
                    //不是好友，将他添加为好友
                    Intent intent = new Intent(this, FriendVerifyActivity.class);
                    intent.putExtra("intent_id", userName);
                    // The verification screen receives the member's name under intent_id and is
                    // started for a result with request code 1.
                    startActivityForResult(intent, 1);
                }
                break;

            case R.id.btn_delete:
                // The owner test is repeated here, so a tap can start a removal only when the
                // owner flag from the intent is set.
                if (isOwner) {
                    showProgressDialog();
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // The remove call blocks, so it runs off the main thread; either
                                // outcome is posted as a type 7 event instead of touching the
                                // views from this thread.
                                EMClient.getInstance().groupManager().removeUserFromGroup(groupId, userName);
                                EventBus.getDefault().post(new GroupEvent(7, userName));
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                                EventBus.getDefault().post(new GroupEvent(7, ""));
                            }
                        }
                    }.start();
                }
                break;

            case R.id.group_mineral_layout:
                // HimMineralActivity reads this name from intent_id and uses it as the owner of
                // the ore list it loads.
                if (userName != null) {
                    Intent intent1 = new Intent(this, HimMineralActivity.class);
                    intent1.putExtra("intent_id", userName);
                    startActivity(intent1);
                }
                break;
        }
    }

    private void showSexAndOre(IMUser.DataBean data) {
        if (data != null) {
            int gender = 0;
            // A gender that is null or not a number fails to parse and leaves 0, so only the value
            // 2 gets the girl icon. For example, "2" gives the girl icon, while "1" or "x" gives
            // the boy icon.
            try {
                gender = Integer.parseInt(data.gender);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            ivSex.setVisibility(View.VISIBLE);
            if (gender == 2) {
                ivSex.setImageResource(R.drawable.sex_girl_icon2);
            } else {
                ivSex.setImageResource(R.drawable.sex_boy_icon2);
            }
            mineralCount.setText(data.oreCount);
        }
    }

    private void loadUserInfo(String toChatUsername) {
        // The class name is passed as the request tag. The progress dialog is dismissed on every
        // outcome, and only a successful reply is cast to IMUser and shown.
        WalletApiRequests.getChatUserInfo(toChatUsername, TAG, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity entity, Object tag, JsonCallback callback) {
                dismissProgressDialog();
                if (entity.isSuccess()) {
                    IMUser imUser = (IMUser) entity;
                    showSexAndOre(imUser.data);
                } else {
                    ToastUtils.showToast(entity.getMsg());
                }
            }

            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                dismissProgressDialog();
                ToastUtils.showToast(getString(R.string.generic_server_down));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
