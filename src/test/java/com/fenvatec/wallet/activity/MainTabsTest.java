/*
 * Drives the main screen's tab buttons and checks which fragment each one leaves shown. It also
 * follows the messages badge as the chat login, unread messages and opening a chat change its
 * count.
 */
package com.fenvatec.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.explore.ExploreByMapActivity;
import com.fenvatec.wallet.activity.huanxin.ChatTestCase;
import com.wallet.utils.UserSession;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The main tabs and the messages badge. */
public class MainTabsTest extends ChatTestCase {

    /**
     * Idling after the click lets the work it posts run before the caller asserts.
     */
    private void tab(Activity main, int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /**
     * Shown means not hidden; the check needs a fragment in the layout under that id.
     */
    private boolean shows(Activity main, int fragment) {
        return !main.getFragmentManager().findFragmentById(fragment).isHidden();
    }

    @Test
    public void tabsAndTheMessagesBadge() throws Exception {
        // Signed in with a password: the main screen opens before the chat login hands over the
        // two waiting friend requests.
        UserSession.markInstalled();
        UserSession.saveUserInfo(loginReply());
        MainActivity main = startMain();
        TextView badge = (TextView) main.findViewById(R.id.main_tab_badge);
        // Before the chat login no friend requests are known, so the badge stays gone.
        assertEquals(View.GONE, badge.getVisibility());
        signIn();
        idle();
        // The requests reach the badge only after the idle lets the login's callbacks run.
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.redPoint).getVisibility());

        tab(main, R.id.main_tab_messages);
        assertTrue(shows(main, R.id.ft_myMinerals) && !shows(main, R.id.ft_home));
        // three unread messages and the waiting requests
        assertEquals("4", badge.getText().toString());
        openChat(main, "miner_li").finish();
        // Reading one chat lowers the count from 4 to 2 once the main screen resumes.
        resumeMain();
        assertEquals("2", badge.getText().toString());

        tab(main, R.id.main_tab_centre);
        // The centre tab opens the map screen as a new activity rather than a fragment, so the
        // messages fragment stays shown.
        assertEquals(ExploreByMapActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shows(main, R.id.ft_myMinerals));
        tab(main, R.id.main_tab_spirits);
        assertTrue(shows(main, R.id.ft_mySpirit) && !shows(main, R.id.ft_myMinerals));
        tab(main, R.id.main_tab_more);
        assertTrue(shows(main, R.id.ft_more) && !shows(main, R.id.ft_mySpirit));
        tab(main, R.id.main_tab_home);
        assertTrue(shows(main, R.id.ft_home));
        assertFalse(shows(main, R.id.ft_more));
    }
}
