/*
 * Hosts the main screen, with a bottom bar that switches among four fragments and opens a map
 * screen from its centre button. On creation it binds views, registers for EventBus events, takes
 * a partial wake lock and starts a contact refresh; onDestroy releases the lock and unregisters.
 * Events from MyApplication update the unread badge and save the refreshed contact list. onResume
 * recomputes the badge from chat unread counts plus a saved invitation flag. Two back presses
 * within two seconds finish every activity tracked by MyApplication.
 */
package com.fenvatec.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.KeyEvent;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.explore.ExploreByMapActivity;
import com.fenvatec.wallet.activity.huanxin.conversation.ConversationFragment;
import com.fenvatec.wallet.event.ContactEvent;
import com.fenvatec.wallet.event.IndexEvent;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEvent;
import com.fenvatec.wallet.fragemt.main.HomeFragment;
import com.fenvatec.wallet.fragemt.main.MoreFragment;
import com.fenvatec.wallet.fragemt.main.MySpiritFragment;
import com.wallet.utils.FragmentSwitcher;
import com.wallet.utils.SpHelper;
import com.wallet.utils.ToastUtils;
import com.wallet.utils.UserSession;
import com.fenvatec.wallet.view.MainBottomBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import de.greenrobot.event.EventBus;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity implements MainBottomBar.OnItemClickListener {
    /**
     * Maps tab indices 0 to 3 to the four fragments, in the order given in initViews.
     */
    FragmentSwitcher tabSwitcher;
    @Bind(R.id.mainBB)
    MainBottomBar mainBB;
    HomeFragment homeFragment;
    MySpiritFragment mySpiritFragment;
    ConversationFragment conversationFragment;
    MoreFragment moreFragment;
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows it.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registered before refreshContacts starts, so the type 6 event from that refresh reaches
        // this activity.
        EventBus.getDefault().register(this);
        initViews();
        initListeners();
        acquireWakeLock();
        MyApplication.getInstance().refreshContacts();
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        // An IndexEvent overwrites the badge count with its index. ContactEvent type 3, a new
        // invitation, marks the conversation tab and adds one to the badge. Type 6 saves the
        // freshly fetched contacts. Other types, such as 1, are not handled here.
        if (event instanceof IndexEvent) {
            mainBB.setNewMsgNum(((IndexEvent) event).index);
        } else if (event instanceof ContactEvent) {
            switch (((ContactEvent) event).type) {
                case 3:
                    conversationFragment.setHasNewInvite(true);
                    mainBB.setNewMsgNum(mainBB.getNewMsgNum() + 1);
                    break;
                case 6:
                    // After a refresh, getContacts returns the list just fetched, so this stores
                    // the server copy under the current user.
                    MyApplication.getInstance().saveContacts(MyApplication.getInstance().getContacts());
                    break;
            }
        }
    }

    private void initViews() {
        mainBB.setOnItemClickListener(this);
        homeFragment = (HomeFragment) getFragmentManager().findFragmentById(R.id.ft_home);
        mySpiritFragment = (MySpiritFragment) getFragmentManager().findFragmentById(R.id.ft_mySpirit);
        conversationFragment = (ConversationFragment) getFragmentManager().findFragmentById(R.id.ft_myMinerals);
        moreFragment = (MoreFragment) getFragmentManager().findFragmentById(R.id.ft_more);
        // The order here fixes the showFragment indices: 0 home, 1 spirit, 2 conversation, 3 more.
        tabSwitcher = new FragmentSwitcher(this, homeFragment, mySpiritFragment, conversationFragment, moreFragment);
        tabSwitcher.showFragment(0);
        // Requires a logged-in user, because getUserInfo is dereferenced directly.
        MyApplication.getInstance().initDatabase(UserSession.getUserInfo().data.user.address);
    }

    private void initListeners() {

    }

    @Override
    public void onItemClick(int index) {
        // The bar has five items but only four fragments. Items 0 and 1 map directly, item 2 opens
        // the map screen without changing the selected tab, and items 3 and 4 shift down by one;
        // for example, item 4 shows fragment 3 (more).
        switch (index) {
            case 0:
            case 1:
                tabSwitcher.showFragment(index);
                break;
            case 2: // 圆形按钮，只作为一个点击事件，不改变当前位置

                // The map screen opens in both branches; when the system mock-location setting is
                // enabled, a warning toast is also shown.
                if (Settings.Secure.getInt(getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0) != 0) {
                    startActivity(new Intent(this, ExploreByMapActivity.class));
                    ToastUtils.showToast(R.string.virtual_location_toast);
                } else {
                    startActivity(new Intent(this, ExploreByMapActivity.class));
                }
                break;
            case 3:
            case 4:
                tabSwitcher.showFragment(index - 1);
                break;
            default:
                break;
        }
    }


    /**
     * Total unread count minus the unread messages in chat rooms; for example, 12 unread overall
     * with 5 in chat rooms gives 7.
     */
    public int getUnreadMessageCount2() {
        int unreadMsgCountTotal = EMClient.getInstance().chatManager().getUnreadMessageCount();
        int chatroomUnreadMsgCount = 0;
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                chatroomUnreadMsgCount += conversation.getUnreadMsgCount();
            }
        }
        return unreadMsgCountTotal - chatroomUnreadMsgCount;
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean has_new_invited = SpHelper.getPrivateBoolean("has_new _invited", false);
        // Adds one for a pending invitation recorded by MyApplication's listener; the flag is not
        // cleared here, so the extra one remains on later resumes.
        mainBB.setNewMsgNum(has_new_invited ? getUnreadMessageCount2() + 1 : getUnreadMessageCount2());
    }

    // 双击退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press counts; repeats from a held key fall through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // 间隔大于2秒，提示再按一次
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.showToast(getString(R.string.exitApp));
                lastBackPressTime = System.currentTimeMillis();
            } else { // 两秒内按下了第二次，退出程序
                ToastUtils.showToast(getString(R.string.exitAppSuccess));
                // Closes every activity registered in MyApplication, not just this one.
                MyApplication.getInstance().finishAllActivities();
            }
            // The back press is consumed in both cases, so the default finish never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取WakeLock，保持CPU运行
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // A partial lock keeps the CPU running with the screen off until releaseWakeLock; the
            // null check above prevents acquiring a second lock.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PostLocationService");
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }

    /**
     * 释放WakeLock
     */
    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            // Clearing the field lets a later acquireWakeLock create a fresh lock.
            wakeLock = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseWakeLock();
        EventBus.getDefault().unregister(this);
    }
}
