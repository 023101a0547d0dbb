/*
 * Runs the avatar change under Robolectric with native graphics, using a fake media provider that
 * serves a single red 200x100 PNG from a temp directory. The main test taps the avatar, picks a
 * grid item and confirms the crop. It then checks the upload token request, the toast, that both
 * screens finish, that a non-empty file lands in uploads, and that the head time constant changed.
 * The other two tests start the crop screen directly through cropIntent, once with a URI the
 * provider has no row for and once with the picture overwritten by text.
 */
package com.fenvatec.wallet.activity.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.WalletTestCase;
import com.fenvatec.wallet.activity.MainActivity;
import com.hyphenate.easeui.utils.HXQiNiuConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** Choose a picture from the gallery, crop it and upload it as the avatar. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarTest extends WalletTestCase {

    /**
     * The one picture is id 7 appended to the external images URI. Gallery answers it with a row,
     * and the crop screen must receive exactly its string form.
     */
    private static final Uri PICTURE = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
    /** The gallery's one picture (id 7). */
    private static File picture;
    /**
     * A fresh temp directory for each test, passed through the wallet.qiniu.dir property; the
     * success test looks here for the uploaded file.
     */
    private File uploads;
    /**
     * Only the success test sets this, so tearDown skips the lifecycle calls when it is null.
     */
    private ActivityController<MainActivity> main;

    /** The device's gallery: one picture, id 7, at the file picture. */
    public static class Gallery extends ContentProvider {
        /**
         * Uses the caller's projection and fills one row only for the whole images collection or
         * PICTURE. DATA gets the temp file's path, _ID gets 7 and any other column 0. Any other
         * URI, such as id 8 in checkPictureWithoutFile, yields an empty cursor.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) || uri.equals(PICTURE)) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = projection[i].equals(MediaStore.Images.Media.DATA) ? picture.getPath()
                            : projection[i].equals(MediaStore.Images.Media._ID) ? 7 : 0;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * Ignores the URI and mode and opens the current picture file read-only, so the crop reads
         * whatever bytes the test last wrote there.
         */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Nothing can be added, removed or changed: insert returns no URI, and delete and update
         * report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUpGallery() throws Exception {
        // picture is static, but a new temp directory for each test keeps checkUnreadablePicture's
        // overwrite from reaching later tests.
        picture = new File(Files.createTempDirectory("gallery").toFile(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(picture);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Registers Gallery under the MediaStore authority, so the MediaStore.Images URIs the app
        // queries reach it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        uploads = Files.createTempDirectory("qiniu").toFile();
        System.setProperty("wallet.qiniu.dir", uploads.getPath());
        signIn();
    }

    @After
    public void tearDown() {
        // Clears the property so the temp directory does not reach later tests in the same JVM.
        System.clearProperty("wallet.qiniu.dir");
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    @Test
    public void galleryPictureBecomesTheAvatar() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Read before the click, so the last assertion shows that the upload changed the value.
        long headTime = HXQiNiuConstant.QINIU_USER_MINE_HEAD_TIME;
        main.get().findViewById(R.id.sdv_user).performClick();
        final Activity select = next();
        // Waits until the grid has its adapter and two items before position 1 is tapped.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView grid = (RecyclerView) select.findViewById(R.id.rv_list);
                return grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2;
            }
        });
        tapRow((RecyclerView) select.findViewById(R.id.rv_list), 1);
        final Activity crop = next();
        assertEquals(PICTURE.toString(), crop.getIntent().getStringExtra("intent_string"));
        crop.findViewById(R.id.button).performClick();
        // The token is requested for the same file key whose file is then checked in uploads.
        assertEquals("miner_zhang.jpg", waitForRequest("upload/gettoken").params.get("key"));
        waitForFinish(crop);
        assertEquals(string(R.string.update_succeed_toast), latestToast());
        assertTrue(select.isFinishing());
        assertTrue(new File(uploads, "miner_zhang.jpg").length() > 0);
        assertNotEquals(headTime, HXQiNiuConstant.QINIU_USER_MINE_HEAD_TIME);
    }

    /**
     * Id 8 has no row in Gallery, so the crop screen shows picture_not_exist and finishes without
     * any click.
     */
    @Test
    public void checkPictureWithoutFile() throws Exception {
        Activity crop = start(CropImgActivity.class, cropIntent(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "8")));
        assertEquals(string(R.string.picture_not_exist), latestToast());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void checkUnreadablePicture() throws Exception {
        // The file still exists but no longer decodes. The crop ends with the same toast, and
        // request returns null for the token path.
        Files.write(picture.toPath(), "not a picture".getBytes("UTF-8"));
        Activity crop = start(CropImgActivity.class, cropIntent(PICTURE));
        crop.findViewById(R.id.button).performClick();
        waitForFinish(crop);
        assertEquals(string(R.string.picture_not_exist), latestToast());
        assertNull(request("upload/gettoken"));
    }

    /**
     * Builds the intent the selection screen sends, with the URI in the same "intent_string"
     * extra.
     */
    private static Intent cropIntent(Uri uri) {
        return new Intent(RuntimeEnvironment.getApplication(), CropImgActivity.class).putExtra("intent_string", uri.toString());
    }

    private void waitForFinish(final Activity activity) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }
}
