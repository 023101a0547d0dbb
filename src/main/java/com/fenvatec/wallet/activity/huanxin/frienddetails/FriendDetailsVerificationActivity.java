/*
 * Shows one pending friend request and lets the user accept it. onCreate binds the views and gets
 * the greenDAO table of stored requests. It reads the request object from the intent extra keyed
 * by the NewFriendInfo class name, then fills in the name, avatar and message. Tapping pass
 * accepts the invitation through the Hyphenate contact manager on a worker thread. It then marks
 * any matching stored row and the in-memory request with state 1, and on success returns RESULT_OK
 * with the launching intent and closes.
 */
package com.fenvatec.wallet.activity.huanxin.frienddetails;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.entity.NewFriendInfo;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.ToastUtils;
import com.fenvatec.wallet.view.TitleBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.greendao.gen.NewFriendInfoDao;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

/**
 * 好友请求的详细信息界面
 */
public class FriendDetailsVerificationActivity extends BaseActivity {

    @Bind(R.id.tb_title)
    TitleBar tbTitle;
    @Bind(R.id.sdv_head)
    SimpleDraweeView sdvHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_sex)
    ImageView ivSex;
    @Bind(R.id.tv_message_waiting_title)
    TextView tvMessageWaitingTitle;
    @Bind(R.id.tv_message_waiting)
    TextView tvMessageWaiting;
    private NewFriendInfo friendInfo;
    private NewFriendInfoDao friendInfoDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_details_verification);
        ButterKnife.bind(this);
        tbTitle.setOnTitleBarClickListener(this);
        // Both the DAO and friendInfo must be set before showDetails runs and before any tap on
        // pass, since both of those paths read them.
        friendInfoDao = MyApplication.getInstance().getDaoSession().getNewFriendInfoDao();
        friendInfo = (NewFriendInfo) getIntent().getSerializableExtra(NewFriendInfo.class.getName());
        showDetails();
    }

    private void showDetails() {
        tvName.setText(friendInfo.getName());
        CommonUtils.loadAvatar(sdvHead, friendInfo.getName(), MyApplication.getStartTime());
        // A null or empty request message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(friendInfo.getContent())) {
            tvMessageWaiting.setText(friendInfo.getContent());
        }
    }



    @OnClick(R.id.btn_pass)
    public void onClick() {
        showProgressDialog();
        // Accepting blocks on the network and the lookup on the database, so both run on a worker
        // thread; the toasts and the result go back to the main thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().contactManager().acceptInvitation(friendInfo.getName());
                    // The stored request is found by user name; unique() gives null when no row
                    // matches, and in that case the database update is skipped.
                    NewFriendInfo info = friendInfoDao.queryBuilder().where(NewFriendInfoDao.Properties.Name.eq(friendInfo.getName())).build().unique();
                    if (info != null) {
                        info.setState(1);
                        friendInfoDao.update(info);
                    }
                    friendInfo.setState(1);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            ToastUtils.showToast(getString(R.string.add_success));
                            // The result is set and the screen finished only on the success path;
                            // after a failure the screen stays open so the user can tap again.
                            setResult(RESULT_OK, getIntent());
                            finish();
                        }
                    });
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            ToastUtils.showToast(getString(R.string.add_fail));
                        }
                    });
                }
            }
        }.start();
    }
}
