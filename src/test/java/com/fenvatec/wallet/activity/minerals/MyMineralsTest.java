/*
 * Tests the my-minerals screen and its detail screens for each status against the stub game
 * server. Each test signs in and opens MyMineralsActivity into the field my, shows a tab through
 * the pager and taps a row. It then works the detail's buttons and dialogs and checks the requests
 * the server recorded, the toast and the result passed back. reply swaps the server's answer for a
 * path, and detail() derives such an answer from the default mineral stub. Because openUnpaid and
 * deleteACancelledMineral clear the request log, listedStatuses counts only the list reloads that
 * a returned result causes.
 */
package com.fenvatec.wallet.activity.minerals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.WalletTestCase;
import com.fenvatec.wallet.activity.MainActivity;
import com.fenvatec.wallet.activity.explore.MineralsNavigationActivity;
import com.fenvatec.wallet.activity.minerals.details.MyMineralsDetailActivity;
import com.fenvatec.wallet.activity.minerals.details.MyMineralsDetailCancelActivity;
import com.fenvatec.wallet.activity.minerals.details.MyMineralsDetailFinishActivity;
import com.fenvatec.wallet.activity.minerals.details.MyMineralsDetailOnActivity;
import com.fenvatec.wallet.fragemt.pay.PayDialog;
import com.fenvatec.wallet.stub.GameServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** My minerals by status, an unpaid mineral (pay, cancel, edit its command), mining, finished and cancelled mineral details. */
public class MyMineralsTest extends WalletTestCase {

    /**
     * Set by each test before tab, listedStatuses or returnResult read it.
     */
    private MyMineralsActivity my;

    @Test
    public void eachTabListsItsMinerals() throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.main_tab_more).performClick();
        // Lets the more page settle before its minerals row is clicked.
        idle();
        main.findViewById(R.id.ll_minerlas).performClick();
        my = (MyMineralsActivity) next();
        waitForRequest("ore/myList");
        String unpaid = texts(tab(0));
        // Each expected substring is consecutive view texts joined by newlines. Tab 0 holds both
        // the unpaid and the mining mineral, tab 1 the mining one and tab 2 the completed one.
        assertTrue(unpaid, unpaid.contains("Mine No. 20104\nUnpaid\nCost: 300 CF\n"));
        assertTrue(unpaid.contains("Mine No. 20103\nMining\nCost: 500 CF\n"));
        assertTrue(texts(tab(1)).contains("Mine No. 20103\nMining\nRemaining: 1650.25 CF\n"));
        assertTrue(texts(tab(2)).contains("Mine No. 20102\nCompleted\nIncome: 812.40 CF\n"));
        // Each tab sent exactly one list request, with filters 1, 4 and 5. Sorting keeps the check
        // independent of the order in which the tabs loaded.
        assertEquals("[1, 4, 5]", listedStatuses().toString());
    }

    @Test
    public void payAnUnpaidMineral() throws Exception {
        MyMineralsDetailActivity detail = openUnpaid();
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("20104\nStatus\nUnpaid\n"));
        assertTrue(shown.contains("300.00") && shown.contains("gold2026"));
        detail.findViewById(R.id.tv_pay).performClick();
        // Lets the PayDialog fragment attach, because confirmPayment looks it up by tag.
        idle();
        confirmPayment(detail, "246810");
        GameServer.Request payment = waitForRequest("trans/payment");
        assertEquals("PAY20261211000104", payment.params.get("payId"));
        assertEquals("246810", payment.params.get("tradePwd"));
        assertEquals(string(R.string.toast_order_completed), latestToast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void cancelAnUnpaidMineralRefreshesTheTab() throws Exception {
        MyMineralsDetailActivity detail = openUnpaid();
        detail.findViewById(R.id.tv_cancel).performClick();
        idle();
        // Cancel asks for confirmation before any request is sent.
        assertEquals(string(R.string.order_sure_cancel), dialogTitle());
        latestDialog().findViewById(R.id.dialog_confirm).performClick();
        GameServer.Request cancel = waitForRequest("ore/cancleOrDeleteBuyOre");
        assertEquals("20104", cancel.params.get("oreId"));
        // Cancel sends operateType 1; the delete in deleteACancelledMineral uses the same path
        // with 2.
        assertEquals("1", cancel.params.get("operateType"));
        assertEquals(string(R.string.order_cancel_hnit), latestToast());
        returnResult(detail);
        // openUnpaid cleared the log, so a single status 1 shows that the returned result reloaded
        // only the unpaid tab.
        assertEquals("[1]", listedStatuses().toString());
    }

    @Test
    public void editTheMinesPassword() throws Exception {
        MyMineralsDetailActivity detail = openUnpaid();
        detail.findViewById(R.id.bt_mine_pwd).performClick();
        idle();
        // The edit dialog is a DialogFragment tagged with the detail's class name, and it opens
        // with the current command in et_name.
        View edit = ((DialogFragment) detail.getFragmentManager()
                .findFragmentByTag(MyMineralsDetailActivity.class.getName())).getView();
        assertEquals("gold2026", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_name)).setText("silver77");
        edit.findViewById(R.id.btn_confirm).performClick();
        idle();
        // Saving the new command also asks for the payment password. The password is sent as the
        // payment parameter, next to the JSON that carries the command.
        confirmPayment(detail, "246810");
        GameServer.Request update = waitForRequest("ore/editOreInfo");
        assertTrue(update.params.get("editOreJson").contains("\"command\":\"silver77\""));
        assertEquals("246810", update.params.get("payment"));
        assertEquals(string(R.string.update_succeed_toast), latestToast());
        assertEquals("silver77", ((TextView) detail.findViewById(R.id.tv_mine_pwd)).getText().toString());
    }

    @Test
    public void anInvalidOrderClosesTheDetail() throws Exception {
        // This reply succeeds but carries no data. It is set before openUnpaid so the detail's
        // first load receives it and shows the order_invalid dialog.
        reply("ore/myOreInfo", "{\"status\":\"success\",\"msg\":\"ok\",\"resultCode\":\"SUCCESS\"}");
        MyMineralsDetailActivity detail = openUnpaid();
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains(string(R.string.order_invalid)));
        latestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void miningAndFinishedMineralDetails() throws Exception {
        signIn();
        my = start(MyMineralsActivity.class);
        // Each reply is set before the tap whose detail loads it.
        reply("ore/myOreInfo", detail("20103", "4", "Mining", "349.75"));
        tapRow(tab(1), 1);
        Activity mining = next();
        assertTrue(mining instanceof MyMineralsDetailOnActivity);
        // The detail request carries the row's status and id.
        assertEquals("4", waitForRequest("ore/myOreInfo").params.get("status"));
        String shown = texts(mining.getWindow().getDecorView());
        // Amounts are shown with four decimals: the 349.75 in the reply appears as 349.7500.
        assertTrue(shown, shown.contains("20103\nStatus\nMining\n") && shown.contains("349.7500") && shown.contains("1200.0000"));

        reply("ore/myOreInfo", detail("20102", "5", "Completed", "812.40"));
        tapRow(tab(2), 2);
        Activity finished = next();
        assertTrue(finished instanceof MyMineralsDetailFinishActivity);
        assertEquals("20102", waitForRequest("ore/myOreInfo").params.get("id"));
        shown = texts(finished.getWindow().getDecorView());
        assertTrue(shown, shown.contains("20102\nStatus\nCompleted\n") && shown.contains("812.4000"));
        // The finished detail hides the command row. Its address row starts
        // MineralsNavigationActivity, which is read from the app's next started intent.
        assertFalse(finished.findViewById(R.id.rl_mine_pwd).isShown());
        finished.findViewById(R.id.rl_address).performClick();
        assertEquals(MineralsNavigationActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteACancelledMineral() throws Exception {
        signIn();
        my = start(MyMineralsActivity.class);
        reply("ore/myOreInfo", detail("20101", "6", "Cancelled", "0.00"));
        // Row 3 of the third tab opens the cancelled mineral, whose detail this reply fills with
        // status 6.
        tapRow(tab(2), 3);
        Activity cancelled = next();
        assertTrue(cancelled instanceof MyMineralsDetailCancelActivity);
        waitForRequest("ore/myOreInfo");
        assertTrue(texts(cancelled.getWindow().getDecorView()).contains("20101\nStatus\nCancelled\n"));
        cancelled.findViewById(R.id.tv_delete).performClick();
        idle();
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains(string(R.string.order_sure_delete)));
        latestDialog().findViewById(R.id.dialog_confirm).performClick();
        GameServer.Request delete = waitForRequest("ore/cancleOrDeleteBuyOre");
        assertEquals("20101", delete.params.get("oreId"));
        assertEquals("2", delete.params.get("operateType"));
        assertEquals(string(R.string.order_delete_hnit), latestToast());
        // Drops the list requests made when my opened, so listedStatuses waits for and counts only
        // the reload. "[5]" shows that only the third tab reloaded.
        server.requests.clear();
        returnResult(cancelled);
        assertEquals("[5]", listedStatuses().toString());
    }

    /** The unpaid tab's first row (20104) opened from my minerals. */
    private MyMineralsDetailActivity openUnpaid() throws Exception {
        signIn();
        my = start(MyMineralsActivity.class);
        waitForRequest("ore/myList");
        tapRow(tab(0), 0);
        MyMineralsDetailActivity detail = (MyMineralsDetailActivity) next();
        waitForRequest("ore/myOreInfo");
        // After this clear, later waits and listedStatuses see only requests that follow the
        // detail load.
        server.requests.clear();
        return detail;
    }

    /** Shows the tab as a swipe would and returns its list once loaded. */
    private RecyclerView tab(int position) throws Exception {
        ((ViewPager) my.findViewById(R.id.viewPager)).setCurrentItem(position);
        // Lets the pager create the fragment at position before its list is read; my.fragments is
        // indexed the same way as the pager.
        idle();
        return (RecyclerView) my.fragments.get(position).getView().findViewById(R.id.rcv);
    }

    /** The status filters of the ore/myList requests the server received, sorted. */
    private List<String> listedStatuses() throws Exception {
        // Waits for at least one list request so the log is not read before a reload arrives. The
        // recorded paths carry a leading slash, unlike the name passed to waitForRequest.
        waitForRequest("ore/myList");
        List<String> statuses = new ArrayList<String>();
        for (GameServer.Request r : server.requests) {
            if (r.path.equals("/ore/myList")) {
                statuses.add(r.params.get("status"));
            }
        }
        Collections.sort(statuses);
        return statuses;
    }

    /** The default detail (20104) as the server tells it for another mineral and status. */
    private String detail(String id, String status, String statusString, String totalAmount) throws Exception {
        // Reads the default detail stub and makes four plain text replacements: the id wherever
        // 20104 occurs, the status field, the word Unpaid and the totalAmount field. Each match
        // depends on the file's exact spacing, such as "\"status\": \"1\"". If the formatting
        // differs, that field is left as it was and no error is raised. For example,
        // detail("20102", "5", "Completed", "812.40") yields a body that the finished detail shows
        // as 812.4000.
        return new String(Files.readAllBytes(new File("stubs/data/api/ore/myOreInfo.json").toPath()), StandardCharsets.UTF_8)
                .replace("20104", id)
                .replace("\"status\": \"1\"", "\"status\": \"" + status + "\"")
                .replace("Unpaid", statusString)
                .replace("\"totalAmount\": \"0.00\"", "\"totalAmount\": \"" + totalAmount + "\"");
    }

    private void confirmPayment(Activity activity, String password) {
        // Callers idle first, because findFragmentByTag returns null until the dialog is attached.
        View pay = ((DialogFragment) activity.getFragmentManager().findFragmentByTag(PayDialog.class.getName())).getView();
        ((EditText) pay.findViewById(R.id.et_pay_password)).setText(password);
        pay.findViewById(R.id.tv_pay_confirm).performClick();
    }

    private String dialogTitle() {
        return ((TextView) latestDialog().findViewById(R.id.dialog_title)).getText().toString();
    }

    /** Hands the finished detail's result to my minerals, as Android does. */
    private void returnResult(Activity detail) {
        // A result exists only once the detail finishes, so that is checked first. receiveResult
        // uses the detail's start intent to match the request, and idle then runs the list's
        // reload.
        assertTrue(detail.isFinishing());
        shadowOf(my).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        idle();
    }
}
