/*
 * Robolectric tests for the two yesterday-earnings screens, which sign in, open the screen, and
 * check the first-page request and the rows shown. The mineral test also lays out and draws its
 * list on a recording canvas to check the divider drawn between rows.
 */
package com.fenvatec.wallet.activity.minerals.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.WalletTestCase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Yesterday's spirit earnings, yesterday's mineral earnings. */
public class EarningsTest extends WalletTestCase {

    @Test
    public void yesterdaysSpiritEarningsList() throws Exception {
        signIn();
        Activity earnings = start(YesterdaySpiritEarningActivity.class);
        assertEquals("1", waitForRequest("oreIncome/wizardYesterdayEarnings").params.get("pageIndex"));
        String rows = texts(earnings.findViewById(R.id.rvList));
        // The header begins with a date the test does not fix, so only its yyyy.MM.dd shape is
        // checked.
        assertTrue(rows.matches("\\d{4}\\.\\d\\d\\.\\d\\d spirit income\nLucky Pick\n6.1728 CF\n"
                + "Night Fox\n4.1152 CF\nIron Bandit\n2.0576 CF\n"));
    }

    @Test
    public void yesterdaysMineralEarningsList() throws Exception {
        signIn();
        Activity earnings = start(YesterdayMineralEarningActivity.class);
        assertEquals("1", waitForRequest("oreIncome/oreYesterdayEarnings").params.get("pageIndex"));
        RecyclerView list = (RecyclerView) earnings.findViewById(R.id.rvList);
        // Laying out at a fixed 480 by 1600 creates the row views and their positions before
        // drawing.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        final List<RectF> bars = new ArrayList<>();
        // Records every RectF drawRect call, copying each one so that later changes to the passed
        // object do not alter what was recorded.
        list.draw(new Canvas(Bitmap.createBitmap(480, 1600, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                bars.add(new RectF(rect));
            }
        });
        // the divider fills the gap below a row, across the list
        int below = list.getChildAt(0).getBottom();
        // The recorded list is the failure message, so a miss shows every rectangle that was
        // drawn.
        assertTrue(bars.toString(), bars.contains(new RectF(0, below, 480, list.getChildAt(1).getTop())));
        String rows = texts(list);
        assertTrue(rows.matches("\\d{4}\\.\\d\\d\\.\\d\\d mine income\nOre 20103\n3.4567 CF\nOre 20102\n2.2222 CF\n"));
    }
}
