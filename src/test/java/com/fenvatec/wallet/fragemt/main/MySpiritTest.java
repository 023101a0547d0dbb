/*
 * Opens the spirits tab of the main screen and checks that the list is requested in descending
 * order of current power. It then opens the first spirit's details and renames it from a dialog,
 * checking the request, the toast, the details title and the list row after the details close. The
 * second test shows that an empty name is refused with the dialog left open and nothing sent.
 * openFirstSpirit sets main and spirits, which the rename test reads again after returning from
 * the details.
 */
package com.fenvatec.wallet.fragemt.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.WalletTestCase;
import com.fenvatec.wallet.activity.MainActivity;
import com.fenvatec.wallet.activity.spirit.SpiritDetailsActivity;
import com.fenvatec.wallet.stub.GameServer;

import org.junit.Test;

/** My spirits (main tab 1), a spirit's details, rename. */
public class MySpiritTest extends WalletTestCase {

    /**
     * Set by openFirstSpirit; needed later to hand the details' result back and reread the list.
     */
    private MainActivity main;
    private RecyclerView spirits;

    @Test
    public void renameASpiritFromItsDetails() throws Exception {
        Activity details = openFirstSpirit();
        String shown = texts(details.getWindow().getDecorView());
        // Power shows as current over maximum, followed by the total income.
        assertTrue(shown.contains("Lucky Pick\nRename\nPower:860/1000\nTotal income\n156.4321"));
        assertTrue(shown.contains("From\nGiven by the system\nReceived on\n2026.09.03"));

        Dialog dialog = renameDialog(details);
        ((EditText) dialog.findViewById(R.id.et_name)).setText("Golden Pick");
        dialog.findViewById(R.id.btn_confirm).performClick();
        GameServer.Request request = waitForRequest("wizard/editWizardInfo");
        assertEquals("40011", request.params.get("wizardId"));
        assertEquals("Golden Pick", request.params.get("name"));
        assertEquals(string(R.string.alter_success), latestToast());
        // The new name shows on the details at once, without reopening them.
        assertEquals("Golden Pick", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());

        details.findViewById(R.id.titlebar_back).performClick();
        assertTrue(details.isFinishing());
        returnResult(main, details);
        // Only after the details' result reaches main does the list row show the new name.
        assertTrue(texts(spirits).startsWith("My spirits: \n6\nGolden Pick\nPower:  860/1000\nIncome\n156.4321\n"));
    }

    @Test
    public void checkNameNotEmpty() throws Exception {
        Activity details = openFirstSpirit();
        Dialog dialog = renameDialog(details);
        ((EditText) dialog.findViewById(R.id.et_name)).setText("");
        dialog.findViewById(R.id.btn_confirm).performClick();
        idle();
        assertEquals(string(R.string.spirit_name_can_not_null), latestToast());
        // The dialog stays open, and no edit request was recorded.
        assertTrue(dialog.isShowing());
        assertNull(request("wizard/editWizardInfo"));
    }

    private Activity openFirstSpirit() throws Exception {
        signIn();
        main = start(MainActivity.class);
        main.findViewById(R.id.main_tab_spirits).performClick();
        assertEquals("desc", waitForRequest("wizard/queryWizardList").params.get("orderByCurrentPower"));
        spirits = (RecyclerView) main.findViewById(R.id.rcv);
        assertTrue(texts(spirits).startsWith("My spirits: \n6\nLucky Pick\n"));
        // Row 0 is the heading with the count 6, so row 1 is the first spirit.
        tapRow(spirits, 1);
        Activity details = next();
        assertTrue(details instanceof SpiritDetailsActivity);
        return details;
    }

    private Dialog renameDialog(Activity details) {
        // Clicking the name area opens the rename dialog; idle lets it show before latestDialog is
        // read.
        details.findViewById(R.id.rl_spirit_details).performClick();
        idle();
        Dialog dialog = latestDialog();
        // The dialog's field starts with the current name.
        assertEquals("Lucky Pick", ((EditText) dialog.findViewById(R.id.et_name)).getText().toString());
        return dialog;
    }
}
