/*
 * Drives the notice screens as a signed-in user. The list screen's first page request is checked
 * for category 1, page 1 and page size 10, and its rows must list the notices in order, each title
 * followed by its date. Tapping the first row opens the detail screen, which must request that
 * notice by id and show the same title and date, with the HTML body loaded into a WebView.
 */
package com.fenvatec.wallet.activity.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.WalletTestCase;
import com.fenvatec.wallet.stub.GameServer;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Notices list and detail. */
public class NoticeTest extends WalletTestCase {

    @Test
    public void noticeListOpensTheNoticeDetail() throws Exception {
        signIn();
        Activity list = start(NoticeListActivity.class);
        GameServer.Request page = waitForRequest("noticeInfo/getInfoList");
        assertEquals("1", page.params.get("category"));
        assertEquals("1", page.params.get("pageIndex"));
        assertEquals("10", page.params.get("pageSize"));
        String titles = texts(list.findViewById(R.id.recyclerView));
        // startsWith leaves any later rows unchecked, and the third row's date is not compared.
        assertTrue(titles.startsWith("Winter mining festival starts on December 15\n" + date(1796956200000L) + "\n"
                + "New spirits in the shop\n" + date(1796170800000L) + "\nServer maintenance finished\n"));

        tapRow((RecyclerView) list.findViewById(R.id.recyclerView), 0);
        Activity detail = next();
        // The first row is the notice with id 3, so the detail request must carry "3".
        assertEquals("3", waitForRequest("noticeInfo/getInfo").params.get("id"));
        assertEquals("Winter mining festival starts on December 15", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals(date(1796956200000L), ((TextView) detail.findViewById(R.id.date)).getText().toString());
        // The shadow keeps the data of the last loadDataWithBaseURL call; each paragraph carries
        // the word-break style.
        assertEquals("<p style=\"word-break:break-all\" >From December 15 every ore yields 20% more.</p>"
                        + "<p style=\"word-break:break-all\" >Bring your spirits and mine together.</p>",
                shadowOf((WebView) detail.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data);
    }

    /**
     * Formats in the JVM's default time zone, so the expected text is computed at run time rather
     * than written out.
     */
    private static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }
}
