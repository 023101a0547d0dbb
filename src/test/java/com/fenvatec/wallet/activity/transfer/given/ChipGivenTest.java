/*
 * Drives the screens for giving fragments through their views and checks each step against the
 * requests the test server records. The main path runs from the hub to the give screen, then the
 * contact picker with its search, the user check, the gift count and the pay-password dialog. The
 * gift screen's result then goes back to the give screen, which lists the receiver. The other
 * tests cover the records screen and three name checks: an empty name, the signed-in user's own
 * name, and a name the server reports as missing.
 */
package com.fenvatec.wallet.activity.transfer.given;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.WalletTestCase;
import com.fenvatec.wallet.activity.transfer.SpriteTransferHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.Callable;

/** Give fragments to a user: contacts, the user check, the gift, the history, the records. */
public class ChipGivenTest extends WalletTestCase {

    @Test
    public void givesFragmentsToAContact() throws Exception {
        signIn();
        Activity chipGiven = fromHub();
        chipGiven.findViewById(R.id.contact_icon).performClick();
        Activity contacts = next();
        final RecyclerView list = (RecyclerView) contacts.findViewById(R.id.recyclerView);
        // The contacts come from the chat server after the screen opens.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 4;
            }
        });
        contacts.findViewById(R.id.btnSearch).performClick();
        ((EditText) contacts.findViewById(R.id.search_edit)).setText("zh");
        // The filter "zh" leaves one of the four contacts, so row 0 below is that match.
        assertEquals(1, list.getAdapter().getItemCount());
        tapRow(list, 0);
        // After the picker's result is handed back, the give screen's name field holds the picked
        // contact.
        returnResult(chipGiven, contacts);
        assertEquals("miner_zhao", ((EditText) chipGiven.findViewById(R.id.search_edit)).getText().toString());

        chipGiven.findViewById(R.id.next_btn).performClick();
        // The next button checks the name with user/getUser before the gift screen is opened, so
        // the request is awaited before next() takes that screen.
        assertEquals("miner_zhao", waitForRequest("user/getUser").params.get("userName"));
        Activity given = next();
        // Waiting for the count request lets its reply reach the screen before chip_count is read.
        waitForRequest("elftransform/count");
        assertEquals("miner_zhao", text(given, R.id.name));
        assertEquals("120", text(given, R.id.chip_count));
        EditText count = (EditText) given.findViewById(R.id.count_edit);
        count.setText("0");
        // A count of 0 keeps confirm disabled; 5 enables it.
        assertFalse(given.findViewById(R.id.confirm_btn).isEnabled());
        count.setText("5");
        assertTrue(given.findViewById(R.id.confirm_btn).isEnabled());
        given.findViewById(R.id.confirm_btn).performClick();
        // idle lets the pay-password dialog show before latestDialog is read.
        idle();
        ((EditText) latestDialog().findViewById(R.id.et_pay_password)).setText("246810");
        latestDialog().findViewById(R.id.tv_pay_confirm).performClick();
        // The transfer sends the receiver, the count and the typed pay password as userName,
        // number and payment.
        Map<String, String> params = waitForRequest("wizardDebris/shiftDebris").params;
        assertEquals("miner_zhao", params.get("userName"));
        assertEquals("5", params.get("number"));
        assertEquals("246810", params.get("payment"));
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains(string(R.string.given_succeed)));
        latestDialog().findViewById(R.id.dialog_confirm).performClick();
        // Closing the success dialog finishes the gift screen; idle runs that before isFinishing
        // is checked.
        idle();
        assertTrue(given.isFinishing());
        returnResult(chipGiven, given);
        // The single line ending in a newline shows the history holds just the one receiver.
        assertEquals("miner_zhao\n", texts(chipGiven.findViewById(R.id.recyclerView)));
    }

    @Test
    public void showsTheGivenRecords() throws Exception {
        signIn();
        // The records open from the title bar's right text.
        start(ChipGivenActivity.class).findViewById(R.id.titlebar_right_text).performClick();
        Activity records = next();
        waitForRequest("wizardDebris/getShiftDebrisList");
        String shown = texts(records.getWindow().getDecorView());
        assertTrue(shown.contains("miner_li"));
        // The shown text must hold both receivers and a "- 15" entry from the getShiftDebrisList
        // reply.
        assertTrue(shown.contains("- 15"));
        assertTrue(shown.contains("miner_chen"));
    }

    @Test
    public void checkEmptyName() throws Exception {
        signIn();
        start(ChipGivenActivity.class).findViewById(R.id.next_btn).performClick();
        // An empty name is refused with a toast on the spot.
        assertEquals(string(R.string.no_user_toast), latestToast());
        idle();
        // idle first lets any queued work run, so a null here means no user check was sent.
        assertNull(request("user/getUser"));
    }

    @Test
    public void checkOwnName() throws Exception {
        signIn();
        ChipGivenActivity chipGiven = start(ChipGivenActivity.class);
        ((EditText) chipGiven.findViewById(R.id.search_edit)).setText("miner_zhang");
        chipGiven.findViewById(R.id.next_btn).performClick();
        // The signed-in user's own name is refused the same way, before any request.
        assertEquals(string(R.string.can_not_given_yourself), latestToast());
        idle();
        assertNull(request("user/getUser"));
    }

    @Test
    public void checkUnknownUser() throws Exception {
        signIn();
        // The canned reply is set before the screen starts, so the user check answers with
        // data.status "0", shown as user_no_exist.
        reply("user/getUser", "{\"status\":\"success\",\"data\":{\"status\":\"0\"}}");
        ChipGivenActivity chipGiven = start(ChipGivenActivity.class);
        ((EditText) chipGiven.findViewById(R.id.search_edit)).setText("nobody");
        chipGiven.findViewById(R.id.next_btn).performClick();
        waitForRequest("user/getUser");
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains(string(R.string.user_no_exist)));
        // No started activity means the gift screen never opens for an unknown user.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Opens the hub as the More tab does, and from it the gift screen. */
    private Activity fromHub() throws Exception {
        SpriteTransferHomeActivity hub = start(SpriteTransferHomeActivity.class);
        waitForRequest("elftransform/count");
        hub.findViewById(R.id.btn_sprite_given).performClick();
        // Clearing the recorded requests drops the hub's own count request. Without this, the
        // test's later wait for elftransform/count could match the hub's request instead of the
        // gift screen's.
        server.requests.clear();
        return next();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
