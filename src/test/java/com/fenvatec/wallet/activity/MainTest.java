/*
 * Tests the signed-in main screen: the dashboard texts and pull-to-refresh, sign-out on a
 * not-logged-in reply or on a chat login elsewhere, the logout button, and exiting with two back
 * presses. Each test builds the screen through startMain, which signs in first. destroyMain tears
 * down that same controller after the test, since a screen built here is not among those the base
 * class destroys.
 */
package com.fenvatec.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.WalletTestCase;
import com.fenvatec.wallet.activity.notice.NoticeDetailActivity;
import com.fenvatec.wallet.activity.other.LoginActivity;
import com.hyphenate.chat.EMClient;
import com.wallet.utils.UserSession;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/** Home dashboard, forced logout, logout, exit with back twice. */
public class MainTest extends WalletTestCase {

    /**
     * Holds the latest main screen; loginOnAnotherDeviceSignsOut replaces it, so that test
     * destroys the first one itself.
     */
    private ActivityController<MainActivity> controller;

    @Test
    public void homeShowsTheDashboardAndPullRefreshesIt() throws Exception {
        final MainActivity main = startMain();
        waitForRequest("noticeInfo/getNewestInfo");
        // texts puts each text on its own line, so a check ending in a newline pins the end of a
        // text.
        String home = texts(main.findViewById(R.id.trt));
        assertTrue(home.contains("miner_zhang\n"));
        assertTrue(home.contains("1234.5678\n"));
        assertTrue(home.contains("12.3456 CF\n"));
        assertTrue(home.contains("5.6789 CF\n"));
        assertTrue(home.contains("You got 3 spirits yesterday"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.spirit_view).getVisibility());
        assertTrue(home.contains("Winter mining festival starts on December 15"));

        // The refresh must fetch this reply; the base class puts the served file back after the
        // test.
        reply("user/balance", "{\"status\":\"success\",\"msg\":\"ok\",\"resultCode\":\"SUCCESS\","
                + "\"data\":{\"miningSecondCheck\":\"2\",\"sideBalance\":\"88.5\",\"balance\":\"1300.25\"}}");
        // Clearing first makes the later waitForRequest see only the refresh's requests, not those
        // from opening the screen.
        server.requests.clear();
        pullDown(main.findViewById(R.id.trt));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The new balance 1300.25 is shown with four decimals, as 1300.2500.
                return texts(main.findViewById(R.id.trt)).contains("1300.2500\n");
            }
        });
        assertEquals("1300.25", UserSession.getUserInfo().data.balance);
        // The notice fetched again on refresh asks for category 1.
        assertEquals("1", waitForRequest("noticeInfo/getNewestInfo").params.get("category"));

        main.findViewById(R.id.notice_layout).performClick();
        Intent notice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("3", notice.getStringExtra("intent_id"));
    }

    @Test
    public void notLoggedInReplySignsOut() throws Exception {
        MainActivity main = startMain();
        waitForRequest("noticeInfo/getNewestInfo");
        // A NOT_LOGGEDIN result code on the balance refresh is what signs out here; its msg
        // becomes the toast.
        reply("user/balance", "{\"status\":\"fail\",\"msg\":\"Please sign in again\",\"resultCode\":\"NOT_LOGGEDIN\"}");
        pullDown(main.findViewById(R.id.trt));
        waitForRequest("user/balance");
        assertEquals("Please sign in again", latestToast());
        assertSignedOut(main);
        // get(0) is the first broadcast sent during this test.
        assertEquals("logout_broadcast", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void loginOnAnotherDeviceSignsOut() throws Exception {
        MainActivity main = startMain();
        EMClient.getInstance().loginOnAnotherDevice();
        waitForFinish(main);
        assertEquals(string(R.string.other_device_login), latestToast());
        assertSignedOut(main);

        // signed in again, on a new main screen, the next login elsewhere signs out again
        controller.pause().stop().destroy();
        // The first screen was destroyed just above, so destroyMain only has this one left to
        // destroy.
        main = startMain();
        EMClient.getInstance().loginOnAnotherDevice();
        waitForFinish(main);
        assertSignedOut(main);
    }

    @Test
    public void logoutOpensTheLoginScreen() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.main_tab_more).performClick();
        main.findViewById(R.id.bt_login_out).performClick();
        waitForRequest("user/logout");
        assertNull(EMClient.getInstance().getCurrentUser());
        Activity login = assertSignedOut(main);
        // The login screen keeps the account that signed out.
        assertEquals("miner_zhang", ((EditText) login.findViewById(R.id.etAccount)).getText().toString());
    }

    @Test
    public void backTwiceExits() throws Exception {
        MainActivity main = startMain();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(string(R.string.exitApp), latestToast());
        // The first back only warns; the screen finishes on the second.
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(string(R.string.exitAppSuccess), latestToast());
        assertTrue(main.isFinishing());
    }

    /** The main screen after sign-in; kept to be destroyed after the test. */
    private MainActivity startMain() throws Exception {
        // Signing in first means the screen starts with a saved session and a logged-in chat user.
        signIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /** HomeFragment polls the balance on a timer thread of its own: it stops with the screen. */
    @After
    public void destroyMain() {
        // Every test here calls startMain, so controller is set when this runs.
        controller.pause().stop().destroy();
    }

    private Activity assertSignedOut(MainActivity main) throws Exception {
        assertTrue(main.isFinishing());
        // Sign-out leaves the token empty, not null.
        assertEquals("", UserSession.getToken());
        Activity login = next();
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    private void waitForFinish(final Activity activity) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /** Drags a finger down the view far enough to refresh. */
    private void pullDown(View view) {
        // Down at y 50, ten moves of 40 px each, up at y 450: a 400 px drag over 120 ms.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, 100, 50 + i * 40, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, 100, 450, 0));
        idle();
    }
}
