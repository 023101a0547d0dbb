/*
 * Robolectric tests that start MineralsNavigationActivity with the start and end points as intent
 * extras. The first test checks the first message logged under the NavigationHelper tag. The other
 * two each leave one point out and expect the matching toast and an empty log. Each intent comes
 * from navigation() and is run through start from WalletTestCase.
 */
package com.fenvatec.wallet.activity.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.amap.api.navi.model.NaviLatLng;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.WalletTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Walking navigation to a mine. */
public class MineralsNavigationTest extends WalletTestCase {

    /**
     * These fixed user and mine coordinates set the walking distance the first test expects, so
     * moving either point changes that message.
     */
    private static final NaviLatLng USER = new NaviLatLng(22.543096, 114.057865);
    private static final NaviLatLng MINE = new NaviLatLng(22.545210, 114.059930);

    @Test
    public void walkingNavigationGuidesToTheMine() {
        // The extras are named startLatLng and endLatLng; the two checks below each drop one of
        // them.
        start(MineralsNavigationActivity.class, navigation().putExtra("startLatLng", USER).putExtra("endLatLng", MINE));
        assertEquals("Walk 317 meters to the destination", ShadowLog.getLogsForTag("NavigationHelper").get(0).msg);
    }

    @Test
    public void checkStartingPoint() {
        start(MineralsNavigationActivity.class, navigation().putExtra("endLatLng", MINE));
        assertEquals(string(R.string.invalid_starting_point), latestToast());
        // An empty log shows navigation never began once the starting point was refused.
        assertTrue(ShadowLog.getLogsForTag("NavigationHelper").isEmpty());
    }

    @Test
    public void checkEndingPoint() {
        start(MineralsNavigationActivity.class, navigation().putExtra("startLatLng", USER));
        assertEquals(string(R.string.invalid_ending_point), latestToast());
        assertTrue(ShadowLog.getLogsForTag("NavigationHelper").isEmpty());
    }

    /**
     * Only the target activity is set here; each test adds its own extras.
     */
    private static Intent navigation() {
        return new Intent(RuntimeEnvironment.getApplication(), MineralsNavigationActivity.class);
    }
}
