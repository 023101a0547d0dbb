/*
 * Exercises the trading order screens as a signed-in user. The list screen asks for statusType 1
 * first, and unpaidList finds the unpaid tab's RecyclerView among the activity's fragments. One
 * test opens the first unpaid order and cancels it through a confirm dialog. It hands the detail's
 * result back so the list drops the order, then deletes the order with the same button. The other
 * test pays the order through the password dialog. Both expect the detail screen to finish once
 * the last action succeeds.
 */
package com.fenvatec.wallet.activity.order.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.WalletTestCase;
import com.fenvatec.wallet.activity.order.detail.OrderDetailActivity;
import com.fenvatec.wallet.activity.order.list.fragment.OrderListFragment;
import com.fenvatec.wallet.stub.GameServer;

import org.junit.Test;

/** Trading orders: the unpaid and completed tabs, an order's details, cancel, delete, pay. */
public class TradingOrderTest extends WalletTestCase {

    @Test
    public void cancelAndDeleteAnUnpaidOrder() throws Exception {
        signIn();
        TradingOrderListActivity orders = start(TradingOrderListActivity.class);
        assertEquals("1", waitForRequest("wizard/queryBuyWizardList").params.get("statusType"));
        RecyclerView list = unpaidList(orders);
        // Rows show the pay number and the state, and the unpaid row also shows its quantity.
        assertTrue(texts(list).contains("Order No. PAY20261211000031\nUnpaid\nx2"));
        assertTrue(texts(list).contains("Order No. PAY20261208000027\nCompleted"));

        tapRow(list, 0);
        Activity detail = next();
        assertTrue(detail instanceof OrderDetailActivity);
        waitForRequest("wizard/queryBuyWizardDetail");
        // The decor view text covers the whole detail screen, so item name, count and price must
        // appear in this order.
        assertTrue(texts(detail.getWindow().getDecorView()).contains("Spirit fragment\nx10\n15.0000 CF"));

        TextView cancel = (TextView) detail.findViewById(R.id.cancel_btn);
        cancel.performClick();
        idle();
        confirm(string(R.string.dialog_order_cancel));
        GameServer.Request request = waitForRequest("wizard/cancleOrDeleteBuyWizard");
        // The cancel call names the order by its order number, not by the pay number shown in the
        // list.
        assertEquals("WZ20261211000031", request.params.get("orderNo"));
        assertEquals("1", request.params.get("operateType"));
        assertEquals(string(R.string.toast_order_cancel), latestToast());
        // After a cancel the same button reads as delete and the pay button is gone. The next
        // click on it therefore deletes rather than cancels.
        assertEquals(string(R.string.order_delete), cancel.getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.pay_btn).getVisibility());
        // The list drops the cancelled order only once the detail's result reaches it.
        returnResult(orders, detail);
        assertFalse(texts(list).contains("PAY20261211000031"));

        cancel.performClick();
        idle();
        confirm(string(R.string.dialog_order_delete));
        // operateType 2 marks a delete, where 1 marked the cancel.
        assertEquals("2", waitForRequest("wizard/cancleOrDeleteBuyWizard").params.get("operateType"));
        assertEquals(string(R.string.toast_order_delete), latestToast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void payAnUnpaidOrder() throws Exception {
        signIn();
        TradingOrderListActivity orders = start(TradingOrderListActivity.class);
        waitForRequest("wizard/queryBuyWizardList");
        tapRow(unpaidList(orders), 0);
        Activity detail = next();
        waitForRequest("wizard/queryBuyWizardDetail");
        detail.findViewById(R.id.pay_btn).performClick();
        idle();
        Dialog pay = latestDialog();
        ((EditText) pay.findViewById(R.id.et_pay_password)).setText("246810");
        pay.findViewById(R.id.tv_pay_confirm).performClick();
        assertEquals("PAY20261211000031", waitForRequest("trans/payment").params.get("payId"));
        assertEquals(string(R.string.toast_order_completed), latestToast());
        assertTrue(detail.isFinishing());
    }

    private RecyclerView unpaidList(TradingOrderListActivity orders) {
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            // Tabs are told apart by the int argument intent_type, and 1 marks the unpaid one.
            if (fragment instanceof OrderListFragment && fragment.getArguments().getInt("intent_type") == 1) {
                return (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        // Reached when no fragment matches, which fails the test.
        throw new AssertionError("no unpaid tab");
    }

    private void confirm(String question) {
        // Checking the dialog text first makes sure the intended question is the one being
        // confirmed.
        Dialog dialog = latestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        dialog.findViewById(R.id.dialog_confirm).performClick();
    }
}
