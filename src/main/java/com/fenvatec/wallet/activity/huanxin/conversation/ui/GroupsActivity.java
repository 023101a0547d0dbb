/*
 * Lists the chat groups the user has joined and opens a chat screen for the one tapped.
 * onRefreshData fetches the groups from the Hyphenate server on a new thread and stores them in
 * groups. It then posts message 0 on success or 1 on failure to handler. The handler runs on the
 * main thread, hides the progress dialog, and either passes groups to the base class's update or
 * calls updateFail with a toast. onCreate shows the dialog before the first fetch, so the handler
 * always has one to dismiss.
 */
package com.fenvatec.wallet.activity.huanxin.conversation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.base.BaseRecyclerActivity;
import com.fenvatec.wallet.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

public class GroupsActivity extends BaseRecyclerActivity<EMGroup> {
    TitleBar titleBar;

    protected List<EMGroup> groups;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, the
     * main thread. That lets handleMessage touch views safely after the worker thread's fetch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissProgressDialog();

            switch (msg.what) {
                case 0:
                    update(groups, false);
                    break;
                case 1:
                    updateFail();
                    Toast.makeText(GroupsActivity.this, R.string.Failed_to_get_group_chat_information, Toast.LENGTH_LONG).show();
                    break;

                default:
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.include_titlebar_fresh_recycler);

        // titleBar must already be set by initViewBefore at this point, or this call throws.
        titleBar.setOnTitleBarClickListener(this);
        titleBar.setTitleText(getString(R.string.chat_group));
        showProgressDialog();
        onRefreshData();
    }

    @Override
    protected void initViewBefore() {
        // Fills titleBar; onCreate dereferences it right after setContentView, so it must be
        // assigned before that use.
        titleBar = (TitleBar) findViewById(R.id.titleBar);
    }

    @Override
    protected void initView() {
        getRecyclerView().addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 进入群聊
                Intent intent = new Intent(GroupsActivity.this, ChatActivity.class);
                intent.putExtra("chatType", 2);
                // The tapped row's position indexes groups directly, so the adapter rows must be
                // in the same order as the last fetched list. The group id is sent as userId with
                // chatType 2.
                intent.putExtra("userId", groups.get(position).getGroupId());
                startActivityForResult(intent, 0);
            }
        });
    }


    @Override
    public void onRefreshData() {
        // The server call blocks, so it runs off the main thread. Only the result is handed back
        // through handler.
        new Thread() {
            @Override
            public void run() {
                try {
                    // 从服务器获取加入的群聊
                    groups = EMClient.getInstance().groupManager()
                            .getJoinedGroupsFromServer();
                    handler.sendEmptyMessage(0);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }
            }
        }.start();
    }

    @Override
    public void onLoadMoreData(int pageSize) {
        // The whole group list arrives in one fetch, so there is never a further page and a
        // load-more request is answered as a failure.
        updateFail();
    }

    @Override
    protected int getRecyclerViewResId() {
        return R.id.recyclerView;
    }

    @Override
    protected int getRefreshLayoutResId() {
        return R.id.refreshLayout;
    }

    @Override
    protected BaseQuickAdapter<EMGroup, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<EMGroup, BaseViewHolder>(R.layout.item_row_group) {
            @Override
            protected void convert(BaseViewHolder holder, EMGroup data) {
                holder.setText(R.id.name, data.getGroupName());
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager onCreateLayoutManager() {
        return new LinearLayoutManager(this);
    }
}
