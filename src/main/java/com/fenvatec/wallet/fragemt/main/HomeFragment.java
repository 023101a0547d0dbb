/*
 * Drives the wallet home screen. It fills the avatar, user name, balance, yesterday's spirit and
 * mineral income and the spirit prompt from the session's UserInfo, then keeps the balance current
 * through a ten-second poll and pull-to-refresh, both via refreshBalance, which writes results
 * back to UserSession. The newest notice loads on creation and on each pull. Views must be bound
 * before initListeners and initData run, and onDestroyView undoes the binding, timer, tagged
 * requests and connection listener, while EventBus registration lasts until onDestroy. Two paths
 * end in logout: a disconnect for login on another device, and a NOT_LOGGEDIN balance reply.
 */
package com.fenvatec.wallet.fragemt.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.explore.ExploreMinerlasActivity;
import com.fenvatec.wallet.activity.image.SingleSelectImgActivity;
import com.fenvatec.wallet.activity.minerals.earnings.YesterdayMineralEarningActivity;
import com.fenvatec.wallet.activity.minerals.earnings.YesterdaySpiritEarningActivity;
import com.fenvatec.wallet.activity.notice.NoticeDetailActivity;
import com.fenvatec.wallet.activity.notice.NoticeListActivity;
import com.fenvatec.wallet.activity.other.LoginActivity;
import com.fenvatec.wallet.activity.shop.ShopActivity;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseAppFragment;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.base.BaseEvent;
import com.fenvatec.wallet.entity.BalanceInfo;
import com.fenvatec.wallet.entity.Notice;
import com.fenvatec.wallet.entity.UserInfo;
import com.fenvatec.wallet.event.SimpleEvent;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.NumberUtils;
import com.wallet.utils.ToastUtils;
import com.wallet.utils.UserSession;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.spiritview.HorizontalSpiritView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.HXQiNiuConstant;
import com.hyphenate.util.NetUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.util.Timer;
import java.util.TimerTask;

import de.greenrobot.event.EventBus;
import okhttp3.Response;

/**
 * describe：主页碎片
 */
public class HomeFragment extends BaseAppFragment {

    /**
     * Tags passed to OkGo requests so each group can be cancelled on its own. refreshBalance's
     * parameter is also named updateTag and shadows this field, so inside it the name holds
     * whichever tag the caller passed.
     */
    final String updateTag = "update";
    final String pullUpdateTag = "pull_update";
    final String newNoticeTag = "new_notice";

    @Bind(R.id.trt)
    TwinklingRefreshLayout trt;
    @Bind(R.id.sdv_user)
    SimpleDraweeView sdvUser;
    @Bind(R.id.tv_userName)
    TextView tvUserName;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.tv_incomeSpirit)
    TextView tvIncomeSpirit;
    @Bind(R.id.ll_incomeSpirit)
    LinearLayout llIncomeSpirit;
    @Bind(R.id.tv_incomeMinerals)
    TextView tvIncomeMinerals;
    @Bind(R.id.ll_incomeMinerals)
    LinearLayout llIncomeMinerals;
    @Bind(R.id.tv_prompt_get_spirit)
    TextView tvPromptGetSpirit;
    @Bind(R.id.spirit_view)
    HorizontalSpiritView spiritView;
    @Bind(R.id.notice_layout)
    RelativeLayout noticeLayout;
    @Bind(R.id.notice_title)
    TextView noticeTitle;
    @Bind(R.id.notice_date)
    TextView noticeDate;


    View rootView;
    /**
     * Last UserInfo shown. initData takes it from the session, and each successful refreshBalance
     * replaces it.
     */
    UserInfo userInfo;
    Timer timer;
    /**
     * Kept so that onDestroyView can remove the exact listener instance that initListeners added.
     */
    EMConnectionListener connectionListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootView);
        // Unlike initData, this line does not check getUserInfo for null, so it needs a logged-in
        // session. The value handed to setCurrentUserId is the thumbnail URL built from the user
        // name.
        String myHeadPicUrl = CommonUtils.buildThumbnailUrl(UserSession.getUserInfo().data.user.userName, 0);
        MyApplication.getInstance().setCurrentUserId(myHeadPicUrl);

        // Both calls use the views bound just above: initListeners configures trt and initData
        // fills the text fields.
        initListeners();
        initData();
        // Polls the balance every 10 seconds, with the first run 10 seconds in. It runs on the
        // timer thread, and a new Timer is made each time because onDestroyView cancels it.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                refreshBalance(updateTag);
            }
        }, 10 * 1000, 10 * 1000);
        // The notice also reloads on each pull-to-refresh.
        loadNotice();
        return rootView;
    }

    @OnClick(R.id.notice_more)
    public void moreNotice(View view) {
        startActivity(new Intent(getActivity(), NoticeListActivity.class));
    }

    private void initListeners() {
        // register connection listener
        EMClient.getInstance().addConnectionListener(connectionListener = new EMConnectionListener() {

            @Override
            public void onDisconnected(final int error) {
                // The listener calls back off the UI thread; onDestroyView removes it.
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Only USER_LOGIN_ANOTHER_DEVICE acts, logging out with the
                        // other_device_login text. The USER_REMOVED and network branches have
                        // empty bodies.
                        if (error == EMError.USER_REMOVED) {
                        } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                            logout(CommonUtils.getStringRes(R.string.other_device_login));
                        } else {
                            if (NetUtils.hasNetwork(getActivity())) {
                            }
                        }
                    }
                });
            }

            @Override
            public void onConnected() {
            }

        });
        // With load-more and overscroll off, the layout only responds to pull-down refresh.
        trt.setEnableLoadmore(false);
        trt.setEnableOverScroll(false);
        trt.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefreshCanceled() {
                super.onRefreshCanceled();
                // Cancels just the pull request, so a poll request under updateTag keeps running.
                OkGo.getInstance().cancelTag(pullUpdateTag);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The spinner stops when refreshBalance's callback calls finishRefreshing;
                // loadNotice does not affect it.
                refreshBalance(pullUpdateTag);
                loadNotice();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // initData registers with EventBus and onDestroy unregisters. initData runs from
        // onCreateView, so registration is skipped when a previous view already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The avatar cache is cleared before loadAvatar, so the image is fetched again and not
        // served from that cache.
        CommonUtils.clearImageCache(sdvUser);
        CommonUtils.loadAvatar(sdvUser, null, 0);
        tvUserName.setText(UserSession.getUserName());
        userInfo = UserSession.getUserInfo();
        if (userInfo != null) {
            try {
                // Formats to four decimal places, and if formatting throws, the raw balance string
                // is shown instead.
                tvBalance.setText(NumberUtils.formatDecimal(userInfo.data.balance, 4));
            } catch (Exception e) {
                tvBalance.setText(userInfo.data.balance);
            }

            try {
                // The value is made into text with "" before formatting. If formatting throws, the
                // income text keeps whatever it had.
                tvIncomeSpirit.setText(NumberUtils.formatDecimal(userInfo.data.wiazrdData + "", 4) + " CF");
            } catch (Exception e) {
            }

            try {
                tvIncomeMinerals.setText(NumberUtils.formatDecimal(userInfo.data.oreData + "", 4) + " CF");
            } catch (Exception e) {
            }

            try {
                String yesterdayWiazrd = userInfo.data.yesterdayWiazrd;
                // The prompt puts yesterdayWiazrd in place of "xxx". A null value makes replace
                // throw, so neither the prompt nor the spirit view changes. "3" shows three
                // spirits and "0" hides the view. A non-number sets the prompt but fails in
                // parseInt, leaving the view as it was.
                tvPromptGetSpirit.setText(getString(R.string.prompt_xxx_spirit).replace("xxx", yesterdayWiazrd));
                if (!TextUtils.isEmpty(yesterdayWiazrd)) {
                    int size = Integer.parseInt(yesterdayWiazrd);
                    spiritView.setSize(size);
                    spiritView.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Stops the poll and cancels both balance tags and the notice tag so that no callback
        // touches the unbound views.
        timer.cancel();
        OkGo.getInstance().cancelTag(updateTag);
        OkGo.getInstance().cancelTag(pullUpdateTag);
        OkGo.getInstance().cancelTag(newNoticeTag);
        EMClient.getInstance().removeConnectionListener(connectionListener);
    }

    /**
     * Receives clicks from the five listed ids, routed by the binder, and each case opens one
     * activity.
     */
    @OnClick({R.id.sdv_user, R.id.ll_incomeSpirit, R.id.ll_incomeMinerals, R.id.ll_shop, R.id.ll_build_minerals})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sdv_user:
                //头像
                startActivityForResult(new Intent(mContext, SingleSelectImgActivity.class), 1);
                break;
            case R.id.ll_incomeSpirit:
                //昨日精灵收益
                startActivity(new Intent(getActivity(), YesterdaySpiritEarningActivity.class));
                break;
            case R.id.ll_incomeMinerals:
                //昨日矿物收益
                startActivity(new Intent(getActivity(), YesterdayMineralEarningActivity.class));
                break;
            case R.id.ll_shop:
                //精灵商店
                startActivity(new Intent(getActivity(), ShopActivity.class));
                break;
            case R.id.ll_build_minerals:
                //挖掘矿物
                startActivity(new Intent(mContext, ExploreMinerlasActivity.class));
                break;
        }
    }

    /**
     * Fetches the balance under the given tag. On success it updates three balance fields in the
     * stored session and the balance text. A NOT_LOGGEDIN result code logs out with the server
     * message, and any other failure only stops the refresh spinner.
     */
    void refreshBalance(final Object updateTag) {
        WalletApiRequests.getBalance(updateTag, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity entity, Object tag, JsonCallback callback) {
                // finishRefreshing runs first in both callbacks, also for poll replies, so the
                // pull spinner stops whatever the outcome.
                trt.finishRefreshing();
                BalanceInfo baseBaseEntity = (BalanceInfo) entity;
                if (baseBaseEntity.isSuccess()) {
                    // Starts from the session's current UserInfo, not the field, and changes only
                    // balance, sideBalance and miningSecondCheck before saving, so other stored
                    // fields stay as they are.
                    UserInfo info = UserSession.getUserInfo();
                    info.data.balance = baseBaseEntity.data.balance;
                    info.data.sideBalance = baseBaseEntity.data.sideBalance;
                    info.data.miningSecondCheck = baseBaseEntity.data.miningSecondCheck;
                    UserSession.saveUserInfo(info);
                    userInfo = info;
                    try {
                        // Uses the same four-place formatting and raw-string fallback as initData.
                        tvBalance.setText(NumberUtils.formatDecimal(userInfo.data.balance, 4));
                    } catch (Exception e) {
                        tvBalance.setText(userInfo.data.balance);
                    }
                } else if ("NOT_LOGGEDIN".equals(baseBaseEntity.getResultCode())) {
                    logout(baseBaseEntity.getMsg());
                }
            }

            @Override
            public void onError(Exception e, Response call,
                                Object tag, JsonCallback params) {
                trt.finishRefreshing();
            }
        });
    }

    //加载通知
    private void loadNotice() {
        // Requests only the first notice. Its tag is cancelled in onDestroyView, so no reply
        // touches unbound fields.
        WalletApiRequests.getNewestNotice(1, newNoticeTag, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity entity, Object tag, JsonCallback callback) {
                // Only a successful reply changes the notice views and sets the click listener. On
                // failure or error they keep what they had.
                final Notice notice = (Notice) entity;
                if (notice.isSuccess()) {
                    noticeDate.setText(CommonUtils.formatTimestamp(notice.data.createTime, null));
                    noticeTitle.setText(notice.data.title);

                    noticeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), NoticeDetailActivity.class);
                            // NoticeDetailActivity receives the notice id under the intent_id key.
                            intent.putExtra("intent_id", notice.data.id);
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback callback) {

            }
        });
    }

    /**
     * Clears the token and shows the message, where "" + message turns null into the text null. It
     * then removes mActivity from the application's list and finishes the tracked activities, and
     * broadcasts logout_broadcast while still attached. Last, it uses mActivity to open
     * LoginActivity and finishes it.
     */
    private void logout(String message) {
        UserSession.clearToken();
        ToastUtils.showToast("" + message);
        MyApplication.getInstance().removeActivity(mActivity);
        MyApplication.getInstance().finishAllActivities();
        if (getActivity() != null) {
            Intent intent = new Intent("logout_broadcast");
            getActivity().sendBroadcast(intent);
        }
        mActivity.startActivity(new Intent(mContext, LoginActivity.class));
        mActivity.finish();
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        if (event instanceof SimpleEvent) {
            HXQiNiuConstant.QINIU_USER_MINE_HEAD_TIME = System.currentTimeMillis();
            CommonUtils.clearImageCache(sdvUser);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initData, so the fragment stays registered between
        // onDestroyView and onDestroy.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
