package com.fenvatec.wallet.activity.minerals.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.WalletTestCase;

import org.junit.Test;

/** Yesterday's spirit earnings, yesterday's mineral earnings. */
public class EarningsTest extends WalletTestCase {

    @Test
    public void yesterdaysSpiritEarningsList() throws Exception {
        signIn();
        Activity earnings = start(YesterdaySpiritEarningActivity.class);
        // The list starts at page 1.
        assertEquals("1", waitForRequest("oreIncome/wizardYesterdayEarnings").params.get("pageIndex"));
        String rows = texts(earnings.findViewById(R.id.rvList));
        // The date prefix is matched as a pattern because it is yesterday's date. The rest must be
        // the whole list text, with amounts to four decimals.
        assertTrue(rows.matches("\\d{4}\\.\\d\\d\\.\\d\\d spirit income\nLucky Pick\n6.1728 CF\n"
                + "Night Fox\n4.1152 CF\nIron Bandit\n2.0576 CF\n"));
    }

    @Test
    public void yesterdaysMineralEarningsList() throws Exception {
        signIn();
        Activity earnings = start(YesterdayMineralEarningActivity.class);
        assertEquals("1", waitForRequest("oreIncome/oreYesterdayEarnings").params.get("pageIndex"));
        String rows = texts(earnings.findViewById(R.id.rvList));
        // Same form as the spirit list, with one row per ore.
        assertTrue(rows.matches("\\d{4}\\.\\d\\d\\.\\d\\d mine income\nOre 20103\n3.4567 CF\nOre 20102\n2.2222 CF\n"));
    }
}
