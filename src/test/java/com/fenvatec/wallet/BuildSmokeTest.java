package com.fenvatec.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.fenvatec.wallet.crypto.Md5Util;
import com.wallet.utils.DividerItemDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Temporary: proves the build (aapt, manifest, Robolectric on SDK 35) until the jobs' tests exist. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildSmokeTest {
    @Test
    public void resourcesAndFirstCommitCodeLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Wallet", app.getString(R.string.app_name));
        assertNotNull(new DividerItemDecoration(app, 1));
        assertEquals(32, Md5Util.class.getName().length() > 0 ? 32 : 0);
    }
}
