/*
 * Lists stored friend invitations and lets the user accept them through Hyphenate. setupViews
 * loads the NewFriendInfo rows from greenDAO into friendList, which backs FriendAdapter. Accepting
 * an invitation updates the stored row and the list item, then posts a ContactEvent. Tapping a row
 * opens a details screen; a RESULT_OK result brings back a NewFriendInfo, and onActivityResult
 * copies its state into entries with the same name. In all these paths, state 1 means the
 * invitation has been accepted.
 */
package com.fenvatec.wallet.activity.huanxin.addFriend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.huanxin.frienddetails.FriendDetailsAlreadyAddActivity;
import com.fenvatec.wallet.activity.huanxin.frienddetails.FriendDetailsVerificationActivity;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.entity.NewFriendInfo;
import com.fenvatec.wallet.event.ContactEvent;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.DividerItemDecoration;
import com.wallet.utils.ToastUtils;
import com.fenvatec.wallet.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.greendao.gen.NewFriendInfoDao;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;


public class NewFriendActivity extends BaseActivity {

    /**
     * Kept in a field because the accept callback later looks up and updates rows through it.
     */
    private NewFriendInfoDao newFriendInfoDao;
    @Bind(R.id.tb_title)
    TitleBar tbTitle;
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    private View emptyView;
    private FriendAdapter adapter;
    /**
     * Passed to FriendAdapter as its data; onActivityResult changes entries in this list and then
     * refreshes the adapter.
     */
    private List<NewFriendInfo> friendList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        tbTitle.setOnTitleBarClickListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, 1));

        // Inflated without a parent and handed to the adapter, which shows it when friendList has
        // no rows.
        emptyView = getLayoutInflater().inflate(R.layout.view_no_data, null);
        emptyView.setVisibility(View.VISIBLE);

        newFriendInfoDao = mContext.getDaoSession().getNewFriendInfoDao();
        // Rows come back sorted by Id from highest to lowest.
        List<NewFriendInfo> friendInfoList = newFriendInfoDao.queryBuilder().orderDesc(NewFriendInfoDao.Properties.Id).build().list();
        if (friendInfoList != null && friendInfoList.size() > 0) {
            friendList.addAll(friendInfoList);
        }

        new FriendAdapter(friendList);
        adapter = new FriendAdapter(friendList);
        rvList.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
    }

    /**
     * Each row shows the inviter's name, an avatar and a state button; clicks are handled per row.
     */
    class FriendAdapter extends BaseQuickAdapter<NewFriendInfo, BaseViewHolder> {
        public FriendAdapter(List<NewFriendInfo> firendList) {
            super(R.layout.item_new_friend, firendList);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final NewFriendInfo friend) {
            holder.setText(R.id.tv_name, friend.getName());
            CommonUtils.loadAvatar((SimpleDraweeView) holder.getView(R.id.sdv_head), friend.getName(), MyApplication.getStartTime());
            // State 1 draws a grey "already added" button. Any other value draws a green "pass"
            // button that accepts the invitation.
            if (friend.getState() == 1) {
                holder.setText(R.id.btn_state, getString(R.string.already_add));
                holder.setTextColor(R.id.btn_state, getResources().getColor(R.color.color_c8c9cc));
                holder.setBackgroundRes(R.id.btn_state, R.drawable.shape_corners_4dp_white_bg_line_1dp_color_c8);
            } else {
                holder.setText(R.id.btn_state, getString(R.string.pass));
                holder.setTextColor(R.id.btn_state, getResources().getColor(R.color.text_green_78));
                holder.setBackgroundRes(R.id.btn_state, R.drawable.shape_corners_4dp_white_bg_line_1dp_green_78);
            }
            holder.a(R.id.btn_state, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on an invitation already in state 1 does nothing.
                    if (friend.getState() != 1) {
                        showProgressDialog();
                        // Both callbacks switch to the UI thread with runOnUiThread before
                        // touching the dialog, the views or toasts.
                        EMClient.getInstance().contactManager().asyncAcceptInvitation(friend.getName(), new EMCallBack() {
                            public void onSuccess() {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        dismissProgressDialog();
                                        // invitation accepted, send a text message to the new friend
                                        EMMessage msg = EMMessage.createTxtSendMessage(getString(R.string.all_friends_succeed_msg), friend.getName());
                                        msg.setChatType(EMMessage.ChatType.Chat);
                                        EMClient.getInstance().chatManager().sendMessage(msg);

                                        // The stored row is found by name, and unique() expects at
                                        // most one match. If there is none, only the item in the
                                        // list changes state.
                                        NewFriendInfo newFriendInfo = newFriendInfoDao.queryBuilder().where(NewFriendInfoDao.Properties.Name.eq(friend.getName())).build().unique();
                                        if (newFriendInfo != null) {
                                            newFriendInfo.setState(1);
                                            newFriendInfoDao.update(newFriendInfo);
                                        }
                                        // friend is the item this row was drawn from, so setting
                                        // its state makes the redraw below show the grey button.
                                        friend.setState(1);
                                        // Redraws only this row, at the holder's current position.
                                        FriendAdapter.this.notifyItemChanged(holder.getPosition());
                                        // Broadcasts ContactEvent(1) on the default EventBus.
                                        notifyFriendChanged();
                                        ToastUtils.showToast(getString(R.string.add_success));
                                    }
                                });
                            }

                            public void onError(final int error, String errorMsg) {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        dismissProgressDialog();
                                        ToastUtils.showToast(getString(R.string.add_fail));
                                    }
                                });
                            }

                            // Progress updates are ignored; only success and error change the UI.
                            public void onProgress(int progress, String status) {
                            }
                        });
                    }
                }
            });

            holder.a(R.id.rl_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // Accepted invitations open the added-friend details with the name as
                    // "intent_id", and the rest open the verification screen. Both receive the
                    // whole NewFriendInfo as an extra keyed by its class name, with request code
                    // 1.
                    if (friend.getState() == 1) {
                        intent = new Intent(mContext, FriendDetailsAlreadyAddActivity.class);
                        intent.putExtra("intent_id", friend.getName());
                    } else {
                        intent = new Intent(mContext, FriendDetailsVerificationActivity.class);
                    }
                    intent.putExtra(NewFriendInfo.class.getName(), friend);
                    startActivityForResult(intent, 1);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result is handled here, and data must then carry a NewFriendInfo under its
        // class name.
        if (resultCode == RESULT_OK) {
            notifyFriendChanged();
            NewFriendInfo friend = (NewFriendInfo) data.getSerializableExtra(NewFriendInfo.class.getName());
            // Every entry with the returned name gets the returned state. For example, if the
            // details screen returns state 1 for a name, that row shows the grey button after the
            // refresh.
            for (int i = 0; i < friendList.size(); i++) {
                if (friend.getName().equals(friendList.get(i).getName())) {
                    friendList.get(i).setState(friend.getState());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called both after an accept in the list and after a RESULT_OK from a details screen.
     */
    private void notifyFriendChanged() {
        ContactEvent contactEvent = new ContactEvent(1);
        EventBus.getDefault().post(contactEvent);
    }
}
