package com.fenvatec.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvatec.wallet.stub.GameServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs the app as Android would from its launcher activity, on the stand-in servers.
 * It idles the main looper as time passes, follows each activity the app starts, and for each
 * screen prints the activity's class and its visible texts and saves a screenshot under
 * target/screens/. It drives nothing itself. Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApp.class)
public class AppStart {

    /** How long the start waits for the app to move on by itself before it stops. */
    private static final long QUIET_MS = 8000;

    private static GameServer server;

    @BeforeClass
    public static void startServers() throws Exception {
        // Port 0 takes any free port; the property is set before start() builds the first
        // activity.
        server = new GameServer(0).start();
        System.setProperty("wallet.api.url", server.url());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher activity's intent; if it is null the loop never runs and nothing is
        // reported.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int screen = 0;
        // One pass per screen; the run ends when a screen starts no activity within QUIET_MS.
        while (intent != null) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // Reset so the wait runs; activities started during setup are already queued and end
            // it at the first check.
            intent = null;
            // 80 steps of 100 ms of looper time; the 20 ms real sleep lets background threads post
            // their replies.
            for (long waited = 0; intent == null && waited < QUIET_MS; waited += 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                intent = shadowOf(app).getNextStartedActivity();
            }
            // Reported after the wait, so the screen shows what its replies brought, or what it
            // had when time ran out.
            report(++screen, activity);
        }
    }

    private static void report(int screen, Activity activity) throws Exception {
        System.out.println("== screen " + screen + ": " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        File dir = new File("target/screens");
        dir.mkdirs();
        // Sizes come from the last layout; a decor view of zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("   screenshot: " + file.getPath());
        for (GameServer.Request request : server.requests) {
            System.out.println("   server answered: " + request.method + " " + request.path);
        }
        // Cleared so each screen lists only the requests made since the previous report.
        server.requests.clear();
    }

    private static void printTexts(View view) {
        // isShown is false when any parent is hidden, so hidden subtrees are skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
