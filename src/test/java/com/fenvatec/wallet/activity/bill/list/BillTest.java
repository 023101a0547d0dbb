/*
 * Tests the bill list as the signed-in user sees it: bills grouped under month headers, opening a
 * mining bill and a shop purchase down to their detail screens, and the filter screen whose dates
 * and type come back as parameters of a new list request. Each screen is opened with next() from
 * the intent the app started last.
 */
package com.fenvatec.wallet.activity.bill.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.WalletTestCase;
import com.fenvatec.wallet.activity.bill.detail.BillMineralDetailActivity;
import com.fenvatec.wallet.activity.order.detail.OrderDetailActivity;
import com.fenvatec.wallet.stub.GameServer;

import org.junit.Test;

/** Bills: the list by month, filter by date and type, a bill's details. */
public class BillTest extends WalletTestCase {

    @Test
    public void billsByMonthTheirDetailsAndTheFilter() throws Exception {
        signIn();
        BillListActivity bills = start(BillListActivity.class);
        // With no filter the first request sends no record type at all.
        assertFalse(waitForRequest("billrecord/list").params.containsKey("recordType"));
        RecyclerView list = (RecyclerView) bills.findViewById(R.id.recyclerView);
        String shown = texts(list);
        // Month headers are rows too: row 0 is the header, row 1 the purchase shown right under
        // it.
        assertTrue(shown.startsWith("2026.12\nShop purchase\n2026.12.11 10:00\n-78.5000 CF\nUnpaid\n"));
        assertTrue(shown.contains("Mining income\n2026.12.10 01:00\n+4.1000 CF\nSucceeded\n2026.11\n"));

        // Row 3 is a mining income bill; its detail button opens a screen fed by the order's
        // income lookup.
        tapRow(list, 3);
        Activity detail = next();
        assertTrue(detail instanceof BillMineralDetailActivity);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("+4.1000 CF\nStatus\nSucceeded"));
        detail.findViewById(R.id.detail_btn).performClick();
        Activity spirits = next();
        assertEquals("MI20261210000587", waitForRequest("oreIncome/getOreIncomeByOrderNo").params.get("orderNo"));
        assertTrue(texts(spirits.getWindow().getDecorView()).contains("Jade Lantern\n+1.2500 CF"));

        tapRow(list, 1);
        // Row 1, the purchase, leads through its detail to the order screen.
        next().findViewById(R.id.detail_btn).performClick();
        Activity order = next();
        assertTrue(order instanceof OrderDetailActivity);
        assertEquals("WZ20261211000031", waitForRequest("wizard/queryBuyWizardDetail").params.get("orderNo"));
        assertEquals(View.GONE, order.findViewById(R.id.bottom_layout).getVisibility());

        ((TextView) bills.findViewById(R.id.titlebar_right_text)).performClick();
        Activity filter = next();
        assertTrue(filter instanceof BillFiltrateActivity);
        filter.findViewById(R.id.left_date).performClick();
        // The left date is picked later than the right one; the asserts below show them stored in
        // order, earliest on the left.
        pickDate(2026, 12, 20);
        filter.findViewById(R.id.right_date).performClick();
        pickDate(2026, 11, 1);
        assertEquals("2026-11-01", ((TextView) filter.findViewById(R.id.left_date)).getText().toString());
        assertEquals("2026-12-20", ((TextView) filter.findViewById(R.id.right_date)).getText().toString());
        filter.findViewById(R.id.type_mining).performClick();
        server.requests.clear();
        filter.findViewById(R.id.titlebar_right_text).performClick();
        // The filter's result goes back to the list as Android would, which starts the filtered
        // request.
        returnResult(bills, filter);
        GameServer.Request request = waitForRequest("billrecord/list");
        // The range spans whole days, from midnight of the first to the last second of the last.
        assertEquals("2026-11-01 00:00:00", request.params.get("startTime"));
        assertEquals("2026-12-20 23:59:59", request.params.get("endTime"));
        assertEquals("3", request.params.get("recordType"));
    }

    /** Picks the date in the date picker dialog that is open (the stand-in: picker, then OK). */
    private void pickDate(int year, int month, int day) {
        idle();
        ViewGroup picker = (ViewGroup) ((ViewGroup) latestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((DatePicker) picker.getChildAt(0)).updateDate(year, month - 1, day);
        // Child 1 of the dialog's layout is the confirm button.
        picker.getChildAt(1).performClick();
        idle();
    }
}
