/*
 * Searches users by a typed key and shows the matches in the recycler list that
 * BaseRecyclerActivity provides. Both the keyboard action and a refresh run searchUser, which
 * sends the key through WalletApiRequests. On success it drops the signed-in user's own entry and
 * passes the list to update; a blank key or a failure goes to updateFail instead. The shared
 * searching flag stops a second request from starting while one is still open. Each row's button
 * style, and the screen a tap opens, both depend on whether the id is already in the app's contact
 * list.
 */
package com.fenvatec.wallet.activity.huanxin.addFriend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.huanxin.frienddetails.FriendDetailsAlreadyAddActivity;
import com.fenvatec.wallet.activity.huanxin.frienddetails.FriendDetailsToAddActivity;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.base.BaseRecyclerActivity;
import com.fenvatec.wallet.entity.Contact;
import com.fenvatec.wallet.entity.SearchUser;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.KeyboardUtils;
import com.wallet.utils.ToastUtils;
import com.wallet.utils.UserSession;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;

import okhttp3.Response;

/**
 * 查找添加好友
 */
public class SearchFriendActivity extends BaseRecyclerActivity<Contact> {
    /**
     * Handed to the request together with the key.
     */
    private static final String className = SearchFriendActivity.class.getName();

    @Bind(R.id.search_edit)
    EditText searchEdit;

    /**
     * Set when a request starts and cleared in either callback; searchUser returns at once while
     * it is true.
     */
    private boolean searching;
    /**
     * The signed-in user's chat id. It is used to remove that user from results and to decide the
     * state-button flag on a matching row.
     */
    private String currentUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friends);
        ButterKnife.bind(this);
        initSearch();
    }

    private void initSearch() {
        // Runs 300 ms after setup instead of immediately, then focuses the box and opens the
        // keyboard.
        searchEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchEdit.requestFocus();
                KeyboardUtils.showSoftInput(searchEdit);
            }
        }, 300);

        // Any editor action starts a search and closes the keyboard, whatever its actionId;
        // returning true consumes the event.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                searchUser();
                KeyboardUtils.hideSoftInput(searchEdit);
                return true;
            }
        });

        // A failure anywhere in the nested session read is only logged, and currentUserId stays
        // null.
        try {
            currentUserId = UserSession.getUserInfo().data.user.easemobId;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnCancel)
    public void cancelEdit() {
        searchEdit.setText("");
    }
    @OnClick(R.id.btnBack)
    public void back() {
        finish();
    }
    /**
     * Works on the trimmed text, so a key such as "   " never reaches the server and goes straight
     * to updateFail. Otherwise the flag is set and a progress dialog is shown before the request;
     * each callback then dismisses the dialog and clears the flag.
     */
    private void searchUser() {
        if (searching)
            return;

        String key = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            updateFail();
        } else {
            searching = true;
            showProgressDialog();
            WalletApiRequests.getChatSessionList(key, className, new ResultCallback() {
                @Override
                public void onSuccess(BaseEntity result, Object tag, JsonCallback callback) {
                    dismissProgressDialog();
                    if (result.isSuccess()) {
                        SearchUser searchUser = (SearchUser) result;
                        if (searchUser.data != null) {
                            // At most one entry is removed. Breaking right after remove stops the
                            // for-each before its iterator advances again, which would otherwise
                            // throw ConcurrentModificationException.
                            for (Contact contact : searchUser.data) {
                                // A null id from the failed session read matches no contact.
                                if (currentUserId != null && currentUserId.equals(contact.getEasemobId())) {
                                    searchUser.data.remove(contact);
                                    break;
                                }
                            }
                        }
                        // Also reached when data is null, in which case null is passed on to
                        // update.
                        update(searchUser.data, false);
                    } else {
                        // A result that is not a success is shown with the search_empty message,
                        // not the generic error.
                        ToastUtils.showToast(CommonUtils.getStringRes(R.string.search_empty));
                        updateFail();
                    }
                    searching = false;
                }

                @Override
                public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                    dismissProgressDialog();
                    ToastUtils.showToast(CommonUtils.getStringRes(R.string.generic_error));
                    updateFail();
                    searching = false;
                }
            });
        }
    }
    @Override
    protected void initView() {
        getRecyclerView().addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes the adapter's current data, so the tapped contact is read
                // through getData.
                Contact contact = (Contact) baseQuickAdapter.getData().get(i);

                // Membership in the app's contact ids decides which details screen opens; both
                // screens receive the id under intent_id.
                if (MyApplication.getInstance().getContacts().contains(contact.getEasemobId())) {
                    //跳转到已添加好友界面
                    Intent intent = new Intent(SearchFriendActivity.this, FriendDetailsAlreadyAddActivity.class);
                    intent.putExtra("intent_id", contact.getEasemobId());
                    startActivity(intent);
                }else {
                    //跳转到未添加好友界面
                    Intent intent = new Intent(SearchFriendActivity.this, FriendDetailsToAddActivity.class);
                    intent.putExtra("intent_id", contact.getEasemobId());
                    startActivity(intent);
                }
            }

            @Override
            public void b(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Contact contact = (Contact) baseQuickAdapter.getData().get(i);

                // Opens the verification screen only for ids that are not yet contacts; for an
                // existing contact this handler does nothing.
                if (!MyApplication.getInstance().getContacts().contains(contact.getEasemobId())) {
                    //跳转到好友验证界面
                    Intent intent = new Intent(SearchFriendActivity.this, FriendVerifyActivity.class);
                    intent.putExtra("intent_id", contact.getEasemobId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onRefreshData() {
        searchUser();
    }

    @Override
    public void onLoadMoreData(int currentCount) {
        // Starts no request: every load-more call is answered at once with updateFail, so only
        // searchUser fills the list.
        searching = false;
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
    protected BaseQuickAdapter<Contact, BaseViewHolder> createAdapter() {
        // Each row shows the avatar and the id as its name. Its state button reads already_add in
        // grey or add in blue, depending on contact membership.
        return new BaseQuickAdapter<Contact, BaseViewHolder>(R.layout.item_add_friend) {
            @Override
            protected void convert(BaseViewHolder helper, Contact item) {
                CommonUtils.loadAvatar(((SimpleDraweeView) helper.getView(R.id.sdv_head)), item.getEasemobId(), MyApplication.getStartTime());
                helper.setText(R.id.tv_name, item.getEasemobId());

                // The user's own row passes false and every other row passes true; when
                // currentUserId is null, every row passes true.
                if (item.getEasemobId().equals(currentUserId)) {
                    helper.a(R.id.btn_state, false);
                } else {
                    helper.a(R.id.btn_state, true);
                }

                if (MyApplication.getInstance().getContacts().contains(item.getEasemobId())) {
                    helper.setText(R.id.btn_state, getString(R.string.already_add));
                    helper.setTextColor(R.id.btn_state, getResources().getColor(R.color.color_c8c9cc));
                    helper.setBackgroundRes(R.id.btn_state, R.drawable.shape_corners_4dp_white_bg_line_1dp_color_c8);
                } else {
                    helper.setText(R.id.btn_state, getString(R.string.add));
                    helper.setTextColor(R.id.btn_state, getResources().getColor(R.color.tv_blue));
                    helper.setBackgroundRes(R.id.btn_state, R.drawable.shape_corners_4dp_white_bg_line_1dp_blue_01);
                }

                helper.b(R.id.btn_state);
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager onCreateLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any keyboard that the search box left open when the screen is destroyed.
        KeyboardUtils.hideSoftInput(searchEdit);
    }
}
