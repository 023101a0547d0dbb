/*
 * Walks a purchase through the shop as a signed-in user. Items go into the cart from an item's
 * details screen and from the shop list. Settling the cart sends the items as JSON, empties the
 * cached cart and opens the confirm screen, which loads the order and pays it through the password
 * dialog. The confirm screen's result then closes the shop as well. The second test starts the
 * confirm screen with a settlement whose pay id is empty and expects payment to be refused before
 * any dialog or request. laidOut and row give the list a fixed size so that rows past the first
 * exist as views.
 */
package com.fenvatec.wallet.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.WalletTestCase;
import com.fenvatec.wallet.entity.shop.ShopSettlementInfo;
import com.fenvatec.wallet.fragemt.pay.PayDialog;
import com.wallet.utils.ShopListCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The shop: browse, cart, item details, confirm the order, pay. */
public class ShopTest extends WalletTestCase {

    @Test
    public void buyFromTheShopAndPay() throws Exception {
        signIn();
        ShopActivity shop = start(ShopActivity.class);
        waitForRequest("wizard/entershop");
        RecyclerView goods = (RecyclerView) shop.findViewById(R.id.rvList);
        assertTrue(texts(goods).contains("Thief\nPower:2000\nPrice: 35.5000 CF"));

        tapRow(goods, 0);
        Activity details = next();
        assertTrue(details instanceof ShopSpriteDetailsActivity);
        assertTrue(texts(details.getWindow().getDecorView()).contains("Digs from dawn to dusk"));
        // An item added on the details screen already counts in the cart, so the screen shows 1.
        details.findViewById(R.id.iv_add).performClick();
        idle();
        assertEquals("1", ((TextView) details.findViewById(R.id.tv_shopping_cart_number)).getText().toString());
        // Finishing the details screen returns to the shop, whose cart keeps the item.
        details.finish();

        // row lays the list out before each lookup, because findViewByPosition gives null for a
        // row that is not laid out.
        row(goods, 3).findViewById(R.id.iv_add).performClick();
        idle();
        row(goods, 3).findViewById(R.id.iv_add).performClick();
        idle();
        assertEquals("Total: 23.0000 CF", ((TextView) shop.findViewById(R.id.tv_total_price)).getText().toString());
        // The cart holds 3: one item from the details screen and two here. This matches buyNum 1
        // for id 1 and buyNum 2 for id 101 in the request below.
        assertEquals("3", ((TextView) shop.findViewById(R.id.tv_shopping_cart_number)).getText().toString());

        shop.findViewById(R.id.iv_shopping_cart).performClick();
        idle();
        assertTrue(shop.popupWindow.isShowing());
        assertTrue(texts(shop.popupWindow.getContentView()).contains("Miner"));
        shop.popupWindow.getContentView().findViewById(R.id.btn_settlement).performClick();
        String bought = waitForRequest("wizard/buywizard").params.get("wizardBuyJson");
        assertTrue(bought.contains("\"id\":1,\"stock\":999,\"buyNum\":1"));
        assertTrue(bought.contains("\"id\":101,\"stock\":9999,\"buyNum\":2"));
        // Settling empties the cached cart.
        assertTrue(ShopListCache.load().isEmpty());

        Activity confirm = next();
        // The detail is fetched by the order number, while the screen shows the pay number.
        assertEquals("WZ20261211000031", waitForRequest("wizard/queryBuyWizardDetail").params.get("orderNo"));
        String shown = texts(laidOut((RecyclerView) confirm.findViewById(R.id.rvList)));
        assertTrue(shown.contains("Order No. PAY20261211000031"));
        assertTrue(shown.contains("Thief\nQuantity: 1\n35.5000 CF"));
        assertTrue(shown.contains("Total: 78.5000 CF"));

        confirm.findViewById(R.id.btn_order_pay).performClick();
        idle();
        Dialog pay = latestDialog();
        ((EditText) pay.findViewById(R.id.et_pay_password)).setText("246810");
        pay.findViewById(R.id.tv_pay_confirm).performClick();
        assertEquals("PAY20261211000031", waitForRequest("trans/payment").params.get("payId"));
        assertEquals(string(R.string.shop_success), latestToast());
        assertTrue(confirm.isFinishing());
        // Handing the confirm screen's result to the shop finishes the shop as well.
        returnResult(shop, confirm);
        assertTrue(shop.isFinishing());
    }

    @Test
    public void checkPayIdBeforePaying() throws Exception {
        signIn();
        ShopSettlementInfo.DataBean settlement = new ShopSettlementInfo.DataBean();
        settlement.recordId = "WZ20261211000031";
        settlement.payAmount = "78.5";
        settlement.createTime = "1796983200000";
        // An empty pay id is the case under test.
        settlement.payId = "";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra(ShopSettlementInfo.DataBean.class.getName(), settlement);
        ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, intent);
        waitForRequest("wizard/queryBuyWizardDetail");
        confirm.findViewById(R.id.btn_order_pay).performClick();
        idle();
        assertEquals(string(R.string.pay_fail), latestToast());
        // PayDialog is looked up by its class-name tag, and null means it was never shown.
        assertNull(confirm.getFragmentManager().findFragmentByTag(PayDialog.class.getName()));
        // No payment request is recorded.
        assertNull(request("trans/payment"));
        assertFalse(confirm.isFinishing());
    }

    /** The list laid out as on a tall screen, so that every row of the test data shows. */
    private static RecyclerView laidOut(RecyclerView list) {
        // EXACTLY specs force a size of 480 by 1600, whatever size the list asks for.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return laidOut(list).getLayoutManager().findViewByPosition(position);
    }
}
