/*
 * Robolectric tests for the spirit-transfer flows: the hub, converting spirits or simulated gold
 * into fragments, synthesis, and records. Most flows open the hub first and tap one of its
 * buttons, as a user would, then drive dialogs through latestDialog and check the server requests
 * with waitForRequest. Payments go through PayDialog, so synthesis first calls user/verify with
 * the typed password and only then sends the exchange request. Tests that look for a second
 * request of the same endpoint clear server.requests first, so waitForRequest cannot match the
 * earlier one.
 */
package com.fenvatec.wallet.activity.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.WalletTestCase;
import com.fenvatec.wallet.activity.explore.ExploreMinerlasActivity;
import com.fenvatec.wallet.base.WebActivity;
import com.fenvatec.wallet.fragemt.pay.PayDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** Transfer hub, spirits to fragments, simulated gold, synthesis, records. */
public class SpriteTransferTest extends WalletTestCase {

    @Test
    public void hubShowsTheFragmentsAndReloadsThemOnReturn() throws Exception {
        signIn();
        // An ActivityController is kept so the lifecycle can be driven again later in the test.
        ActivityController<SpriteTransferHomeActivity> hub = Robolectric.buildActivity(SpriteTransferHomeActivity.class).setup();
        waitForRequest("elftransform/count");
        assertEquals("120", text(hub.get(), R.id.tv_sprite_fragment_number));
        hub.get().findViewById(R.id.titlebar_right_image).performClick();
        Activity web = next();
        assertTrue(web instanceof WebActivity);
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/doc/transform.html"));
        // Sets the next count response, so the reload after returning shows 215 instead of 120.
        reply("elftransform/count", "{\"status\":\"success\",\"data\":{\"wizardCount\":\"6\",\"debrisCount\":\"215\"}}");
        server.requests.clear();
        // Coming back from the web page runs onRestart and onResume, which request the count
        // again.
        hub.pause().stop().restart().resume();
        waitForRequest("elftransform/count");
        assertEquals("215", text(hub.get(), R.id.tv_sprite_fragment_number));
    }

    @Test
    public void checkAFailedCountOpensNothing() throws Exception {
        signIn();
        reply("elftransform/count", "{\"status\":\"fail\",\"msg\":\"Busy\"}");
        SpriteTransferHomeActivity hub = start(SpriteTransferHomeActivity.class);
        waitForRequest("elftransform/count");
        hub.findViewById(R.id.btn_sprite_synthesis).performClick();
        // When the count request fails, the synthesis button starts no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void convertsTheChosenSpiritsIntoFragments() throws Exception {
        signIn();
        Fragment page = page(fromHub(R.id.btn_transfer_fragment), SpriteTransferFragment.class);
        waitForRequest("elftransform/efllist");
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.rvList);
        // Row 1 is Copper Sprite, the only spirit selected.
        tapRow(list, 1);
        page.getView().findViewById(R.id.btn_transfer_to_fragment).performClick();
        assertTrue(texts(dialogView()).contains(string(R.string.transfer_sprite_fragment_yw)));
        latestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertEquals("Copper Sprite", waitForRequest("elftransform/toChip").params.get("cname"));
        String shown = texts(dialogView());
        assertTrue(shown.contains(string(R.string.success_transfer)));
        assertTrue(shown.contains("3 spirits converted into 95 fragments"));
        latestDialog().findViewById(R.id.dialog_confirm).performClick();
        idle();
        // The converted spirit leaves the list, and two rows remain.
        assertEquals(2, ((BaseQuickAdapter) list.getAdapter()).getData().size());

        server.requests.clear();
        page.getView().findViewById(R.id.select_all_layout).performClick();
        idle();
        page.getView().findViewById(R.id.btn_transfer_to_fragment).performClick();
        latestDialog().findViewById(R.id.dialog_confirm).performClick();
        // Select-all sends the remaining names joined by commas, in list order.
        assertEquals("Pebble Imp,Golden Wisp", waitForRequest("elftransform/toChip").params.get("cname"));
        latestDialog().findViewById(R.id.dialog_confirm).performClick();
        idle();
        assertTrue(((BaseQuickAdapter) list.getAdapter()).getData().isEmpty());
    }

    @Test
    public void checkNothingSelected() throws Exception {
        signIn();
        Fragment page = page(start(SpriteTransferActivity.class), SpriteTransferFragment.class);
        waitForRequest("elftransform/efllist");
        page.getView().findViewById(R.id.btn_transfer_to_fragment).performClick();
        assertEquals(string(R.string.selected_transfer_number), latestToast());
        // With no selection, only a toast shows and no confirm dialog opens.
        assertFalse(latestDialog() != null && latestDialog().isShowing());
    }

    @Test
    public void convertsSimulatedGoldIntoFragments() throws Exception {
        signIn();
        Fragment page = page(fromHub(R.id.btn_transfer_fragment), ImitationGoldTransferFragment.class);
        assertEquals("88.5000", text(page.getView(), R.id.tv_money));
        page.getView().findViewById(R.id.btn_transfer_to_fragment).performClick();
        idle();
        ((EditText) latestDialog().findViewById(R.id.et_num)).setText("30");
        latestDialog().findViewById(R.id.btn_confirm).performClick();
        idle();
        // After the amount dialog, the pay dialog takes the password, which is sent as the payment
        // parameter.
        pay("246810");
        Map<String, String> params = (waitForRequest("wizardDebris/appSimulateConvertDebris").params);
        assertEquals("30", params.get("simulateAmount"));
        assertEquals("246810", params.get("payment"));
        assertTrue(texts(dialogView()).contains(string(R.string.submit_success)));
        // The balance drops by the converted amount: 88.5000 − 30 = 58.5000.
        assertEquals("58.5000", text(page.getView(), R.id.tv_money));
    }

    @Test
    public void checkZeroIsIgnored() throws Exception {
        signIn();
        Fragment page = page(start(SpriteTransferActivity.class), ImitationGoldTransferFragment.class);
        page.getView().findViewById(R.id.btn_transfer_to_fragment).performClick();
        idle();
        Dialog number = latestDialog();
        ((EditText) number.findViewById(R.id.et_num)).setText("0");
        number.findViewById(R.id.btn_confirm).performClick();
        idle();
        assertTrue(number.isShowing());
        // A zero amount keeps the same dialog open, and no pay dialog follows it.
        assertEquals(number, latestDialog());
    }

    @Test
    public void exchangesFragmentsForASpirit() throws Exception {
        signIn();
        Activity synthesis = fromHub(R.id.btn_sprite_synthesis);
        waitForRequest("elftransform/wizardlist");
        exchange(synthesis, 0, "2");
        // The dialog shows how many fragments can be exchanged, 12 for row 0.
        assertTrue(texts(dialogView()).contains(string(R.string.hint_can_exchange, string(R.string.fragment)) + " 12"));
        latestDialog().findViewById(R.id.btn_confirm).performClick();
        idle();
        pay("246810");
        // The password is checked through user/verify before the exchange request is sent.
        assertEquals("246810", waitForRequest("user/verify").params.get("payment"));
        Map<String, String> params = (waitForRequest("elftransform/toWizard").params);
        assertEquals("1", params.get("wizardId"));
        assertEquals("2", params.get("count"));
        String shown = texts(dialogView());
        assertTrue(shown.contains(string(R.string.synthesis_success)));
        assertTrue(shown.contains("You got 1 new spirit"));
    }

    @Test
    public void exchangesSpiritsForASeniorSpirit() throws Exception {
        signIn();
        Activity synthesis = fromHub(R.id.btn_sprite_synthesis);
        waitForRequest("elftransform/wizardlist");
        exchange(synthesis, 2, "1");
        latestDialog().findViewById(R.id.btn_confirm).performClick();
        idle();
        pay("246810");
        // Row 2 is a senior-spirit exchange, sent to its own endpoint with wizardId 4.
        assertEquals("4", waitForRequest("elftransform/toSuperWizard").params.get("wizardId"));
        assertTrue(texts(dialogView()).contains("You got 1 senior spirit"));
    }

    @Test
    public void aPayDialogRecreatedByARotationCloses() throws Exception {
        signIn();
        // The counts are passed as extras because this screen is built directly, not opened from
        // the hub.
        ActivityController<SpriteTransferSynthesisActivity> controller = Robolectric.buildActivity(SpriteTransferSynthesisActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SpriteTransferSynthesisActivity.class)
                        .putExtra("debrisCount", "120").putExtra("wizardCount", "6")).setup();
        waitForRequest("elftransform/wizardlist");
        exchange(controller.get(), 0, "1");
        latestDialog().findViewById(R.id.btn_confirm).performClick();
        idle();
        assertTrue(latestDialog().findViewById(R.id.et_pay_password).isShown());
        // Recreation rebuilds PayDialog through its no-argument constructor; with no activity it
        // dismisses itself, so no fragment with its tag is left.
        controller.recreate();
        idle();
        assertNull(controller.get().getFragmentManager().findFragmentByTag(PayDialog.class.getName()));
    }

    @Test
    public void exchangesFragmentsForAnOre() throws Exception {
        signIn();
        Activity synthesis = fromHub(R.id.btn_sprite_synthesis);
        waitForRequest("elftransform/wizardlist");
        exchange(synthesis, 3, "2");
        latestDialog().findViewById(R.id.btn_confirm).performClick();
        idle();
        pay("246810");
        waitForRequest("user/verify");
        // For the ore row, a successful verify opens the explore screen with 100 filled in.
        Activity ore = next();
        assertTrue(ore instanceof ExploreMinerlasActivity);
        assertEquals("100", text(ore, R.id.et_explore_num));
        ore.findViewById(R.id.bt_minerals).performClick();
        assertTrue(waitForRequest("wizardDebris/changeToOre").params.get("oreBuyJson").contains("\"orePrice\":\"100\""));
        assertTrue(ore.isFinishing());
        // The explore screen's result is delivered back to synthesis, which then shows the success
        // dialog.
        returnResult(synthesis, ore);
        assertTrue(texts(dialogView()).contains(string(R.string.synthesis_success)));
    }

    @Test
    public void checkNumber() throws Exception {
        signIn();
        Activity synthesis = fromHub(R.id.btn_sprite_synthesis);
        waitForRequest("elftransform/wizardlist");
        exchange(synthesis, 0, "0");
        latestDialog().findViewById(R.id.btn_confirm).performClick();
        idle();
        assertEquals(string(R.string.selecte_exchange_number), latestToast());
        // The tag string equals PayDialog.class.getName(), the tag used by showInActivity.
        assertNull(synthesis.getFragmentManager().findFragmentByTag("com.fenvatec.wallet.fragemt.pay.PayDialog"));
    }

    @Test
    public void checkNotEnoughFragments() throws Exception {
        signIn();
        Activity synthesis = fromHub(R.id.btn_sprite_synthesis);
        waitForRequest("elftransform/wizardlist");
        // Seven of row 1 needs more fragments than the user has, so a failure dialog shows instead
        // of the pay dialog.
        exchange(synthesis, 1, "7");
        latestDialog().findViewById(R.id.btn_confirm).performClick();
        idle();
        String shown = texts(dialogView());
        assertTrue(shown.contains(string(R.string.synthesis_fail)));
        assertTrue(shown.contains(string(R.string.synthesis_fail_hint1)));
        assertNull(synthesis.getFragmentManager().findFragmentByTag("com.fenvatec.wallet.fragemt.pay.PayDialog"));
    }

    @Test
    public void recordsFilteredByType() throws Exception {
        signIn();
        Activity records = fromHub(R.id.rl_sprite_transfer_record);
        // Records first load with type 0.
        assertEquals("0", waitForRequest("wizardDebris/getDebrisRecordListByType").params.get("debrisRecordType"));
        String shown = texts(records.getWindow().getDecorView());
        assertTrue(shown.contains(string(R.string.given_to, "miner_li")));
        assertTrue(shown.contains(string(R.string.given_receive, "miner_wang")));
        records.findViewById(R.id.titlebar_right_text).performClick();
        idle();
        RecyclerView chips = (RecyclerView) latestDialog().findViewById(R.id.recyclerView);
        assertEquals(9, chips.getAdapter().getItemCount());
        server.requests.clear();
        tapRow(chips, 3);
        // Chip 3 reloads the records with type "3" and closes the filter dialog.
        assertEquals("3", waitForRequest("wizardDebris/getDebrisRecordListByType").params.get("debrisRecordType"));
        assertFalse(latestDialog().isShowing());
    }

    /** Opens the hub as the More tab does, and from it the screen of the button. */
    private Activity fromHub(int button) throws Exception {
        SpriteTransferHomeActivity hub = start(SpriteTransferHomeActivity.class);
        waitForRequest("elftransform/count");
        hub.findViewById(button).performClick();
        return next();
    }

    /**
     * Only works for a SpriteTransferActivity; other activities fail the cast, and a missing page
     * fails with an AssertionError naming it.
     */
    private static Fragment page(Activity activity, Class<? extends Fragment> cls) {
        for (Fragment fragment : ((SpriteTransferActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /** Taps the row's exchange button and types the number into the dialog it opens. */
    private void exchange(Activity synthesis, int row, String number) {
        RecyclerView list = (RecyclerView) synthesis.findViewById(R.id.rvList);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // findViewByPosition returns a view only after the layout above, and idle lets the number
        // dialog show.
        list.getLayoutManager().findViewByPosition(row).findViewById(R.id.btn_synthesis).performClick();
        idle();
        ((EditText) latestDialog().findViewById(R.id.et_num)).setText(number);
    }

    /**
     * Both code fields stay empty, so PayDialog sends the empty Google code together with the
     * password.
     */
    private void pay(String password) {
        ((EditText) latestDialog().findViewById(R.id.et_pay_password)).setText(password);
        latestDialog().findViewById(R.id.tv_pay_confirm).performClick();
        idle();
    }

    private View dialogView() {
        return latestDialog().getWindow().getDecorView();
    }

    /**
     * Reads the text of a TextView found by id in an activity; the View overload below does the
     * same inside a fragment's view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
