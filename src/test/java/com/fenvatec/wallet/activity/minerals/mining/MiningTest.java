/*
 * Covers starting mining from a mine's detail, choosing spirits, the mining session, AR mining and
 * robbery, all against the stub game server. Most tests go through selectSpirits, which signs in
 * and starts the selection screen directly. Stub replies are changed beforehand with served plus a
 * text replacement and reply. After a selection is confirmed, startMining takes the intent the app
 * asked to start and builds MiningActivity itself. It swaps the activity's secondTimer and
 * pollTimer for LooperTimer before setup, so the clock text and the oreIncome/working polling
 * advance only when the test calls idleFor. Tests then check the recorded requests, toasts, dialog
 * texts and view states.
 */
package com.fenvatec.wallet.activity.minerals.mining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.WalletTestCase;
import com.fenvatec.wallet.activity.explore.ExploreByMapActivity;
import com.fenvatec.wallet.activity.minerals.details.MineralsDetailActivity;
import com.fenvatec.wallet.entity.OreListInfo;
import com.fenvatec.wallet.fragemt.pay.PayDialog;
import com.fenvatec.wallet.stub.GameServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Start mining with selected spirits, the mining session, AR mining, robbery.
 * The shake detector is instrumented so that it reads the looper's clock, as its Handler does.
 */
@Config(instrumentedPackages = "com.fenvatec.wallet.activity.minerals.mining.ShakeDetector")
public class MiningTest extends WalletTestCase {

    @Test
    public void selectedSpiritsStartMining() throws Exception {
        signIn();
        // The mine handed to the detail screen; its id reaches both the list request and the
        // startWork request.
        OreListInfo.DataBean ore = new OreListInfo.DataBean();
        ore.id = "30101";
        ore.latitude = "22.545210";
        ore.longitude = "114.059930";
        // startLatLng is the position that startWork reports. The lat checked below is 22.543096
        // from here, not the mine's 22.545210.
        start(MineralsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineralsDetailActivity.class)
                .putExtra("startLatLng", new NaviLatLng(22.543096, 114.057865)).putExtra("OreListInfo.DataBean", ore))
                .findViewById(R.id.bt_mining).performClick();
        Activity select = next();
        GameServer.Request list = waitForRequest("wizard/queryWizardList");
        assertEquals("30101", list.params.get("oreId"));
        assertEquals("desc", list.params.get("orderByCurrentPower"));
        String shown = texts(select.getWindow().getDecorView());
        // The list first shows six spirits, none of them selected, sorted by power in descending
        // order.
        assertTrue(shown, shown.contains("Selected 0 of 6\n") && shown.contains("Lucky Pick\n860 / 1000\n"));

        select.findViewById(R.id.ll_select).performClick();
        ListView sorts = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview);
        // Picks the second entry of the sort popup. This switches the list request to ascending
        // order and relabels the selector.
        sorts.performItemClick(null, 1, 1);
        assertEquals("asc", waitForRequest("wizard/queryWizardList").params.get("orderByCurrentPower"));
        assertEquals(string(R.string.strength_from_low_to_high), ((TextView) select.findViewById(R.id.tv_select)).getText().toString());

        tapRow((RecyclerView) select.findViewById(R.id.rcv), 1);
        // Tapping row 1 selects one spirit. Select all then selects all six, which are sent as a
        // comma-joined id list in list order.
        assertEquals("Selected 1 of 6", ((TextView) select.findViewById(R.id.tv_num)).getText().toString());
        select.findViewById(R.id.ll_select_all).performClick();
        assertEquals("Selected 6 of 6", ((TextView) select.findViewById(R.id.tv_num)).getText().toString());
        select.findViewById(R.id.titlebar_right_text).performClick();
        GameServer.Request work = waitForRequest("oreIncome/startWork");
        assertEquals("40011,40012,40013,40014,40015,40016", work.params.get("wizardIds"));
        assertEquals("30101", work.params.get("oreId"));
        assertEquals("22.543096", work.params.get("lat"));
        assertTrue(select.isFinishing());
        // The mining screen opens in the account_ state.
        assertEquals(string(R.string.account_), ((TextView) startMining().findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void checkMinePassword() throws Exception {
        signIn();
        // Setting aCommand to "1" makes the detail ask for the mine's command before mining.
        // Changing judgeOreCommand's data from "1" to "0" makes the check end in the
        // mine_command_wrong toast.
        reply("ore/info", served("ore/info").replace("\"aCommand\": \"\"", "\"aCommand\": \"1\""));
        reply("ore/judgeOreCommand", served("ore/judgeOreCommand").replace("\"data\": \"1\"", "\"data\": \"0\""));
        OreListInfo.DataBean ore = new OreListInfo.DataBean();
        ore.id = "30101";
        MineralsDetailActivity detail = start(MineralsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MineralsDetailActivity.class).putExtra("OreListInfo.DataBean", ore));
        detail.findViewById(R.id.bt_mining).performClick();
        idle();
        // The command dialog is a DialogFragment tagged with the detail's class name.
        View dialog = ((DialogFragment) detail.getFragmentManager().findFragmentByTag(MineralsDetailActivity.class.getName())).getView();
        dialog.findViewById(R.id.btn_confirm).performClick();
        idle();
        // An empty command is refused on the device: a hint toast is shown and no request is sent.
        assertEquals(string(R.string.explore_pass_dialog_hint), latestToast());
        assertNull(request("ore/judgeOreCommand"));
        ((EditText) dialog.findViewById(R.id.et_name)).setText("gold");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("gold", waitForRequest("ore/judgeOreCommand").params.get("command"));
        assertEquals(string(R.string.mine_command_wrong), latestToast());
        // A wrong command starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void checkNoSpiritSelected() throws Exception {
        Activity select = selectSpirits(false);
        select.findViewById(R.id.titlebar_right_text).performClick();
        idle();
        assertEquals(string(R.string.please_select_spirits), latestToast());
        // With nothing selected, confirming shows a toast and sends no startWork.
        assertNull(request("oreIncome/startWork"));
    }

    @Test
    public void checkSecondVerification() throws Exception {
        // Set before selectSpirits signs in, so the login reply carries miningSecondCheck 1.
        // Confirming then opens a PayDialog titled security_verification, and startWork is held
        // until the password is entered; it is sent as payment.
        reply("user/applogin", served("user/applogin").replace("\"miningSecondCheck\": \"2\"", "\"miningSecondCheck\": \"1\""));
        Activity select = selectSpirits(false);
        tapRow((RecyclerView) select.findViewById(R.id.rcv), 0);
        select.findViewById(R.id.titlebar_right_text).performClick();
        idle();
        View pay = ((DialogFragment) select.getFragmentManager().findFragmentByTag(PayDialog.class.getName())).getView();
        assertEquals(string(R.string.security_verification), ((TextView) pay.findViewById(R.id.tv_pay_title)).getText().toString());
        assertNull(request("oreIncome/startWork"));
        ((EditText) pay.findViewById(R.id.et_pay_password)).setText("246810");
        pay.findViewById(R.id.tv_pay_confirm).performClick();
        assertEquals("246810", waitForRequest("oreIncome/startWork").params.get("payment"));
    }

    @Test
    public void checkLowIncome() throws Exception {
        // Lowering yieldRate from 120 to 80 makes confirming show the low-income dialog first.
        // Confirming that dialog sends startWork with the first row's id, 40011.
        reply("wizard/queryWizardList", served("wizard/queryWizardList").replace("\"yieldRate\": \"120\"", "\"yieldRate\": \"80\""));
        Activity select = selectSpirits(false);
        tapRow((RecyclerView) select.findViewById(R.id.rcv), 0);
        select.findViewById(R.id.titlebar_right_text).performClick();
        idle();
        assertEquals(string(R.string.mining_low_income_title),
                ((TextView) latestDialog().findViewById(R.id.dialog_title)).getText().toString());
        assertNull(request("oreIncome/startWork"));
        latestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertEquals("40011", waitForRequest("oreIncome/startWork").params.get("wizardIds"));
    }

    @Test
    public void clockPollingShakeAndFinish() throws Exception {
        Activity select = selectSpirits(false);
        tapRow((RecyclerView) select.findViewById(R.id.rcv), 0);
        tapRow((RecyclerView) select.findViewById(R.id.rcv), 2);
        select.findViewById(R.id.titlebar_right_text).performClick();
        waitForRequest("oreIncome/startWork");
        MiningActivity mining = startMining();
        // The first poll reports speedTime 0, and finishing is disabled at first.
        assertEquals("0", waitForRequest("oreIncome/working").params.get("speedTime"));
        assertFalse(mining.btFinish.isEnabled());
        // Moves the looper clock one second so LooperTimer runs the next tick, and the clock text
        // reads 00:01.
        idleFor(1000);
        assertEquals("00:01", mining.tvSeconds.getText().toString());

        // Gives every media source a duration of 2000 ms so ShadowMediaPlayer can load the sound
        // played on a shake.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(2000, 0);
            }
        });
        // A single accelerometer reading of 25 on x, with gravity on z, counts as a shake and puts
        // the screen in the speed_account_ state.
        shadowOf((SensorManager) mining.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                        .setValues(new float[]{25, 0, 9.8f}).setTimestamp(1).build());
        assertEquals(string(R.string.speed_account_), mining.tvStatus.getText().toString());
        // Clears the log so the wait below finds the poll made after the shake.
        server.requests.clear();
        // After nine more seconds the poll reports speedTime 1 and the state returns to account_.
        // The clock reads 00:10 (1 + 9 seconds), and finishing is enabled.
        idleFor(9000);
        assertEquals("1", waitForRequest("oreIncome/working").params.get("speedTime"));
        assertEquals(string(R.string.account_), mining.tvStatus.getText().toString());
        assertEquals("00:10", mining.tvSeconds.getText().toString());
        assertTrue(mining.btFinish.isEnabled());

        mining.btFinish.performClick();
        assertEquals(string(R.string.sure_to_finish_mining_),
                ((TextView) latestDialog().findViewById(R.id.dialog_title)).getText().toString());
        // Confirming sends endWork with speedTime 0. The screen then shows this session's income,
        // 3.2500 CF, and a dialog that begins with 0.1200 CF and the thief message.
        latestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertEquals("0", waitForRequest("oreIncome/endWork").params.get("speedTime"));
        assertEquals(string(R.string.this_income_miming), mining.tvStatus.getText().toString());
        assertEquals("3.2500 CF", mining.tvSeconds.getText().toString());
        String thief = texts(latestDialog().getWindow().getDecorView());
        assertTrue(thief, thief.startsWith("0.1200 CF\n" + string(R.string.thief_dialog_message)));
        latestDialog().findViewById(R.id.dialog_confirm).performClick();
        // Once the income is shown, a second press of the finish button closes the screen.
        mining.btFinish.performClick();
        assertTrue(mining.isFinishing());
    }

    @Test
    public void emptyMineralsEndTheSession() throws Exception {
        // Working status 2 instead of 1 ends the session at the first poll. The income is shown
        // with no space before CF, the explanation starts with minerals_is_empty, and the button
        // becomes an enabled confirm.
        reply("oreIncome/working", served("oreIncome/working").replace("\"status\": \"1\"", "\"status\": \"2\""));
        MiningActivity mining = mineWithFirstSpirit(false);
        waitForRequest("oreIncome/working");
        assertEquals("3.2500CF", mining.tvSeconds.getText().toString());
        assertTrue(mining.tvExplain.getText().toString().startsWith(string(R.string.minerals_is_empty)));
        assertEquals(string(R.string.confirm), mining.btFinish.getText().toString());
        assertTrue(mining.btFinish.isEnabled());
    }

    @Test
    public void spiritsOutOfPowerEndTheSession() throws Exception {
        // Status 3 ends the session with sprite_no_power and a stolen amount of 0.0500 CF; the
        // finish button then closes the screen.
        reply("oreIncome/working", served("oreIncome/working").replace("\"status\": \"1\"", "\"status\": \"3\""));
        MiningActivity mining = mineWithFirstSpirit(false);
        waitForRequest("oreIncome/working");
        assertEquals("3.2500CF", mining.tvSeconds.getText().toString());
        assertTrue(mining.tvExplain.getText().toString().startsWith(string(R.string.sprite_no_power)));
        assertTrue(mining.tv_be_stolen_count.getText().toString().contains("0.0500 CF"));
        mining.btFinish.performClick();
        assertTrue(mining.isFinishing());
    }

    @Test
    public void unityMessageEndsArMining() throws Exception {
        // With ar true, the mining screen goes on to start ArMiningActivity, which next() returns.
        MiningActivity mining = mineWithFirstSpirit(true);
        Activity ar = next();
        assertTrue(ar instanceof ArMiningActivity);
        // The static Unity callback with "finish" closes the AR screen and ends the session
        // through endWork, leaving the income on the mining screen.
        ArMiningActivity.UnityMessage("finish");
        assertTrue(ar.isFinishing());
        waitForRequest("oreIncome/endWork");
        assertEquals(string(R.string.this_income_miming), mining.tvStatus.getText().toString());
        assertEquals("3.2500 CF", mining.tvSeconds.getText().toString());
    }

    @Test
    public void robSelectedSpiritsAgainThenFinish() throws Exception {
        signIn();
        Activity map = start(ExploreByMapActivity.class);
        map.findViewById(R.id.btn_mining_menu_open).performClick();
        // The robbery entry is in the popup opened by the map's mining menu button.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rl_robber_robbery).performClick();
        Activity select = next();
        assertTrue(select instanceof RobberSpiritsSelectActivity);
        // The clock is moved 500 ms before the list request is awaited; the selection asks for
        // wizardType 3.
        idleFor(500);
        assertEquals("3", waitForRequest("wizard/queryWizardList").params.get("wizardType"));
        // Row 3 is spirit 40014, the one sent to oreIncome/robbery.
        tapRow((RecyclerView) select.findViewById(R.id.rcv), 3);
        select.findViewById(R.id.titlebar_right_text).performClick();
        Activity robbery = next();
        assertTrue(select.isFinishing());
        GameServer.Request rob = waitForRequest("oreIncome/robbery");
        assertEquals("40014", rob.params.get("wizardIds"));
        assertEquals("22.543096", rob.params.get("lat"));
        // The result dialog appears only after three more seconds of looper time.
        idleFor(3000);
        String shown = texts(latestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.startsWith(string(R.string.robbery_success) + "\nYou robbed 0.3520 CF"));

        // Clears the log and makes the next robbery yield 0. The wait below then finds the second
        // attempt, and the dialog reports robbery_fail.
        server.requests.clear();
        reply("oreIncome/robbery", served("oreIncome/robbery").replace("0.3520", "0"));
        // The success dialog's cancel button robs again with the same spirits.
        latestDialog().findViewById(R.id.dialog_cancel).performClick();
        waitForRequest("oreIncome/robbery");
        idleFor(3000);
        assertTrue(texts(latestDialog().getWindow().getDecorView()).startsWith(string(R.string.robbery_fail)));
        // Confirming the failure dialog closes the robbery screen.
        latestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertTrue(robbery.isFinishing());
    }

    @Test
    public void checkNoSpiritSelectedForRobbery() throws Exception {
        signIn();
        Activity select = start(RobberSpiritsSelectActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RobberSpiritsSelectActivity.class).putExtra("LatLng", new LatLng(22.543096, 114.057865)));
        idleFor(500);
        waitForRequest("wizard/queryWizardList");
        select.findViewById(R.id.titlebar_right_text).performClick();
        assertEquals(string(R.string.please_select_spirits), latestToast());
        // No activity is started and the selection stays open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(select.isFinishing());
    }

    /** The spirit selection as the mine's detail opens it, with its list loaded. */
    private Activity selectSpirits(boolean ar) throws Exception {
        // Signs in here, so a test that changes the login reply must do so before calling this.
        signIn();
        // The extras the mine's detail passes: the mine id, the position and whether to mine in
        // AR.
        Activity select = start(SelectSpiritsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SelectSpiritsActivity.class)
                .putExtra("id", "30101").putExtra("LatLng", new LatLng(22.543096, 114.057865)).putExtra("ar", ar));
        waitForRequest("wizard/queryWizardList");
        return select;
    }

    private MiningActivity mineWithFirstSpirit(boolean ar) throws Exception {
        Activity select = selectSpirits(ar);
        // Row 0 is spirit 40011, as checkLowIncome shows.
        tapRow((RecyclerView) select.findViewById(R.id.rcv), 0);
        select.findViewById(R.id.titlebar_right_text).performClick();
        waitForRequest("oreIncome/startWork");
        return startMining();
    }

    /**
     * Starts the mining screen the app started, with its timers on the main looper's clock
     * (LooperTimer) so that idleFor moves the clock and the polling on.
     */
    private MiningActivity startMining() throws Exception {
        // The app's request to start the screen is only recorded, so the screen is built here from
        // that intent. The class check confirms that the recorded intent is for the mining screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MiningActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MiningActivity> controller = Robolectric.buildActivity(MiningActivity.class, intent);
        MiningActivity mining = controller.get();
        // The activity created its real timers when it was constructed. They are cancelled and
        // replaced before setup, so anything scheduled during setup and afterwards runs on the
        // looper clock.
        mining.secondTimer.cancel();
        mining.pollTimer.cancel();
        mining.secondTimer = new LooperTimer();
        mining.pollTimer = new LooperTimer();
        controller.setup();
        // Runs the work that setup posted with no delay.
        idle();
        return mining;
    }

    /** The reply the server gives by default for path. */
    private static String served(String path) throws Exception {
        // The path resolves against the working directory; each stub is stored at
        // stubs/data/api/<path>.json.
        return new String(Files.readAllBytes(new File("stubs/data/api/" + path + ".json").toPath()), StandardCharsets.UTF_8);
    }

    /** A Timer whose tasks run on the main looper, at its clock. */
    private static class LooperTimer extends Timer {
        /**
         * Each timer owns a handler on the main looper, so the looper clock decides when its tasks
         * run, and idleFor releases them.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        LooperTimer() {
            // Makes the Timer's unused thread a daemon thread, so it cannot keep the JVM alive.
            super(true);
        }

        @Override
        public void schedule(TimerTask task, long delay) {
            // A one-shot task runs once, after delay ms of looper time.
            post(task, delay, 0);
        }

        @Override
        public void schedule(TimerTask task, long delay, long period) {
            post(task, delay, period);
        }

        @Override
        public void cancel() {
            // Removes every pending post of this timer's own handler, including a repeating task's
            // next run, then stops the Timer's thread.
            handler.removeCallbacksAndMessages(null);
            super.cancel();
        }

        private void post(final TimerTask task, long delay, final long period) {
            // After each run, the wrapper posts itself again period ms later, so repeats count
            // from the end of the previous run. With delay 1000 and period 1000, a task runs at
            // 1000, 2000 and 3000 ms of looper time. A period of 0 runs the task once.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    task.run();
                    if (period > 0) {
                        handler.postDelayed(this, period);
                    }
                }
            }, delay);
        }
    }
}
