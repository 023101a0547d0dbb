/*
 * Checks how the app reacts to the version reply. replyNewerVersion makes the server report
 * version 1.0.9, with or without mustUpdate. afterSplash signs in, drops the token so the splash
 * leads to login, and returns whatever dialog is latest. A newer optional version shows a dialog
 * that Back dismisses, a mandatory one stays on Back, and the default reply shows none. The help
 * screen shows the app version, the result of its own check and a QR code that qrCode decodes.
 */
package com.fenvatec.wallet.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.WalletTestCase;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.wallet.utils.UserSession;

import org.junit.Test;

/** Version check after the splash (newer, mandatory, same), help and support with the QR code. */
public class VersionTest extends WalletTestCase {

    /**
     * Download address of the newer version: the dialog message ends with it and the QR code
     * encodes it.
     */
    private static final String NEWER_URL = "https://web.wallet-app.example/download/wallet-1.0.9.apk";

    @Test
    public void newerVersionIsOfferedOnTheNextScreen() throws Exception {
        replyNewerVersion(false);
        Dialog dialog = afterSplash();
        assertEquals(string(R.string.version_expired) + NEWER_URL, message(dialog));
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void mandatoryUpdateCannotBeDismissed() throws Exception {
        replyNewerVersion(true);
        Dialog dialog = afterSplash();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        // The help test shows that the default reply reports the installed version as current, so
        // no dialog opens here and latestDialog gives null.
        assertNull(afterSplash());
    }

    @Test
    public void helpShowsTheVersionAndItsQrCode() throws Exception {
        signIn();
        Activity help = start(HelpSupportActivity.class);
        assertEquals("1.0.8", ((TextView) help.findViewById(R.id.tv_version)).getText().toString());
        waitForRequest("user/version");
        assertEquals(string(R.string.version_is_new), message(latestDialog()));
        // Before any newer reply, the code holds the default reply's download address.
        assertEquals("https://web.wallet-app.example/download/wallet-1.0.8.apk", qrCode(help));

        replyNewerVersion(false);
        // Clears the earlier version request so the wait below can only match the one the query
        // button sends.
        server.requests.clear();
        help.findViewById(R.id.tv_query).performClick();
        waitForRequest("user/version");
        assertEquals(string(R.string.version_expired) + NEWER_URL, message(latestDialog()));
        assertEquals(NEWER_URL, qrCode(help));
    }

    private void replyNewerVersion(boolean mustUpdate) throws Exception {
        // mustUpdate is spliced in as a bare JSON true or false.
        reply("user/version", "{\"status\":\"success\",\"msg\":\"ok\",\"resultCode\":\"SUCCESS\",\"data\":{\"versionCode\":10,"
                + "\"mustUpdate\":" + mustUpdate + ",\"version\":\"1.0.9\",\"url\":\"" + NEWER_URL + "\"}}");
    }

    /** A signed-out user starts the app: the splash checks the version, then the login screen opens; its dialog, if any. */
    private Dialog afterSplash() throws Exception {
        signIn();
        // A saved token would make the splash sign in and open the main screen; without it the
        // splash leads to login.
        UserSession.clearToken();
        start(WelcomeActivity.class);
        waitForRequest("user/version");
        idleFor(3000);
        assertTrue(next() instanceof LoginActivity);
        return latestDialog();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
    }

    /** The text of the QR code the screen shows. */
    private static String qrCode(Activity help) throws Exception {
        Bitmap code = ((BitmapDrawable) ((ImageView) help.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // Copies the pixels row by row with a stride equal to the width, the layout
        // RGBLuminanceSource expects.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // decode throws when it finds no QR code, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
    }
}
