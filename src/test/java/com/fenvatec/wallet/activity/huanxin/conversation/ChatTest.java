/*
 * Chat and group tests built on ChatTestCase, using the stubbed chat service and server plus a
 * content provider of two device videos. Helpers open a group's details, start a one-to-one chat
 * and wait for a toast. The tests cover inviting a contact, an owner clearing history, renaming,
 * removing a member and disbanding, and a member leaving. They also cover reading and sending text
 * and a video, and refusing a large video or a blank message. Checks read both the drawn rows and
 * the chat SDK's group and conversation state.
 */
package com.fenvatec.wallet.activity.huanxin.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.MainActivity;
import com.fenvatec.wallet.activity.huanxin.ChatTestCase;
import com.fenvatec.wallet.activity.huanxin.contact.AddContactActivity;
import com.fenvatec.wallet.activity.huanxin.contact.GroupContactActivity;
import com.fenvatec.wallet.activity.huanxin.conversation.ui.ChatActivity;
import com.fenvatec.wallet.activity.huanxin.conversation.ui.ChatRoomDetailsActivity;
import com.fenvatec.wallet.activity.huanxin.conversation.ui.ChatSettingActivity;
import com.fenvatec.wallet.activity.huanxin.conversation.ui.ImageGridActivity;
import com.fenvatec.wallet.activity.huanxin.frienddetails.GroupUserActivity;
import com.fenvatec.wallet.activity.other.ImageViewsActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** Inviting into a group, a group's details and members, chat. */
public class ChatTest extends ChatTestCase {

    /** The device's videos: one of 2 MB and 12 s, one of 20 MB. */
    public static class Videos extends ContentProvider {
        /**
         * The URI and arguments are ignored and the same two rows are always returned; the columns
         * are id, title, path, duration in milliseconds and size in bytes.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE});
            // 12000 ms is the 12 s later shown as 00:12, and 2048000 bytes stays under the 10 MB
            // limit the refusal test names.
            cursor.addRow(new Object[]{1, "ore", "/sdcard/DCIM/ore.mp4", 12000, 2048000L});
            // 20480000 bytes, about 20 MB, is the file the size check must refuse.
            cursor.addRow(new Object[]{2, "lake", "/sdcard/DCIM/lake.mp4", 95000, 20480000L});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as ready; the remaining methods do nothing,
            // since the picker only queries.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Opens the group details from the chat's title bar, then waits until the member list holds
     * more than one cell, so no test reads it before the members arrive.
     */
    private ChatRoomDetailsActivity openDetails(Activity chat) throws Exception {
        chat.findViewById(R.id.titlebar_right_text).performClick();
        final ChatRoomDetailsActivity details = (ChatRoomDetailsActivity) next();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list(details, R.id.rv_list).getAdapter().getItemCount() > 1;
            }
        });
        return details;
    }

    /**
     * Signs in and opens ChatActivity for one user directly, skipping the main screen and its
     * messages tab.
     */
    private ChatActivity chatWith(String userId) throws Exception {
        signIn();
        return start(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", userId));
    }

    /**
     * Polls until the newest toast matches, because these toasts follow service replies that
     * finish after the tap returns.
     */
    private void waitForToast(final int id) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return string(id).equals(latestToast());
            }
        });
    }

    @Test
    public void inviteContactsIntoAGroup() throws Exception {
        ChatRoomDetailsActivity details = openDetails(openChat(startMessages(), "10001"));
        // Cell 3 comes after the three members, so it is the add cell.
        tapRow(list(details, R.id.rv_list), 3);
        AddContactActivity add = (AddContactActivity) next();
        assertEquals("10001", add.getIntent().getStringExtra("intent_id"));
        // the members are left out
        assertEquals("M\nminer_zhao\nminer_sun\n", rows(list(add, R.id.recyclerView)));
        // Tapping row 0 selects miner_zhao, who is checked below among the group's members.
        tapRow(list(add, R.id.recyclerView), 0);
        add.findViewById(R.id.confirm_btn).performClick();
        waitForToast(R.string.add_succeed);
        // After the toast, idle lets the add screen finish and the details list refresh.
        idle();
        assertTrue(add.isFinishing());
        assertEquals("miner_zhang\nminer_zhao\nminer_li\nminer_wang\n" + string(R.string.add) + "\n", rows(list(details, R.id.rv_list)));
        assertTrue(EMClient.getInstance().groupManager().getGroup("10001").getMembers().contains("miner_zhao"));
    }

    @Test
    public void ownerClearsRenamesRemovesAndDisbands() throws Exception {
        ChatActivity chat = openChat(startMessages(), "10001");
        ChatRoomDetailsActivity details = openDetails(chat);
        // The title shows the member count in parentheses, 3 before any change.
        assertTrue(texts(details.getWindow().getDecorView()).startsWith(string(R.string.chat_group_set) + "(3)\n"));
        assertEquals("miner_zhang\nminer_li\nminer_wang\n" + string(R.string.add) + "\n", rows(list(details, R.id.rv_list)));
        details.findViewById(R.id.rl_empty_chat_log).performClick();
        confirmDialog();
        details.onBackPressed();
        // The chat only empties its list once the details screen's result is delivered to it, as
        // on going back.
        returnTo(chat, details);
        assertEquals("", rows(list(chat, R.id.recyclerView)));
        // Clearing drops the conversation from the chat manager, not just the drawn rows.
        assertNull(EMClient.getInstance().chatManager().getConversation("10001"));

        details = openDetails(chat);
        details.findViewById(R.id.group_name_layout).performClick();
        idle();
        // The rename dialog is shown under the details class's name as its tag, so it is found by
        // that.
        DialogFragment name = (DialogFragment) details.getFragmentManager().findFragmentByTag(ChatRoomDetailsActivity.class.getName());
        ((EditText) name.getDialog().findViewById(R.id.et_name)).setText("Day Team");
        name.getDialog().findViewById(R.id.btn_confirm).performClick();
        waitForToast(R.string.update_succeed_toast);
        assertEquals("Day Team", ((TextView) details.findViewById(R.id.tv_chat_group_name)).getText().toString());
        assertEquals("Day Team", EMClient.getInstance().groupManager().getGroup("10001").getGroupName());

        // Row 1 is miner_li, the second member in the list above.
        tapRow(list(details, R.id.rv_list), 1);
        GroupUserActivity member = (GroupUserActivity) next();
        assertEquals("miner_li", member.getIntent().getStringExtra("intent_string"));
        member.findViewById(R.id.btn_delete).performClick();
        waitForToast(R.string.remove_group_succeed);
        idle();
        assertTrue(member.isFinishing());
        assertEquals("miner_zhang\nminer_wang\n" + string(R.string.add) + "\n", rows(list(details, R.id.rv_list)));

        details.findViewById(R.id.tv_more_group_members).performClick();
        GroupContactActivity all = (GroupContactActivity) next();
        String shown = rows(list(all, R.id.recyclerView));
        // With miner_li removed, the full member list ends with its M section holding only
        // miner_wang.
        assertTrue(shown, shown.contains("miner_zhang") && shown.endsWith("M\nminer_wang\n"));

        details.findViewById(R.id.bt_login_out).performClick();
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains(string(R.string.confirm_dismiss_group)));
        confirmDialog();
        waitForToast(R.string.dismiss_success);
        idle();
        // Disbanding finishes both the details screen and the chat beneath it.
        assertTrue(details.isFinishing() && chat.isFinishing());
        assertNull(EMClient.getInstance().groupManager().getGroup("10001"));
    }

    @Test
    public void memberLeavesAGroup() throws Exception {
        signIn();
        // Group 10002 is opened directly by roomId, without the messages tab, for the member-side
        // flow.
        ChatRoomDetailsActivity details = start(ChatRoomDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatRoomDetailsActivity.class).putExtra("roomId", "10002"));
        // no add cell for a member
        assertEquals("miner_li\nminer_zhang\nminer_zhao\n", rows(list(details, R.id.rv_list)));
        details.findViewById(R.id.bt_login_out).performClick();
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains(string(R.string.confirm_exit_group)));
        confirmDialog();
        waitForToast(R.string.exit_success);
        idle();
        assertTrue(details.isFinishing());
        // The SDK's group state is checked as well as the screen, so leaving must have reached the
        // chat manager.
        assertFalse(EMClient.getInstance().groupManager().getGroup("10002").getMembers().contains("miner_zhang"));
    }

    @Test
    public void readAndSendMessagesAVideoAndClearTheHistory() throws Exception {
        MainActivity main = startMessages();
        String shown = rows(list(main, R.id.recyclerView));
        // Each conversation row shows the name, the last message and the unread count: 2 for
        // miner_li and 1 for the group.
        assertTrue(shown, shown.contains("miner_li\nCome over after work\n2\n") && shown.contains("Mining Team\nWelcome to the team\n1\n"));
        ChatActivity chat = openChat(main, "miner_li");
        RecyclerView messages = list(chat, R.id.recyclerView);
        assertEquals("Any ore near the park?\nYes, a copper vein by the lake\nCome over after work\n", rows(messages));
        // Opening the chat marks its messages read, so the unread count drops to 0.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("miner_li").getUnreadMsgCount());

        ((EditText) chat.findViewById(R.id.et_message)).setText("On my way");
        chat.findViewById(R.id.btn_send).performClick();
        idle();
        assertTrue(rows(messages).endsWith("Come over after work\nOn my way\n"));

        // Message row 1 is the image message, whose URL the viewer receives as a one-item list.
        tapRow(messages, 1);
        ImageViewsActivity image = (ImageViewsActivity) next();
        assertEquals(Arrays.asList("http://images.example/ore/lake.jpg"), image.getIntent().getStringArrayListExtra("imgPathList"));
        assertEquals("1/1", ((TextView) image.findViewById(R.id.tv_num)).getText().toString());

        // Registers Videos under the media authority, the one MediaStore URIs use, so the video
        // picker reads these two rows.
        Robolectric.setupContentProvider(Videos.class, "media");
        chat.findViewById(R.id.iv_video).performClick();
        ImageGridActivity videos = (ImageGridActivity) next();
        GridView grid = (GridView) videos.findViewById(R.id.gridView);
        // Grid position 1 holds ore.mp4, as the path check below shows.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals("/sdcard/DCIM/ore.mp4", videos.getIntent().getStringExtra("path"));
        returnTo(chat, videos);
        // The sent video row shows the video label with the 12000 ms duration as 00:12.
        assertTrue(rows(messages).endsWith("On my way\n" + string(R.string.chat_message_video) + " 00:12\n"));

        chat.findViewById(R.id.titlebar_right_text).performClick();
        ChatSettingActivity settings = (ChatSettingActivity) next();
        settings.findViewById(R.id.clear_history).performClick();
        confirmDialog();
        // Delivering the settings screen's result lets the chat clear its list.
        returnTo(chat, settings);
        assertEquals("", rows(messages));
    }

    @Test
    public void checkVideoOver10MBIsRefused() throws Exception {
        Robolectric.setupContentProvider(Videos.class, "media");
        chatWith("miner_li").findViewById(R.id.iv_video).performClick();
        ImageGridActivity videos = (ImageGridActivity) next();
        GridView grid = (GridView) videos.findViewById(R.id.gridView);
        // Position 2 is lake.mp4, the 20 MB file.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        assertEquals(string(R.string.temporary_does_not), latestToast());
        // The picker stays open after the refusal, so another video can still be chosen.
        assertFalse(videos.isFinishing());
    }

    @Test
    public void checkEmptyMessageIsNotSent() throws Exception {
        ChatActivity chat = chatWith("miner_wang");
        ((EditText) chat.findViewById(R.id.et_message)).setText("  ");
        chat.findViewById(R.id.btn_send).performClick();
        assertNull(EMClient.getInstance().chatManager().getConversation("miner_wang"));
    }
}
