/*
 * Tests the mine screens on a signed-in session: the map with its markers, panel and address or
 * number search, the nearby list, the place chooser, and the builder with its checks and payment.
 * Each test acts through views and touch events, then reads the parameters the server received,
 * the toasts and the next started activity. Some tests set the wallet.location property to "none"
 * to run without a location fix. restoreLocation puts back the value seen when the instance was
 * built, so no test's setting reaches the next.
 */
package com.fenvatec.wallet.activity.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.WalletTestCase;
import com.fenvatec.wallet.activity.minerals.details.MineralsDetailActivity;
import com.fenvatec.wallet.fragemt.pay.PayDialog;
import com.fenvatec.wallet.stub.GameServer;
import com.fenvatec.wallet.view.CleanableEditText;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Explore on the map, explore as a list, choose or search an address, build a mine and pay. */
public class ExploreTest extends WalletTestCase {

    /**
     * Read when JUnit creates the instance for a test, before any test body changes it.
     */
    private final String location = System.getProperty("wallet.location");

    @After
    public void restoreLocation() {
        // A property that was absent must be cleared, since setProperty does not accept null.
        if (location == null) {
            System.clearProperty("wallet.location");
        } else {
            System.setProperty("wallet.location", location);
        }
    }

    @Test
    public void markersAroundTheUserOpenTheOrePanelAndDetails() throws Exception {
        signIn();
        ExploreByMapActivity map = start(ExploreByMapActivity.class);
        ((DialogFragment) map.getFragmentManager().findFragmentByTag("")).getView().findViewById(R.id.tv_confirm).performClick();
        // The first list request is awaited only after the notice dialog is confirmed.
        GameServer.Request list = waitForRequest("ore/mapList");
        // Without a search the list is asked for around the current fix, with entrance "map".
        assertEquals("22.543096", list.params.get("lat"));
        assertEquals("114.057865", list.params.get("lon"));
        assertEquals("map", list.params.get("entrance"));
        MapView mapView = (MapView) map.findViewById(R.id.mapView);
        List<Marker> markers = mapView.getMap().getMapScreenMarkers();
        // The three markers are the mines of the list reply.
        assertEquals(3, markers.size());
        // Tapping the first marker's screen point asks for that ore's info.
        tapMap(mapView, markers.get(0).getPosition());
        assertEquals("30101", waitForRequest("ore/info").params.get("oreId"));
        String panel = texts(map.findViewById(R.id.ll_dialog));
        // The message argument prints the whole panel when the check fails.
        assertTrue(panel, panel.contains(string(R.string.minerals_number_) + "30101"));
        assertTrue(panel, panel.contains("miner_li") && panel.contains("1650.25"));
        map.findViewById(R.id.tv_toDetail).performClick();
        Activity detail = next();
        // The detail screen opens on the mine whose panel was shown.
        assertTrue(detail instanceof MineralsDetailActivity);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("Shenzhen Civic Center, Futian District, Shenzhen"));
        // The notice, once confirmed, does not show again.
        assertNull(start(ExploreByMapActivity.class).getFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void searchByAddressReloadsAroundThePlace() throws Exception {
        signIn();
        ExploreByMapActivity map = start(ExploreByMapActivity.class);
        // The initial list request is awaited before searching, so it cannot later pass for the
        // reload.
        waitForRequest("ore/mapList");
        map.findViewById(R.id.btnSearch).performClick();
        Activity search = next();
        enter(search, "Library");
        // The first result row is the chosen place.
        tapRow((RecyclerView) search.findViewById(R.id.rv_address), 0);
        // Clearing here leaves only the reload that the returned result starts.
        server.requests.clear();
        returnResult(map, search);
        // The reload is marked with entrance "search".
        GameServer.Request list = waitForRequest("ore/mapList");
        assertEquals("22.54633", list.params.get("lat"));
        assertEquals("114.05838", list.params.get("lon"));
        // The chosen place's street address goes with the request as locationAddress.
        assertEquals("2001 Fuzhong 1st Road", list.params.get("locationAddress"));
        assertEquals("search", list.params.get("entrance"));
        assertEquals("Shenzhen Library", ((EditText) map.findViewById(R.id.search_edit)).getText().toString());
        List<Marker> markers = ((MapView) map.findViewById(R.id.mapView)).getMap().getMapScreenMarkers();
        // The reload shows four markers, the first at the searched place, checked to within 1e-9
        // degrees.
        assertEquals(4, markers.size());
        assertEquals(22.54633, markers.get(0).getPosition().latitude, 1e-9);
    }

    @Test
    public void searchByNumberThenCancelRecentres() throws Exception {
        signIn();
        ExploreByMapActivity map = start(ExploreByMapActivity.class);
        waitForRequest("ore/mapList");
        map.findViewById(R.id.btnSearch).performClick();
        // The number search is picked from the search screen's class popup, not from a separate
        // screen.
        Activity search = numberSearch();
        server.requests.clear();
        enter(search, "30101");
        GameServer.Request lookup = waitForRequest("ore/mapList");
        // A number search asks for the ore list by oreId.
        assertEquals("30101", lookup.params.get("oreId"));
        assertEquals("search", lookup.params.get("entrance"));
        // Returning from the number search hands its result to the map.
        returnResult(map, search);
        // The searched number stays in the map's search field after the return.
        assertEquals("30101", ((EditText) map.findViewById(R.id.search_edit)).getText().toString());
        server.requests.clear();
        // Cancel drops the search and asks again around the fix, with entrance "map".
        map.findViewById(R.id.btnCancel).performClick();
        GameServer.Request list = waitForRequest("ore/mapList");
        assertEquals("22.543096", list.params.get("lat"));
        assertEquals("map", list.params.get("entrance"));
        // Cancel also brings the title bar back.
        assertEquals(View.VISIBLE, map.findViewById(R.id.title_bar_layout).getVisibility());
    }

    @Test
    public void checkOreNumberMustBeANumber() throws Exception {
        signIn();
        start(ExploreByMapActivity.class).findViewById(R.id.btnSearch).performClick();
        Activity search = numberSearch();
        server.requests.clear();
        // Twenty digits are refused with the input-error toast, and no request goes out.
        enter(search, "99999999999999999999");
        assertEquals(string(R.string.input_error), latestToast());
        assertNull(request("ore/mapList"));
    }

    @Test
    public void checkListModeWaitsForALocation() throws Exception {
        // With "none", no fix arrives, so the list button only toasts and starts nothing.
        System.setProperty("wallet.location", "none");
        signIn();
        ExploreByMapActivity map = start(ExploreByMapActivity.class);
        map.findViewById(R.id.btnMenu).performClick();
        assertEquals(string(R.string.wait_location), latestToast());
        // null means the button started no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(request("ore/mapList"));
    }

    @Test
    public void nearbyMinesListOpensAMineAndTheBuilder() throws Exception {
        signIn();
        // The list screen takes its centre and address as extras instead of a fix of its own.
        ExploreByListActivity list = start(ExploreByListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ExploreByListActivity.class)
                .putExtra("latLng", new LatLng(22.543096, 114.057865)).putExtra("address", "Futian District, Shenzhen"));
        GameServer.Request page = waitForRequest("ore/list");
        // Pages count from 1.
        assertEquals("1", page.params.get("pageIndex"));
        assertEquals("22.543096", page.params.get("lat"));
        String rows = texts(list.getWindow().getDecorView());
        // Rows carry formatted distances, some in metres and some in kilometres.
        assertTrue(rows, rows.contains("miner_wang") && rows.contains("320m") && rows.contains("1.250km"));
        // Row 1 is the second mine, whose id the detail screen asks for.
        tapRow((RecyclerView) list.findViewById(R.id.rcv), 1);
        Activity detail = next();
        assertTrue(detail instanceof MineralsDetailActivity);
        assertEquals("30102", waitForRequest("ore/info").params.get("oreId"));
        list.findViewById(R.id.btn_new_minerals).performClick();
        assertTrue(next() instanceof ExploreMinerlasActivity);
        // Opening the builder finishes the list screen.
        assertTrue(list.isFinishing());
    }

    @Test
    public void chooseAPlaceAroundATappedPoint() throws Exception {
        // No location fix arrives: a chosen place is enough to build.
        System.setProperty("wallet.location", "none");
        signIn();
        ExploreMinerlasActivity build = start(ExploreMinerlasActivity.class);
        build.findViewById(R.id.iv_choose).performClick();
        Activity choose = next();
        // Tapping the chooser's map loads the addresses around the tapped point.
        tapMap((MapView) choose.findViewById(R.id.mv), new LatLng(22.5439, 114.0606));
        tapRow((RecyclerView) choose.findViewById(R.id.rv_address), 0);
        // Confirm with a row picked sends the place back to the builder.
        choose.findViewById(R.id.btn_confirm).performClick();
        // Handing the chooser's result to the builder fills its address field.
        returnResult(build, choose);
        // The address field joins the place's parts with no separator.
        String museum = "GuangdongShenzhenFutian DistrictTongxin Road, Civic Center EastShenzhen Museum";
        assertEquals(museum, ((TextView) build.findViewById(R.id.tv_minerals_address)).getText().toString());
        ((EditText) build.findViewById(R.id.et_explore_num)).setText("10");
        // With an amount and a chosen place, the build sends the order.
        build.findViewById(R.id.bt_minerals).performClick();
        // The order goes as one JSON string in the oreBuyJson parameter.
        JSONObject ore = new JSONObject(waitForRequest("ore/buyore").params.get("oreBuyJson"));
        assertEquals(museum, ore.getString("oreAddress"));
        // The coordinates come from the tapped point, not a fix, since none arrives.
        assertEquals("22.5439", ore.getString("latitude"));
        assertEquals("114.0606", ore.getString("longitude"));
    }

    @Test
    public void searchedPlacePassesThroughTheChooser() throws Exception {
        signIn();
        ExploreMinerlasActivity build = start(ExploreMinerlasActivity.class);
        build.findViewById(R.id.iv_choose).performClick();
        Activity choose = next();
        choose.findViewById(R.id.titlebar_right_text).performClick();
        Activity search = next();
        enter(search, "park");
        tapRow((RecyclerView) search.findViewById(R.id.rv_address), 0);
        // The search result goes to the chooser, which passes it on and finishes itself.
        returnResult(choose, search);
        assertTrue(choose.isFinishing());
        // The builder then gets the searched place as if it had been chosen on the map.
        returnResult(build, choose);
        assertEquals("Futian DistrictFuhua 3rd Road and Minsheng RoadCoco Park",
                ((TextView) build.findViewById(R.id.tv_minerals_address)).getText().toString());
    }

    @Test
    public void checkConfirmNeedsAChoice() throws Exception {
        signIn();
        start(ExploreMinerlasActivity.class).findViewById(R.id.iv_choose).performClick();
        Activity choose = next();
        // With no address row picked, confirm only toasts and the chooser stays open.
        choose.findViewById(R.id.btn_confirm).performClick();
        assertEquals(string(R.string.please_choose_address), latestToast());
        assertFalse(choose.isFinishing());
    }

    @Test
    public void buildAMineAtTheLocationAndPay() throws Exception {
        signIn();
        ExploreMinerlasActivity build = start(ExploreMinerlasActivity.class);
        ((EditText) build.findViewById(R.id.et_explore_num)).setText("75");
        // For 75 entered, the screen shows 300 expected and 150 at most: four and two times the
        // amount.
        assertEquals("300", ((TextView) build.findViewById(R.id.tv_expected_num)).getText().toString());
        assertEquals("150", ((TextView) build.findViewById(R.id.tv_max_num)).getText().toString());
        ((EditText) build.findViewById(R.id.et_minerlas_ad)).setText("Gate 2");
        ((EditText) build.findViewById(R.id.et_explore_pass)).setText("gold2026");
        ((EditText) build.findViewById(R.id.et_message)).setText("Come and mine");
        // "Come and mine" is 13 characters of the 30 allowed.
        assertEquals("(13/30)", ((TextView) build.findViewById(R.id.tv_message_num)).getText().toString());
        build.findViewById(R.id.bt_minerals).performClick();
        JSONObject ore = new JSONObject(waitForRequest("ore/buyore").params.get("oreBuyJson"));
        assertEquals("300", ore.getString("forecastPower"));
        assertEquals("150", ore.getString("orePower"));
        assertEquals("75", ore.getString("orePrice"));
        assertEquals("22.543096", ore.getString("latitude"));
        assertEquals("Futian District, Shenzhen", ore.getString("oreAddress"));
        assertEquals("Gate 2", ore.getString("appendAddress"));
        assertEquals("gold2026", ore.getString("command"));
        assertEquals("Come and mine", ore.getString("introductions"));
        // The payment dialog is found by its class name, the tag it is shown under.
        View pay = ((PayDialog) build.getFragmentManager().findFragmentByTag(PayDialog.class.getName())).getView();
        ((EditText) pay.findViewById(R.id.et_pay_password)).setText("123456");
        // Paying sends the order's payId and the entered password; success toasts and closes the
        // builder.
        pay.findViewById(R.id.tv_pay_confirm).performClick();
        GameServer.Request payment = waitForRequest("trans/payment");
        assertEquals("PAY20261211000105", payment.params.get("payId"));
        assertEquals("123456", payment.params.get("tradePwd"));
        assertEquals(string(R.string.toast_order_completed), latestToast());
        assertTrue(build.isFinishing());
    }

    @Test
    public void checkAmountIsNeeded() throws Exception {
        signIn();
        // With no amount entered, the builder toasts and sends no order.
        start(ExploreMinerlasActivity.class).findViewById(R.id.bt_minerals).performClick();
        assertEquals(string(R.string.explore_capital), latestToast());
        assertNull(request("ore/buyore"));
    }

    @Test
    public void checkCommandRefusesSymbols() throws Exception {
        signIn();
        EditText command = (EditText) start(ExploreMinerlasActivity.class).findViewById(R.id.et_explore_pass);
        command.setText("gold");
        // Appended text holding "#" or a space is refused whole, so only the first text remains.
        command.append("#1");
        command.append(" ok");
        assertEquals("gold", command.getText().toString());
    }

    @Test
    public void checkAddressIsAwaited() throws Exception {
        // Without a fix or a chosen place, the build waits for a location and sends nothing.
        System.setProperty("wallet.location", "none");
        signIn();
        ExploreMinerlasActivity build = start(ExploreMinerlasActivity.class);
        ((EditText) build.findViewById(R.id.et_explore_num)).setText("10");
        build.findViewById(R.id.bt_minerals).performClick();
        assertEquals(string(R.string.wait_location), latestToast());
        assertNull(request("ore/buyore"));
    }

    /** Opens the search screen started last and switches it to search by number. */
    private Activity numberSearch() throws Exception {
        Activity search = next();
        search.findViewById(R.id.ll_search_class).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView().findViewById(R.id.listview);
        // Item 1 of the popup list is the number search; no row view is passed.
        items.performItemClick(null, 1, 1);
        return search;
    }

    /** Types text into a search screen's field and presses Enter. */
    private void enter(Activity search, String text) {
        // The text field is the editText held inside the cleanable field wrapper.
        EditText field = ((CleanableEditText) search.findViewById(R.id.c_editText)).editText;
        field.setText(text);
        // Only the Enter key-down is sent; it starts the search.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /** Taps the map where the point is shown (a marker there, else the map). */
    private void tapMap(MapView view, LatLng point) {
        // The projection turns the point into screen pixels, so the tap lands where the point is
        // drawn.
        Point p = view.getMap().getProjection().toScreenLocation(point);
        long now = SystemClock.uptimeMillis();
        // Down and up at the same pixel 50 ms apart make a tap, not a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        idle();
    }
}
