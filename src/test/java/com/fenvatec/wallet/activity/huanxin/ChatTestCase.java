package com.fenvatec.wallet.activity.huanxin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.WalletTestCase;
import com.fenvatec.wallet.activity.MainActivity;
import com.fenvatec.wallet.activity.huanxin.conversation.ui.ChatActivity;
import com.fenvatec.wallet.entity.UserInfo;
import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMConversation;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Base of the chat jobs' tests: the main screen and its messages tab for a user who signed in
 * before, and the steps the chat screens share.
 */
public abstract class ChatTestCase extends WalletTestCase {

    private ActivityController<MainActivity> mainController;

    /**
     * The app as it starts for a user who signed in before: MyApplication opens the user's
     * database, the chat login hands over the waiting friend requests, MainActivity loads the
     * contacts; then the messages tab.
     */
    protected MainActivity startMessages() throws Exception {
        // The user's database is opened before signIn, as MyApplication does at start for a user
        // who signed in before.
        MyApplication.getInstance().initDatabase(loginReply().data.user.address);
        signIn();
        return openMessages(startMain());
    }

    /** The main screen's messages tab, once MainActivity has loaded the contacts. */
    protected MainActivity openMessages(MainActivity main) throws Exception {
        // The messages tab is opened only once the contacts exist; earlier, its rows would lack
        // them.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !MyApplication.getInstance().getContacts().isEmpty();
            }
        });
        main.findViewById(R.id.main_tab_messages).performClick();
        idle();
        return main;
    }

    /** The server's reply to the sign-in, as signIn() saves it. */
    protected static UserInfo loginReply() throws Exception {
        String json = new String(Files.readAllBytes(new File("stubs/data/api/user/applogin.json").toPath()),
                StandardCharsets.UTF_8);
        return new Gson().fromJson(json, UserInfo.class);
    }

    /**
     * Starts MainActivity; it is destroyed after the test, so that its home tab's balance timer
     * does not go on into later tests.
     */
    protected MainActivity startMain() {
        // setup() runs create, start and resume. The controller is kept so that destroyMain can
        // end the activity.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return mainController.get();
    }

    /** The user comes back to the main screen. */
    protected void resumeMain() {
        // Pause then resume runs onResume again, the way a return to the screen does.
        mainController.pause().resume();
        idle();
    }

    @After
    public void destroyMain() {
        // Null when the test never started MainActivity.
        if (mainController != null) {
            mainController.destroy();
        }
    }

    /** The rows of a list as they show once it is drawn again, one text per line. */
    protected static String rows(RecyclerView list) {
        // An exact 480x1600 measure and layout make the RecyclerView bind rows for its current
        // data. Without them, data changes after the first draw would not show.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return texts(list);
    }

    protected static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /** Taps the conversation with the user or group in the messages tab. */
    protected ChatActivity openChat(MainActivity main, String id) throws Exception {
        RecyclerView list = list(main, R.id.recyclerView);
        List<?> conversations = ((BaseQuickAdapter) list.getAdapter()).getData();
        // The adapter position of a conversation is also its row index for tapRow.
        for (int i = 0; i < conversations.size(); i++) {
            if (((EMConversation) conversations.get(i)).conversationId().equals(id)) {
                tapRow(list, i);
            }
        }
        return (ChatActivity) next();
    }

    /** Taps the confirm button of the dialog on top. */
    protected void confirmDialog() {
        latestDialog().findViewById(R.id.dialog_confirm).performClick();
        idle();
    }

    /** The finished child's result reaches the screen that started it, as on going back. */
    protected void returnTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // The child's own intent serves as the request intent, so the parent receives the result
        // the child set.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }
}
