/*
 * Shows the profile of a user who is not yet a friend and starts the friend request. onCreate
 * reads the id from the "intent_id" extra, shows it as the name, and starts the server lookup; a
 * missing id closes the screen. A successful lookup stores userName and fills the avatar, gender
 * icon and counts. addFriend opens the verification screen for a result, and an OK result closes
 * this screen too.
 */
package com.fenvatec.wallet.activity.huanxin.frienddetails;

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
import com.fenvatec.wallet.activity.huanxin.addFriend.FriendVerifyActivity;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.IMUser;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.TitleBar;
import com.facebook.drawee.view.SimpleDraweeView;

import okhttp3.Response;

public class FriendDetailsToAddActivity extends BaseActivity {
    private static final String TAG = FriendDetailsToAddActivity.class.getName();
    @Bind(R.id.tb_title)
    TitleBar tbTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.sdv_head)
    SimpleDraweeView sdvHead;
    @Bind(R.id.spirit_count)
    TextView spiritCount;
    @Bind(R.id.mineral_count)
    TextView mineralCount;
    @Bind(R.id.iv_sex)
    ImageView ivSex;

    /**
     * Chat id from the extra. It is shown as the name, used as the avatar key and passed on to the
     * verification screen.
     */
    private String friendId;


    /**
     * Null until the lookup succeeds, which makes the spirit and mineral taps do nothing until
     * then.
     */
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_details_to_add);
        ButterKnife.bind(this);
        tbTitle.setOnTitleBarClickListener(this);
        friendId = getIntent().getStringExtra("intent_id");
        if (friendId == null) {
            finish();
        } else {
            // The name is set before the lookup, so it shows even when the request fails.
            tvName.setText(friendId);
            showProgressDialog();
            loadUserInfo(friendId);
        }
    }

    private void bindUserInfo(IMUser.DataBean dataBean) {
        if(dataBean != null){
            userName = dataBean.userName;
         // Unlike the already-added screen, the avatar loads only after a successful lookup with
         // non-null data.
         com.wallet.utils.CommonUtils.loadAvatar(sdvHead, friendId, MyApplication.getStartTime());//加载头像

            // A missing or unparsable gender keeps 0 and shows the boy icon; only "2" gives the
            // girl icon.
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


    @OnClick(R.id.friend_spirit_layout)
    public void friendSpirit() {
        if(userName != null){
            Intent intent = new Intent(FriendDetailsToAddActivity.this, HimSpiritActivity.class);
            intent.putExtra("intent_id", this.userName);
            startActivity(intent);
        }
    }


    @OnClick(R.id.friend_mineral_layout)
    public void friendMineral() {
        if (userName != null) {
            Intent intent = new Intent(FriendDetailsToAddActivity.this, HimMineralActivity.class);
            intent.putExtra("intent_id", this.userName);
            startActivity(intent);
        }
    }

    //加好友
    @OnClick(R.id.btn_add_friend)
    public void addFriend() {
        Intent intent = new Intent(FriendDetailsToAddActivity.this, FriendVerifyActivity.class);
        intent.putExtra("intent_id", this.friendId);
        // Request code 1 is not checked in onActivityResult, which reacts to the result code
        // alone.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the verification screen means this profile no longer needs to stay open,
        // so it finishes. Any other result keeps it open.
        if(resultCode == RESULT_OK){
            finish();
        }
    }

    //查询ImUser
    private void loadUserInfo(String userId) {
        WalletApiRequests.getChatUserInfo(userId, TAG, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity result, Object tag, JsonCallback callback) {
                dismissProgressDialog();
                if (result.isSuccess()) {
                    IMUser imUser = (IMUser) result;
                    bindUserInfo(imUser.data);
                } else {
                    ToastUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                dismissProgressDialog();
                ToastUtils.showToast(getString(R.string.generic_server_down));
            }
        });
    }
}
