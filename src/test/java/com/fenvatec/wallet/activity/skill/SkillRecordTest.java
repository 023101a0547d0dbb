/*
 * Works through the skill record screens as a signed-in user. The records screen first loads type
 * 11 into tab 0. The title-bar filter opens a popup of record types: a choice relabels the filter,
 * and a second click applies it, reloading with the chosen type and moving the pager. A row of the
 * robbed list opens a spirit's records, whose filter picks two dates through date picker dialogs
 * and reloads with them. list, popup and pickDate reach the tab lists, the latest popup window and
 * the open picker.
 */
package com.fenvatec.wallet.activity.skill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.WalletTestCase;
import com.fenvatec.wallet.activity.skill.fragment.SkillRecordFragment;
import com.fenvatec.wallet.stub.GameServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Skill (steal and rob) records, their type filter, a spirit's records and their date filter. */
public class SkillRecordTest extends WalletTestCase {

    @Test
    public void filterTheRecordsThenASpiritsRecordsByDate() throws Exception {
        signIn();
        SkillRecordActivity records = start(SkillRecordActivity.class);
        assertEquals("11", waitForRequest("oreIncomeDetail/getDetailByCategory").params.get("type"));
        assertTrue(texts(list(records, 0)).contains("Total earned (CF)\n12.5000 CF\nEarning records\nNight Fox\n5.5000 CF\n"));

        TextView filter = (TextView) records.findViewById(R.id.titlebar_right_text);
        filter.performClick();
        popup().findViewById(R.id.type_be_rob).performClick();
        // Choosing a type only relabels the filter; the click below applies it.
        assertEquals(string(R.string.complete), filter.getText().toString());
        server.requests.clear();
        filter.performClick();
        assertEquals("4", waitForRequest("oreIncomeDetail/getDetailByCategory").params.get("type"));
        // Choosing robbed-from-you moves the pager to tab 1 along with sending type 4.
        assertEquals(1, ((ViewPager) records.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView robbed = list(records, 1);
        assertTrue(texts(robbed).startsWith("Total robbed from you (CF)\n12.5000 CF\nRecords of robberies of you\n"));

        // The list text starts with the totals header, so the first record row is taken at index
        // 1.
        tapRow(robbed, 1);
        Activity spirit = next();
        GameServer.Request request = waitForRequest("oreIncomeDetail/getDetailByWizardId");
        assertEquals("40013", request.params.get("wizardId"));
        assertEquals("2", request.params.get("type"));
        assertEquals("5", request.params.get("category"));
        assertTrue(texts(spirit.getWindow().getDecorView()).contains(
                "Night Fox\nFilter\nTotal lost (CF)\n9.7500 CF\nminer_li\nStole\n2026.12.11 07:45\n2.5000 CF\n"));

        TextView dates = (TextView) spirit.findViewById(R.id.titlebar_right_text);
        dates.performClick();
        View popup = popup();
        popup.findViewById(R.id.left_date).performClick();
        // The later date goes in on the left and the earlier on the right. The request below still
        // names the earlier as startDate and the later as endDate, so the two are put in order
        // before sending.
        pickDate(2026, 12, 20);
        popup.findViewById(R.id.right_date).performClick();
        pickDate(2026, 11, 1);
        server.requests.clear();
        dates.performClick();
        request = waitForRequest("oreIncomeDetail/getDetailByWizardId");
        assertEquals("2026-11-01", request.params.get("startDate"));
        assertEquals("2026-12-20", request.params.get("endDate"));
    }

    private RecyclerView list(SkillRecordActivity records, int tab) {
        // Takes the fragment at the tab's index in the fragment manager's list and asserts its
        // type before using its view.
        Fragment fragment = records.getSupportFragmentManager().getFragments().get(tab);
        assertTrue(fragment instanceof SkillRecordFragment);
        return (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
    }

    private View popup() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Picks the date in the date picker dialog that is open (the stand-in: picker, then OK). */
    private void pickDate(int year, int month, int day) {
        idle();
        // The picker is the first child of the dialog's content frame, and its OK control is the
        // second.
        ViewGroup picker = (ViewGroup) ((ViewGroup) latestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((DatePicker) picker.getChildAt(0)).updateDate(year, month - 1, day);
        picker.getChildAt(1).performClick();
        idle();
    }
}
