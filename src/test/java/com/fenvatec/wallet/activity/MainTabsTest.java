package com.fenvatec.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.WalletTestCase;
import com.fenvatec.wallet.activity.explore.ExploreByMapActivity;
import com.fenvatec.wallet.entity.UserInfo;
import com.google.gson.Gson;
import com.hyphenate.chat.EMConversation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wallet.utils.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** J49 the main tabs and the messages badge. */
public class MainTabsTest extends WalletTestCase {

    private void tab(Activity main, int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private boolean shows(Activity main, int fragment) {
        return !main.getFragmentManager().findFragmentById(fragment).isHidden();
    }

    @Test
    public void j49_tabsAndTheMessagesBadge() throws Exception {
        // Signed in with a password: the main screen opens before the chat login hands over the
        // two waiting friend requests.
        String json = new String(Files.readAllBytes(new File("stubs/data/api/user/applogin.json").toPath()),
                StandardCharsets.UTF_8);
        UserSession.markInstalled();
        UserSession.saveUserInfo(new Gson().fromJson(json, UserInfo.class));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle();
        TextView badge = (TextView) main.findViewById(R.id.main_tab_badge);
        assertEquals(View.GONE, badge.getVisibility());
        signIn();
        idle();
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.redPoint).getVisibility());

        tab(main, R.id.main_tab_messages);
        assertTrue(shows(main, R.id.ft_myMinerals) && !shows(main, R.id.ft_home));
        // three unread messages and the waiting requests
        assertEquals("4", badge.getText().toString());
        RecyclerView conversations = (RecyclerView) main.findViewById(R.id.recyclerView);
        for (int i = 0; i < conversations.getAdapter().getItemCount(); i++) {
            if (((EMConversation) ((BaseQuickAdapter) conversations.getAdapter()).getData().get(i)).conversationId().equals("miner_li")) {
                tapRow(conversations, i);
            }
        }
        next().finish();
        controller.pause().resume();
        idle();
        assertEquals("2", badge.getText().toString());

        tab(main, R.id.main_tab_centre);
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
