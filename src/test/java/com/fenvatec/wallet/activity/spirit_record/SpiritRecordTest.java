/*
 * Signs in, opens the spirit acquisition records and checks that they ask for pages of ten, group
 * spirits under the day they came, and lay out the first row's spirit view.
 */
package com.fenvatec.wallet.activity.spirit_record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.WalletTestCase;

import org.junit.Test;

/** Spirit acquisition records. */
public class SpiritRecordTest extends WalletTestCase {

    @Test
    public void spiritsReceivedByDay() throws Exception {
        signIn();
        SpiritRecordActivity records = start(SpiritRecordActivity.class);
        assertEquals("10", waitForRequest("wizard/querySysWizardList").params.get("pageSize"));
        RecyclerView list = (RecyclerView) records.findViewById(R.id.recyclerView);
        // Each day shows as a date line then a count line, the later day first. startsWith leaves
        // any further days in the page unchecked.
        assertTrue(texts(list).startsWith("2026-12-02\nReceived 2 spirits\n2026-11-06\nReceived 1 spirits\n"));
        // A height above zero shows the row was measured and laid out, not only bound.
        assertTrue(list.getChildAt(0).findViewById(R.id.spiritView).getHeight() > 0);
    }
}
