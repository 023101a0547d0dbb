/*
 * Covers three ways through start-up. On a fresh install the splash reports the app name in a
 * version check, then goes to the guide and on to login, clearing the first-install flag. A
 * password sign-in needs both fields filled before the button works, and it lands on the home tab
 * with the balance. With a token saved by signIn, the splash signs in with that token and goes
 * straight to the main screen.
 */
package com.fenvatec.wallet.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.WalletTestCase;
import com.fenvatec.wallet.activity.MainActivity;
import com.wallet.utils.UserSession;

import org.junit.Test;

/** Splash and guide, sign in with a password and with the saved token. */
public class SignInTest extends WalletTestCase {

    @Test
    public void firstStartShowsTheGuideThenLogin() throws Exception {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        assertEquals("quantum_android", waitForRequest("user/version").params.get("appName"));
        // Lets 3000 ms of scheduled work run so the splash can move on before next() is read.
        idleFor(3000);
        Activity guide = next();
        assertTrue(guide instanceof GuideActivity);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) guide.findViewById(R.id.vp_guide);
        pager.setCurrentItem(1);
        // Runs the page change before the click on the pager's child.
        idle();
        pager.getChildAt(0).performClick();
        assertTrue(next() instanceof LoginActivity);
        assertFalse(UserSession.isFirstInstall());
    }

    @Test
    public void signInWithPasswordOpensTheHomeTab() throws Exception {
        UserSession.markInstalled();
        LoginActivity login = start(LoginActivity.class);
        EditText account = (EditText) login.findViewById(R.id.etAccount);
        EditText password = (EditText) login.findViewById(R.id.etPassword);
        account.setText("miner_zhang");
        // With only the account filled the button stays disabled, and entering the password
        // enables it.
        assertFalse(login.findViewById(R.id.frmLogin).isEnabled());
        password.setText("secret");
        assertTrue(login.findViewById(R.id.frmLogin).isEnabled());
        login.findViewById(R.id.frmLogin).performClick();
        assertEquals("secret", waitForRequest("user/applogin").params.get("password"));
        Activity main = next();
        assertTrue(main instanceof MainActivity);
        assertEquals(string(R.string.login_success), latestToast());
        waitForRequest("user/balance");
        assertTrue(texts(main.getWindow().getDecorView()).contains("1234.5678"));
    }

    @Test
    public void savedTokenSignsInFromTheSplash() throws Exception {
        signIn();
        start(WelcomeActivity.class);
        // The login request carries the stored token instead of a password.
        assertEquals(UserSession.getToken(), waitForRequest("user/applogin").params.get("token"));
        idleFor(3000);
        assertTrue(next() instanceof MainActivity);
    }
}
