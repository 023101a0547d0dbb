/*
 * Shows a menu screen whose entries open other activities and whose button logs the user out.
 * ButterKnife binds the views after inflation and unbinds them in onDestroyView; entry clicks go
 * to onClick(View), which maps the view id to an activity, while the logout button goes to
 * onClick(). Logout first signs out of the EMClient chat session, then, on the UI thread, sends a
 * server logout request, clears the stored token and replaces the host activity with the login
 * screen.
 */
package com.fenvatec.wallet.fragemt.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.bill.list.BillListActivity;
import com.fenvatec.wallet.activity.minerals.MyMineralsActivity;
import com.fenvatec.wallet.activity.order.list.TradingOrderListActivity;
import com.fenvatec.wallet.activity.other.HelpSupportActivity;
import com.fenvatec.wallet.activity.other.LanguageSettingActivity;
import com.fenvatec.wallet.activity.other.LoginActivity;
import com.fenvatec.wallet.activity.shop.ShopActivity;
import com.fenvatec.wallet.activity.skill.SkillRecordActivity;
import com.fenvatec.wallet.activity.spirit_record.SpiritRecordActivity;
import com.fenvatec.wallet.activity.transfer.SpriteTransferHomeActivity;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseAppFragment;
import com.fenvatec.wallet.base.BaseEntity;
import com.wallet.utils.LogUtils;
import com.wallet.utils.UserSession;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import okhttp3.Response;

public class MoreFragment extends BaseAppFragment {
    /**
     * Root of the inflated layout, kept so onCreateView can bind it and return it.
     */
    View rootView;
    /**
     * These fields are filled by ButterKnife.bind and set to null by unbind, so they hold views
     * only between onCreateView and onDestroyView.
     */
    @Bind(R.id.ll_shop)
    LinearLayout llShop;
    @Bind(R.id.ll_myBill)
    LinearLayout llMyBill;
    @Bind(R.id.ll_tradingOrder)
    LinearLayout llTradingOrder;
    @Bind(R.id.ll_getRecord)
    LinearLayout llGetRecord;
    @Bind(R.id.ll_languageSetting)
    LinearLayout llLanguageSetting;
    @Bind(R.id.ll_help)
    LinearLayout llHelp;
    @Bind(R.id.bt_login_out)
    Button btLoginOut;
    @Bind(R.id.ll_minerlas)
    LinearLayout ll_minerlas;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_more, container, false);
        // initViews is empty, so calling it before ButterKnife.bind is harmless; any code added to
        // it that reads the bound fields would need binding to happen first.
        initViews();
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initViews() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone, so the fragment holds no views after
        // this point.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ll_shop, R.id.ll_myBill, R.id.ll_tradingOrder, R.id.ll_getRecord
            , R.id.skill_record, R.id.ll_minerlas, R.id.ll_sprite_transfer, R.id.ll_languageSetting, R.id.ll_help})
    public void onClick(View view) {
        // Stays null for cases that start their own activity and for any id not in the switch, so
        // the check at the end never starts a second screen.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_shop:
                intent = new Intent(getActivity(), ShopActivity.class);
                break;
            case R.id.ll_myBill:
                intent = new Intent(getActivity(), BillListActivity.class);
                break;
            case R.id.ll_tradingOrder:
                intent = new Intent(getActivity(), TradingOrderListActivity.class);
                break;
            case R.id.ll_getRecord:
                intent = new Intent(getActivity(), SpiritRecordActivity.class);
                break;
            // Starts its activity directly and returns, so it skips the shared start at the end.
            case R.id.skill_record:
                startActivity(new Intent(getActivity(), SkillRecordActivity.class));
                return;
            case R.id.ll_minerlas:
                intent = new Intent(getActivity(), MyMineralsActivity.class);
                break;
            case R.id.ll_sprite_transfer:
                intent = new Intent(getActivity(), SpriteTransferHomeActivity.class);
                break;
            case R.id.ll_languageSetting:
                // Starts the activity with mContext and leaves intent null, so the null check
                // below does not launch it a second time.
                startActivity(new Intent(mContext, LanguageSettingActivity.class));
                break;
            case R.id.ll_help:
                intent = new Intent(getActivity(), HelpSupportActivity.class);
                break;
        }
        // Only cases that assigned intent reach startActivity here.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @OnClick(R.id.bt_login_out)
    public void onClick() {
        // The dialog stays up until one of the two chat-logout callbacks dismisses it.
        showProgressDialog();
        // Both outcomes of the chat logout, success and error, lead to the same local logout, so
        // the user is signed out of the app even if the chat logout fails.
        EMClient.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                // The dialog, request and activity calls are posted to the UI thread through
                // runOnUiThread rather than run inside the callback.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        // The server logout reply is only logged on success and ignored on error;
                        // the token is cleared and the login screen opened without waiting for it.
                        WalletApiRequests.logout("logout", new ResultCallback() {
                            @Override
                            public void onSuccess(BaseEntity entityData, Object tag, JsonCallback jsonCallback) {
                                LogUtils.error(jsonCallback.responseBody);
                            }

                            @Override
                            public void onError(Exception e, Response response, Object tag, JsonCallback jsonCallback) {

                            }
                        });
                        // The token is cleared right after the request is sent, whatever the
                        // request's outcome.
                        UserSession.clearToken();
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        // Finishing the host activity removes this screen, so back from the login
                        // screen does not return here.
                        getActivity().finish();
                    }
                });
            }
            // Progress updates from the chat logout are ignored.
            @Override
            public void onProgress(int progress, String status) {
            }
            @Override
            public void onError(int code, String message) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        WalletApiRequests.logout("logout", new ResultCallback() {
                            @Override
                            public void onSuccess(BaseEntity entityData, Object tag, JsonCallback jsonCallback) {
                                LogUtils.error(jsonCallback.responseBody);
                            }

                            @Override
                            public void onError(Exception e, Response response, Object tag, JsonCallback jsonCallback) {

                            }
                        });
                        UserSession.clearToken();
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                });
            }
        });
    }
}
