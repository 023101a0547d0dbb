/*
 * Shows the user's chat block list in a refreshable list and lets a tap remove an entry after a
 * confirm dialog. Each refresh asks the Hyphenate server for the list on a worker thread, stores
 * it in blackList and posts 1 on success or 2 on failure to a main-thread handler, which hands the
 * list to the adapter or reports the failure. onCreate must create the handler before its first
 * onRefreshData call, because the worker posts to it. After a removal the screen sets RESULT_OK
 * and refreshes, so the contact list that opened it reloads.
 */
package com.fenvatec.wallet.activity.huanxin.contact;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.base.BaseRecyclerActivity;
import com.wallet.utils.CommonUtils;
import com.fenvatec.wallet.view.SimpleDialog;
import com.fenvatec.wallet.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

/**
 * 黑名单
 */
public class BlackListActivity extends BaseRecyclerActivity<String> {
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    /**
     * Latest list from the server: written on a worker thread, read by the handler and by the item
     * click code, and null until a fetch succeeds.
     */
    private List<String> blackList;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_titlebar_fresh_recycler);
        ButterKnife.bind(this);
        titleBar.setOnTitleBarClickListener(this);
        titleBar.setTitleText(getString(R.string.black_list));
        // The handler is created here on the main thread, so handleMessage runs on the UI thread;
        // a what of 1 means the fetch succeeded, and any other value means it failed.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        update(blackList, false);
                        break;
                    default:
                        updateFail();
                        break;
                }
            }
        };
        onRefreshData();
    }

    @Override
    protected void initView() {
        getRecyclerView().addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                new SimpleDialog(BlackListActivity.this)
                        .setTitleText(getString(R.string.remove_to_black_dialog_title))
                        .setCancelText(getString(R.string.cancel))
                        .setCancelTextColor(getColorResources(R.color.text_black_1a))
                        .setConfirmTextColor(getColorResources(R.color.color_c8c9cc))
                        .setOnConfirmListener(new SimpleDialog.ConfirmListener() {

                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                // The dialog is dismissed first, and the blocking removal call
                                // runs on a worker thread, so the screen does not freeze.
                                dialog.dismiss();
                                // The tapped position indexes blackList directly, so it relies on
                                // the rows matching the list stored by the last successful fetch.
                                final String username = blackList.get(position);
                                new Thread() {
                                    @Override
                                    public void run() {
                                        try {
                                            EMClient.getInstance().contactManager().removeUserFromBlackList(username);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // RESULT_OK is set even when the removal threw, and the
                                        // list is then fetched again, so the rows show what the
                                        // server still holds as blocked.
                                        setResult(RESULT_OK);
                                        onRefreshData();
                                    }
                                }.start();
                            }
                        })
                        .showDialog();
            }
        });
    }

    @Override
    public void onRefreshData() {
        new Thread() {
            @Override
            public void run() {
                try {
                    // 从消息服务器重新获取黑名单
                    blackList = EMClient.getInstance().contactManager().getBlackListFromServer();
                    handler.sendEmptyMessage(1);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    // On a Hyphenate failure blackList keeps its previous value and the handler
                    // gets 2, which routes to updateFail.
                    handler.sendEmptyMessage(2);
                }
            }
        }.start();
    }

    /**
     * Left empty because the whole block list arrives in one server call, so there is no next page
     * to load.
     */
    @Override
    public void onLoadMoreData(int page) {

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
    protected BaseQuickAdapter<String, BaseViewHolder> createAdapter() {
        // Each row is one blocked username, which is shown as the name and also passed, with
        // MyApplication's start time, to load the avatar.
        return new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_contact) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.name, item);
                helper.a(R.id.catalog, false);
                CommonUtils.loadAvatar((SimpleDraweeView) helper.getView(R.id.icon), item, MyApplication.getStartTime());
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager onCreateLayoutManager() {
        return new LinearLayoutManager(this);
    }
}
