package com.fenvatec.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvatec.wallet.entity.UserInfo;
import com.fenvatec.wallet.stub.GameServer;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.wallet.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

/**
 * Base of the jobs' tests: the app runs under Robolectric from its manifest (MyApplication through
 * HostApp) against the game-server stand-in, which serves a copy of stubs/data/api so that a test
 * can change one reply (reply) for itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public abstract class WalletTestCase {

    private static final File DATA = new File("stubs/data/api");
    private static File served;
    protected static GameServer server;
    private final List<String> changed = new ArrayList<String>();

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            served = Files.createTempDirectory("wallet-api").toFile();
            copy(DATA, served);
            server = new GameServer(served, 0).start();
            System.setProperty("wallet.api.url", server.url());
        }
        server.requests.clear();
        // EventBus.getDefault() outlives the application between tests: start each test afresh.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @After
    public void restoreReplies() throws Exception {
        for (String path : changed) {
            Files.copy(new File(DATA, path + ".json").toPath(), new File(served, path + ".json").toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Makes the server answer the endpoint path (e.g. "user/balance") with json in this test. */
    protected void reply(String path, String json) throws Exception {
        changed.add(path);
        Files.write(new File(served, path + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** The last request the server received on the endpoint path, or null. */
    protected GameServer.Request request(String path) {
        GameServer.Request last = null;
        for (GameServer.Request r : server.requests) {
            if (r.path.equals("/" + path)) {
                last = r;
            }
        }
        return last;
    }

    /**
     * A signed-in session as the guide and the sign-in leave it: installed, the login reply saved,
     * the chat user logged in.
     */
    protected UserInfo signIn() throws Exception {
        String json = new String(Files.readAllBytes(new File(served, "user/applogin.json").toPath()),
                StandardCharsets.UTF_8);
        final UserInfo userInfo = new Gson().fromJson(json, UserInfo.class);
        UserSession.markInstalled();
        UserSession.saveUserInfo(userInfo);
        final boolean[] done = new boolean[1];
        EMClient.getInstance().login(userInfo.data.user.easemobId, userInfo.data.user.easemobPwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
        return userInfo;
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that the app started last, as Android would; fails if there is none. */
    protected Activity next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Lets the main looper run its due work, and background work (requests, chat) report back. */
    protected void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper (timers, delays). */
    protected void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        idle();
    }

    /** Idles until the condition holds (at most 10 s). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }

    /** Idles until the server has answered the endpoint path, and the app has handled it. */
    protected GameServer.Request waitForRequest(final String path) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return request(path) != null;
            }
        });
        idle();
        return request(path);
    }

    /** Taps a row of a list as a finger would (the item-click listeners read touches). */
    protected void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        View row = list.getLayoutManager().findViewByPosition(position);
        if (row == null) {
            throw new AssertionError("no row at " + position);
        }
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    protected String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** Every text shown in the view tree, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void copy(File from, File to) throws Exception {
        for (File f : from.listFiles()) {
            File t = new File(to, f.getName());
            if (f.isDirectory()) {
                t.mkdirs();
                copy(f, t);
            } else {
                Files.copy(f.toPath(), t.toPath());
            }
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * ButterKnife's click listeners ignore clicks until a runnable they post has run; a test that
     * ends before it runs would leave the next test's clicks ignored.
     */
    @Before
    public void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }
}
