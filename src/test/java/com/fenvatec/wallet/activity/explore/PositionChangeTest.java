/*
 * These tests drive a mine's location change from a signed-in user's mine detail screen, through
 * the address picker and the pay dialog, to the ore/editOreLocation request. Afterwards they check
 * that the detail screen and a later ore/editOreInfo request keep the new address. A second test
 * raises the stubbed changeCount and expects the change screen not to open. Requests are awaited
 * by path with waitForRequest, and screens are passed along with next and returnResult.
 */
package com.fenvatec.wallet.activity.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.WalletTestCase;
import com.fenvatec.wallet.activity.minerals.details.MyMineralsDetailActivity;
import com.fenvatec.wallet.entity.MinerlasDetails;
import com.fenvatec.wallet.fragemt.pay.PayDialog;
import com.fenvatec.wallet.view.AlterEditNameDialog;
import com.fenvatec.wallet.stub.GameServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Change a mine's location, and the limit on changes. */
public class PositionChangeTest extends WalletTestCase {

    @Test
    public void changeTheLocationAndPayForIt() throws Exception {
        signIn();
        // The minerlasId and status extras pick mine 20104, the one the stubbed detail reply
        // describes.
        MyMineralsDetailActivity detail = start(MyMineralsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyMineralsDetailActivity.class).putExtra("minerlasId", "20104").putExtra("status", "1"));
        // The detail reply must arrive before rl_address is tapped, since the change count the
        // limit check reads comes from it.
        waitForRequest("ore/myOreInfo");
        detail.findViewById(R.id.rl_address).performClick();
        Activity change = next();
        assertTrue(change instanceof PositionChangeActivity);
        change.findViewById(R.id.ll_minerals_address).performClick();
        Activity choose = next();
        // Row 2 of the picker's list is the place whose joined address and coordinates the request
        // below must carry.
        tapRow((RecyclerView) choose.findViewById(R.id.rv_address), 2);
        choose.findViewById(R.id.btn_confirm).performClick();
        // The picked place only reaches the change screen once the chooser's result is handed back
        // to it.
        returnResult(change, choose);
        ((EditText) change.findViewById(R.id.et_minerlas_ad)).setText("East entrance");
        change.findViewById(R.id.bt_submit).performClick();
        // Running the looper lets the pay dialog be shown before its fragment is looked up by tag.
        idle();
        View pay = ((PayDialog) change.getFragmentManager().findFragmentByTag(PayDialog.class.getName())).getView();
        ((EditText) pay.findViewById(R.id.et_pay_password)).setText("123456");
        pay.findViewById(R.id.tv_pay_confirm).performClick();
        GameServer.Request edit = waitForRequest("ore/editOreLocation");
        // The expected oreAddress is the picked place's address parts joined with no separator,
        // exactly as the request sends it.
        String library = "GuangdongShenzhenFutian District2001 Fuzhong 1st RoadShenzhen Library";
        assertEquals("20104", edit.params.get("oreId"));
        assertEquals(library, edit.params.get("oreAddress"));
        assertEquals("East entrance", edit.params.get("appendAddress"));
        assertEquals("22.54633", edit.params.get("lat"));
        assertEquals("114.05838", edit.params.get("lon"));
        assertEquals("123456", edit.params.get("payment"));
        // No dynamic code is entered in this flow, so that parameter goes out empty.
        assertEquals("", edit.params.get("dynamic"));
        assertEquals(string(R.string.update_succeed_toast), latestToast());
        MinerlasDetails changed = (MinerlasDetails) shadowOf(change).getResultIntent().getSerializableExtra(MinerlasDetails.class.getName());
        // The stubbed detail reply has changeCount 1 (the second test rewrites that text), so one
        // paid change makes it 2.
        assertEquals(2, changed.data.changeCount);
        // Handing the change screen's result back lets the detail screen show the new address
        // without loading the mine again.
        returnResult(detail, change);
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains(library) && shown.contains("East entrance"));

        // A later password edit keeps the new address.
        detail.findViewById(R.id.bt_mine_pwd).performClick();
        idle();
        ((AlterEditNameDialog) detail.getFragmentManager().findFragmentByTag(MyMineralsDetailActivity.class.getName()))
                .getView().findViewById(R.id.btn_confirm).performClick();
        // A second idle lets the pay dialog that the name dialog's confirm opens come up.
        idle();
        pay = ((PayDialog) detail.getFragmentManager().findFragmentByTag(PayDialog.class.getName())).getView();
        ((EditText) pay.findViewById(R.id.et_pay_password)).setText("123456");
        pay.findViewById(R.id.tv_pay_confirm).performClick();
        // The editOreInfo body is a JSON string, so the check looks for the quoted oreAddress pair
        // inside it.
        assertTrue(waitForRequest("ore/editOreInfo").params.get("editOreJson").contains("\"oreAddress\":\"" + library + "\""));
    }

    @Test
    public void checkChangeLimit() throws Exception {
        signIn();
        // The same stub file the server replies with is read, so the change count is the only
        // thing that differs.
        String detailJson = new String(Files.readAllBytes(new File("stubs/data/api/ore/myOreInfo.json").toPath()), "UTF-8");
        // The replace works only while the stub holds the exact text "changeCount": 1; with 3 the
        // detail screen refuses any further change.
        reply("ore/myOreInfo", detailJson.replace("\"changeCount\": 1", "\"changeCount\": 3"));
        MyMineralsDetailActivity detail = start(MyMineralsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyMineralsDetailActivity.class).putExtra("minerlasId", "20104").putExtra("status", "1"));
        waitForRequest("ore/myOreInfo");
        detail.findViewById(R.id.rl_address).performClick();
        assertEquals(string(R.string.change_mine_limit), latestToast());
        // No activity was started, which shows the limit stops the tap before
        // PositionChangeActivity opens.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
