/*
 * Shows a group chat's settings screen: the group name, a five-column member grid, and actions to
 * rename, clear history, and leave or dismiss the group. setupViews reads the group from the
 * Hyphenate cache, fetches the full member list on a worker thread, and rebuilds the grid on the
 * UI thread. members holds every known id with the owner first, and shownMembers is the trimmed
 * copy the adapter draws, rebuilt after each change. Rename and member updates arrive as
 * GroupEvent types in onEventMainThread, and leave or dismiss results come through
 * GroupExitCallback.
 */
package com.fenvatec.wallet.activity.huanxin.conversation.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.huanxin.contact.AddContactActivity;
import com.fenvatec.wallet.activity.huanxin.contact.GroupContactActivity;
import com.fenvatec.wallet.activity.huanxin.frienddetails.GroupUserActivity;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEvent;
import com.fenvatec.wallet.event.GroupEvent;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.ToastUtils;
import com.wallet.utils.UserSession;
import com.fenvatec.wallet.view.AlterEditNameDialog;
import com.fenvatec.wallet.view.SimpleDialog;
import com.fenvatec.wallet.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.utils.HXQiNiuConstant;
import com.hyphenate.exceptions.HyphenateException;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomDetailsActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mtitlebar;
    @Bind(R.id.iv_my_card)
    ImageView ivMyCard;
    @Bind(R.id.tv_more_group_members)
    TextView tvMoreGroupMembers;
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    @Bind(R.id.tv_chat_group_name)
    TextView tvChatGroupName;
    @Bind(R.id.tv_my_card)
    TextView tvMyCard;
    @Bind(R.id.tb_message_disturb)
    ToggleButton tbMessageDisturb;

    @Bind(R.id.bt_login_out)
    Button btLoginOut;
    /**
     * Group id from the "roomId" extra. When it is null, loadGroupInfo finishes the screen and the
     * member fetch is skipped.
     */
    private String roomId;
    /**
     * 添加成员
     */
    private static final String ADD_FLAG = "#<Add_Flag>#";
    private MemberAdapter adapter;
    private String groupName;
    private String owner;
    /**
     * True only when the group owner equals the current user's easemobId. It decides the grid cap,
     * the add cell, rename permission, and whether the bottom button dismisses or leaves the
     * group.
     */
    private boolean isOwner;
    /**
     * Paging state for fetchAllMembers. It stays null until a page returns, which makes the first
     * request use an empty cursor.
     */
    EMCursorResult<String> cursor = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setupViews();
    }


    private void setupViews() {
        mtitlebar.setOnTitleBarClickListener(this);
        // Five columns: refreshShownMembers caps the list at ten cells, giving at most two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        rvList.setLayoutManager(layoutManager);
        // The adapter keeps this same shownMembers list, so the grid changes only through clear,
        // refresh and then notifyDataSetChanged.
        adapter = new MemberAdapter(shownMembers);
        rvList.setAdapter(adapter);
        roomId = getIntent().getStringExtra("roomId");
        // Finishes the screen when the id is missing or the group is not in the local cache.
        loadGroupInfo();
        // owner stays null when loadGroupInfo finished the screen, so this guard skips the fetch
        // even though setupViews keeps running.
        if (roomId != null && owner != null) {
            showProgressDialog();
            // Adding the owner first puts the owner at index 0; the add event inserts new ids at
            // index 1 and relies on this order.
            members.add(owner);
            new Thread() {
                @Override
                public void run() {
                    // Any failure while fetching is caught and ignored. The UI update below still
                    // runs with whatever fetchedMembers gathered, possibly nothing, which leaves
                    // just the owner.
                    try {
                        fetchAllMembers();
                    } catch (Exception e) {
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            // The fetched members are merged and shown on the UI thread.
                            members.addAll(fetchedMembers);
                            // refreshShownMembers only appends, so the list is cleared first; each
                            // of its callers does the same.
                            shownMembers.clear();
                            refreshShownMembers();
                            adapter.notifyDataSetChanged();
                            // The title count uses the full members list, not the trimmed grid.
                            mtitlebar.setTitleText(getString(R.string.chat_group_set) + "(" + members.size() + ")");

                        }
                    });
                }
            }.start();
        }
        rvList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Cells hold either member ids or the ADD_FLAG marker, so the cast to String holds
                // for every position.
                String easeUser = (String) adapter.getData().get(position);
                if (easeUser.equals(ADD_FLAG)) {
                    Intent intentAddMembers = new Intent(mContext, AddContactActivity.class);
                    intentAddMembers.putExtra("intent_id", roomId);
                    intentAddMembers.putExtra("intent_list", members);
                    startActivity(intentAddMembers);
                } else if (!easeUser.equals(UserSession.getUserInfo().data.user.easemobId)) {
                    // Reached for any member other than the current user; tapping one's own cell
                    // does nothing.
                    Intent intent = new Intent(mContext, GroupUserActivity.class);
                    intent.putExtra("intent_string", easeUser);
                    intent.putExtra("intent_boolean", isOwner);
                    intent.putExtra("intent_id", roomId);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 加载群信息
     */
    private void loadGroupInfo() {
        EMGroup emGroup = roomId == null ? null : EMClient.getInstance().groupManager().getGroup(roomId);
        if (emGroup == null) {
            finish();
            return;
        }
        // owner is set only past the null check, and setupViews uses it as the sign that loading
        // succeeded.
        owner = emGroup.getOwner();
        emGroup.getMembers();
        emGroup.getAdminList();
        groupName = emGroup.getGroupName();
        tvChatGroupName.setText(groupName);

        // On a match with the logged-in user's easemobId, the bottom button reads as dismiss group
        // and isOwner turns on for the rest of the screen.
        if (owner.equals(UserSession.getUserInfo().data.user.easemobId)) {
            btLoginOut.setText(getString(R.string.dismiss_group));
            isOwner = true;
        }


    }

    /**
     * Every member id known to this screen, with the owner at index 0. It is passed whole to the
     * add-contact and group-contact screens.
     */
    ArrayList<String> members = new ArrayList<>();
    /**
     * Cells the grid draws: the leading members up to the cap, plus ADD_FLAG for the owner.
     */
    ArrayList<String> shownMembers = new ArrayList<>();
    /**
     * Filled only by fetchAllMembers on the worker thread, and read on the UI thread after the
     * fetch ends.
     */
    private final ArrayList<String> fetchedMembers = new ArrayList<>();

    /**
     * Appends to shownMembers without clearing it. The owner gets nine members plus the add cell
     * and others get ten members, so the grid never exceeds ten cells. Example: 14 members with
     * isOwner true gives members 0 to 8, then ADD_FLAG; 4 members gives all 4, then ADD_FLAG.
     */
    private void refreshShownMembers() {
        //如果有管理权限
        int itemIndex = 0;
        int maxSmallIndex;
        if (isOwner) {
            maxSmallIndex = 9;
        } else {
            maxSmallIndex = 10;
        }
        for (int i = 0; i < members.size(); ++i) {
            if (itemIndex < maxSmallIndex) {
                shownMembers.add(members.get(i));
                itemIndex++;
            } else {
                break;
            }
        }
        if (isOwner) {
            //添加加人标识
            shownMembers.add(ADD_FLAG);
        }
    }

    /**
     * 修改群名称
     */
    @OnClick(R.id.group_name_layout)
    public void updateName(View view) {
        //如果是本人为群主的话，那就可以更改群名称
        if (isOwner) {
            // The dialog opens only for the owner; for others this method does nothing. It starts
            // with the current group name.
            new AlterEditNameDialog(this).setContent(groupName).setTitle(getString(R.string.edit_group_name)).setEmptyNameMessage(getString(R.string.chat_group_empty_hint)).setConfirmListener(new AlterEditNameDialog.OnNameSubmitListener() {
                @Override
                public void onSubmit(DialogInterface dialog, String name) {
                    dialog.dismiss();
                    showProgressDialog();
                    // groupName is set before the request so the success handler for event type 5
                    // can show it in the label.
                    groupName = name;
                    // changeGroupName throws on failure and runs off the UI thread. The result
                    // comes back through EventBus as type 6 on HyphenateException and as type 5
                    // otherwise.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                EMClient.getInstance().groupManager().changeGroupName(roomId, groupName);
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                                EventBus.getDefault().post(new GroupEvent(6));
                                return;
                            }
                            EventBus.getDefault().post(new GroupEvent(5));
                        }
                    }.start();
                }
            }).show3();
        }
    }

    /**
     * Pages through the group members, appending each page to fetchedMembers. A page size of
     * Integer.MAX_VALUE makes a single page the usual case; the loop only continues when a page
     * comes back exactly full. On an exception before the first page the cursor stays null and the
     * method returns.
     */
    private void fetchAllMembers() {
        do {
            try {
                // The first call passes an empty cursor, and each later call continues from the
                // previous page's cursor.
                cursor = EMClient.getInstance().groupManager().fetchGroupMembers(roomId, cursor == null ? "" : cursor.getCursor(),
                        Integer.MAX_VALUE);
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            if (cursor == null) {
                return;
            }
            fetchedMembers.addAll(cursor.getData());
        } while (cursor.getData().size() == Integer.MAX_VALUE);
    }

    @OnClick({R.id.rl_empty_chat_log, R.id.bt_login_out, R.id.tv_more_group_members})
    public void onClick(View view) {
        //查看更多群成员
        switch (view.getId()) {

            case R.id.tv_more_group_members:
                // Passes the full members list, not the trimmed grid, along with isOwner and the
                // group id.
                Intent intent = new Intent(mContext, GroupContactActivity.class);
                intent.putExtra("intent_boolean", isOwner);
                intent.putExtra("intent_list", members);
                intent.putExtra("intent_id", roomId);
                startActivity(intent);
                break;
            //清空聊天记录
            case R.id.rl_empty_chat_log:
                new SimpleDialog(this).setTitleText(getString(R.string.empty_chat_log)).setContentText(getString(R.string.confirm_empty_chat_log)).setContentTextColor(getColorResources(R.color.color_c8c9cc)).setConfirmText(getString(R.string.confirm)).setConfirmTextColor(getColorResources(R.color.text_black_1a)).setCancelText(getString(R.string.cancel)).setCancelTextColor(getColorResources(R.color.color_c8c9cc)).setOnConfirmListener(new SimpleDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        // The true flag also deletes the conversation's stored messages, not just
                        // the conversation entry.
                        EMClient.getInstance().chatManager().deleteConversation(roomId, true);
                    }
                }).showDialog();
                break;
            case R.id.bt_login_out:

                // Both branches confirm first and then show a progress dialog that
                // GroupExitCallback dismisses. The owner destroys the group, and anyone else
                // leaves it.
                if (isOwner) {
                    new SimpleDialog(this).setTitleText(getString(R.string.confirm_dismiss_group) + "\n").setConfirmText(getString(R.string.confirm)).setConfirmTextColor(getColorResources(R.color.text_black_1a)).setCancelText(getString(R.string.cancel)).setCancelTextColor(getColorResources(R.color.color_c8c9cc)).setOnConfirmListener(new SimpleDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            showProgressDialog();
                            dialog.dismiss();
                            EMClient.getInstance().groupManager().asyncDestroyGroup(roomId, new GroupExitCallback());
                        }
                    }).showDialog();
                } else {
                    new SimpleDialog(this).setTitleText(getString(R.string.confirm_exit_group) + "\n").setConfirmText(getString(R.string.confirm)).setConfirmTextColor(getColorResources(R.color.text_black_1a)).setCancelText(getString(R.string.cancel)).setCancelTextColor(getColorResources(R.color.color_c8c9cc)).setOnConfirmListener(new SimpleDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            showProgressDialog();
                            dialog.dismiss();
                            EMClient.getInstance().groupManager().asyncLeaveGroup(roomId, new GroupExitCallback());
                        }
                    }).showDialog();
                }
                break;
        }
    }

    /**
     * Draws one grid cell from an id string, with shownMembers as the backing list.
     */
    private class MemberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private MemberAdapter(List<String> data) {
            super(R.layout.item_chat_room_member, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {

            // Cell size splits the screen width minus 160dp over five columns. Example: a 1080px
            // screen at density 3 gives (1080 - 480) / 5 = 120px square.
            int itemWidth = (CommonUtils.getScreenWidth(ChatRoomDetailsActivity
                    .this) - CommonUtils.dipToPx(160.0F)) / 5;
            SimpleDraweeView headImg = (SimpleDraweeView) holder.itemView.findViewById(R.id.sdv_user_head);
            LinearLayout.LayoutParams para = (LinearLayout.LayoutParams)
                    headImg.getLayoutParams();
            para.width = itemWidth;
            para.height = itemWidth;
            //边距设置
            if (holder.getPosition() > 4) {
                // Positions 5 and up sit on the second row of the five-column grid, so they get a
                // 20dp gap above.
                para.topMargin = CommonUtils.dipToPx(20.0F);
            } else {
                // Reset to 0 because a recycled holder may still carry the second-row margin.
                para.topMargin = 0;
            }

            headImg.setLayoutParams(para);
            // The label defaults to the id, and the add cell overwrites it below.
            holder.setText(R
                    .id.tv_user_name, item);
            if (item.equals(ADD_FLAG)) {
                headImg.setImageURI(UriUtil.getUriForResourceId(R.drawable.iv_groups_add_friend));
                holder.setText(R
                        .id.tv_user_name, getString(R.string.add));
            } else {
                SimpleDraweeView head = (SimpleDraweeView) holder.getView(R.id.sdv_user_head);
                // The current user's own avatar loads with a different time value; every other
                // member uses the application's start time.
                if (item.equals(UserSession.getUserName())) {
                    CommonUtils.loadAvatar(head, item,
                            HXQiNiuConstant.QINIU_USER_MINE_HEAD_TIME);
                } else {
                    CommonUtils.loadAvatar(head, item, MyApplication.getStartTime());
                }
            }
        }
    }

    /**
     * Runs on the main thread and handles GroupEvent types 3 (add result), 7 (member removed), 5
     * and 6 (rename success or failure). It ignores the rest, including type 4, which this screen
     * posts on exit.
     */
    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        if (event instanceof GroupEvent) {
            switch (((GroupEvent) event).type) {
                //添加群成员回调
                case 3:
                    // A null addedMembers list marks a failed add.
                    if (((GroupEvent) event).addedMembers == null) {
                        ToastUtils.showToast(getString(R.string.add_fail));
                    } else {
                        ToastUtils.showToast(getString(R.string.add_succeed));
                        List<String> userList = ((GroupEvent) event).addedMembers;
                        shownMembers.clear();
                        // New ids go at index 1, right after the owner, so they show in the grid
                        // ahead of older members.
                        members.addAll(1, userList);
                        refreshShownMembers();
                        adapter.notifyDataSetChanged();

                    }
                    break;
                case 7:
                    ToastUtils.showToast(getString(R.string.remove_group_succeed));
                    String removeUsers = ((GroupEvent) event).data;
                    shownMembers.clear();
                    // ArrayList.remove drops the first occurrence of the id; an id not in the list
                    // leaves members unchanged.
                    members.remove(removeUsers);
                    refreshShownMembers();
                    adapter.notifyDataSetChanged();
                    break;
                case 5:
                    dismissProgressDialog();
                    tvChatGroupName.setText(groupName);
                    ToastUtils.showToast(getString(R.string.update_succeed_toast));
                    // Lets the launching screen see a successful rename through its result.
                    setResult(RESULT_OK);
                    break;
                case 6:
                    dismissProgressDialog();
                    ToastUtils.showToast(getString(R.string.update_fail_toast));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering events to this
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shared by destroy and leave, with isOwner picking the toast text. Both outcomes switch to
     * the UI thread before showing toasts, closing dialogs or finishing.
     */
    class GroupExitCallback implements EMCallBack {

        @Override
        public void onSuccess() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isOwner) {
                        ToastUtils.showToast(getString(R.string.dismiss_success));
                    } else {
                        ToastUtils.showToast(getString(R.string.exit_success));
                    }
                    dismissProgressDialog();
                    // Type 4 announces the exit to other subscribers. This screen then closes, and
                    // mContext.finishActivity is asked to close ChatActivity too.
                    EventBus.getDefault().post(new GroupEvent(4));
                    finish();
                    mContext.finishActivity(ChatActivity.class);


                }
            });
        }

        @Override
        public void onError(int code, String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isOwner) {
                        ToastUtils.showToast(getString(R.string.dismiss_fail));
                    } else {
                        ToastUtils.showToast(getString(R.string.exit_fail));
                    }

                    // On failure the screen stays open with the group unchanged.
                    dismissProgressDialog();
                }
            });
        }

        @Override
        public void onProgress(int progress, String status) {

        }
    }
}
