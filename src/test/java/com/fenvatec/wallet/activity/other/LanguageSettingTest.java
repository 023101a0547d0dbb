/*
 * Picks the second language in the setting list and saves it. It then checks the choice stored in
 * shared preferences, the recorded process kill and the restart intent for MainActivity. A new
 * MainActivity built from that intent must show its home tab label in the chosen language and send
 * the language code in a request header. The main field carries that screen to the @After method,
 * which takes it down.
 */
package com.fenvatec.wallet.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.WalletTestCase;
import com.fenvatec.wallet.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

/** Language setting. */
public class LanguageSettingTest extends WalletTestCase {

    /**
     * Assigned only after the restart intent has been checked.
     */
    private ActivityController<MainActivity> main;

    @Test
    public void chosenLanguageRestartsTheAppAndGoesWithEachRequest() throws Exception {
        signIn();
        LanguageSettingActivity setting = start(LanguageSettingActivity.class);
        ListView languages = (ListView) setting.findViewById(R.id.language_listview);
        // Row 1 is the Chinese entry, and trim drops the whitespace around the row's text.
        assertEquals("简体中文", texts(languages.getChildAt(1)).trim());
        shadowOf(languages).performItemClick(1);
        setting.findViewById(R.id.language_save).performClick();

        assertEquals("zh", RuntimeEnvironment.getApplication().getSharedPreferences("language_setting", Context.MODE_PRIVATE)
                .getString("lname", null));
        // The screen ends its process to restart: Robolectric only records the kill.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart must carry FLAG_ACTIVITY_NEW_TASK, and the mask test ignores any other
        // flags.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // setup runs create, start and resume with the restart intent, as the relaunched app
        // would.
        main = Robolectric.buildActivity(MainActivity.class, restart).setup();
        assertEquals("首页", ((TextView) main.get().findViewById(R.id.main_tab_home)).getText().toString());
        // The header value must match the code stored in preferences above.
        assertEquals("zh", waitForRequest("noticeInfo/getNewestInfo").headers.getFirst("henpgame-language"));
    }

    /** HomeFragment polls the balance on a timer thread of its own: it stops with the screen. */
    @After
    public void destroyMain() {
        main.pause().stop().destroy();
    }
}
