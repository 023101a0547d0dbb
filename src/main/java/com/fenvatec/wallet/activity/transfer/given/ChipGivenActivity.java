/*
 * Lets the user pick who receives a give, either by typing a name, tapping a recent-recipients
 * entry, or taking a number back from the contact picker. Each chosen name is first checked with
 * the server by checkUser, and only a name whose status is "1" opens GivenActivity for a result.
 * When GivenActivity returns RESULT_OK, the name it sends back moves to the front of the history,
 * which the RecyclerView shows. The history is read from private preferences as a JSON string
 * array in onCreate and written back in onDestroy.
 */
package com.fenvatec.wallet.activity.transfer.given;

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
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.CheckUserInfo;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.KeyboardUtils;
import com.wallet.utils.SpHelper;
import com.wallet.utils.ToastUtils;
import com.wallet.utils.UserSession;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.OneBtnDialog;
import com.fenvatec.wallet.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class ChipGivenActivity extends BaseActivity {

    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.search_edit)
    EditText searchEdit;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Recent recipient names, newest first. The adapter is given this list and item clicks index
     * into it, so list positions and on-screen positions must match.
     */
    private List<String> history;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    private static final String HISTORY_KEY = "history_key";
    private static final int REQUEST_GIVEN = 1;
    /**
     * Request codes that let onActivityResult tell the give screen's result from the contact
     * picker's.
     */
    private static final int REQUEST_CONTACT = 2;

    private static final String TAG = ChipGivenActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chip_given);
        ButterKnife.bind(this);

        // Loaded before initRecycler so the adapter receives the stored names.
        history = loadHistory();

        titleBar.setOnTitleBarClickListener(this);
        titleBar.setRightBtnText(getString(R.string.record));

        initRecycler();
    }

    @OnClick(R.id.next_btn)
    public void next() {
        String name = searchEdit.getText().toString().trim();
        KeyboardUtils.hideSoftInput((View) searchEdit);
        // Input is trimmed before both checks, so all-space input counts as empty and a padded
        // copy of the user's own name is still refused. Neither case reaches the server.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(getString(R.string.no_user_toast));
        } else if (name.equals(UserSession.getUserName())) {
            ToastUtils.showToast(getString(R.string.can_not_given_yourself));
        } else {
            checkUser(name);
        }
    }

    private List<String> loadHistory() {
        String json = SpHelper.getPrivateString(HISTORY_KEY);
        // With no stored value a new empty list is returned; otherwise the JSON array is parsed
        // with Gson into a List<String>.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        } else {
            Gson gson = new Gson();
            return gson.fromJson(json, new TypeToken<List<String>>() {}.getType());
        }
    }

    private void gotoGiven(String name) {
        Intent intent = new Intent(this, GivenActivity.class);
        // GivenActivity reads the recipient from "intent_id" and, on success, returns it under
        // "intent_string", which onActivityResult adds to the history.
        intent.putExtra("intent_id", name);
        startActivityForResult(intent, REQUEST_GIVEN);
    }

    // Moves the name to the front and keeps at most five entries
    private void addHistory(String name) {
        // For example, [a,b,c,d,e] plus f gives [f,a,b,c,d,e], and index 5 is then dropped to
        // leave [f,a,b,c,d]. Adding c instead gives [c,a,b,d,e] with no trim. Each call adds at
        // most one entry, so checking for exactly six is enough while the list starts at five or
        // fewer.
        if (!history.contains(name)) {
            history.add(0, name);
        } else {
            history.remove(name);
            history.add(0, name);
        }

        if (history.size() == 6) {
            history.remove(5);
        }
    }

    private void initRecycler() {
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_given_history) {
            @Override
            protected void convert(BaseViewHolder helper, String s) {
                helper.setText(R.id.name, s);
                CommonUtils.loadAvatar((SimpleDraweeView) helper.getView(R.id.icon), s, MyApplication.getStartTime());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(history);

        // Returning true consumes the keyboard action, so the action key only hides the keyboard
        // and never starts a check. Only the next button does that.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                KeyboardUtils.hideSoftInput((View) searchEdit);
                return true;
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A tapped history entry skips next's local checks and goes straight to the server
                // check.
                String name = history.get(position);
                checkUser(name);
            }
        });
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        startActivity(new Intent(this, GivenRecordActivity.class));
    }

    @OnClick(R.id.contact_icon)
    public void onClick() {
        startActivityForResult(new Intent(this, GivenContactActivity.class), REQUEST_CONTACT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or give screen leaves the field and history unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CONTACT) {
            String number = data.getStringExtra("intent_id");
            searchEdit.setText(number);
            // Puts the cursor after the inserted number. A missing extra leaves the field empty
            // with the cursor at 0.
            searchEdit.setSelection(number == null ? 0 : number.length());
        } else if (requestCode == REQUEST_GIVEN) {
            String name = data.getStringExtra("intent_string");
            // The list handed to the adapter is changed in place, and notifyDataSetChanged then
            // redraws the rows from it.
            addHistory(name);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The whole list is written back as one JSON array under the same key that loadHistory
        // reads.
        if (null != history) {
            Gson gson = new Gson();
            SpHelper.putPrivateString(HISTORY_KEY, gson.toJson(history));
        }
    }

    private void showUserNotExistDialog() {
        new OneBtnDialog(this)
                .setContentText(getString(R.string.user_no_exist))
                .showDialog();
    }

    private void checkUser(final String name) {
        // The progress dialog is dismissed in both callbacks, however the request ends.
        showProgressDialog();
        WalletApiRequests.checkUser(name, TAG, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity, Object tag, JsonCallback callback) {
                dismissProgressDialog();
                if (baseEntity.isSuccess()) {
                    CheckUserInfo userInfo = (CheckUserInfo) baseEntity;
                    // An empty status leaves the screen as it is, with neither navigation nor the
                    // not-exist dialog.
                    if (!TextUtils.isEmpty(userInfo.data.status)) {
                        // status "1" means the user exists
                        if ("1".equals(userInfo.data.status)) {
                            gotoGiven(name);
                        } else {
                            showUserNotExistDialog();
                        }
                    }
                } else {
                    // A failed check shows the server's message. Only onError falls back to the
                    // generic server-down text.
                    ToastUtils.showToast(baseEntity.getMsg());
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
