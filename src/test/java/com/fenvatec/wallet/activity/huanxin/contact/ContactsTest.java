/*
 * Robolectric tests that drive the chat contact screens through real clicks against the fake
 * servers set up by ChatTestCase. Each flow taps a view, takes the newly started activity with
 * next(), and checks the server requests and the text of the lists it shows. Async results are
 * awaited with waitFor on a condition, or with idle before checking that something did not happen.
 * Several tests click while holding the monitor of the EMClient instance and assert the chat
 * server has not changed yet, which shows the screen hands that work off instead of blocking on
 * it. The shared fixture has miner_zhang as the signed-in user, friends miner_li, miner_wang and
 * miner_zhao, miner_sun and miner_qian black-listed, and two groups.
 */
package com.fenvatec.wallet.activity.huanxin.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.MainActivity;
import com.fenvatec.wallet.activity.huanxin.ChatTestCase;
import com.fenvatec.wallet.activity.huanxin.addFriend.FriendVerifyActivity;
import com.fenvatec.wallet.activity.huanxin.addFriend.NewFriendActivity;
import com.fenvatec.wallet.activity.huanxin.addFriend.SearchFriendActivity;
import com.fenvatec.wallet.activity.huanxin.conversation.ui.ChatActivity;
import com.fenvatec.wallet.activity.huanxin.conversation.ui.GroupsActivity;
import com.fenvatec.wallet.activity.huanxin.frienddetails.FriendDetailsAlreadyAddActivity;
import com.fenvatec.wallet.activity.huanxin.frienddetails.FriendDetailsToAddActivity;
import com.fenvatec.wallet.activity.huanxin.frienddetails.FriendDetailsVerificationActivity;
import com.fenvatec.wallet.activity.huanxin.frienddetails.HimMineralActivity;
import com.fenvatec.wallet.activity.huanxin.frienddetails.HimSpiritActivity;
import com.fenvatec.wallet.activity.other.LoginActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.wallet.utils.SpHelper;
import com.wallet.utils.UserSession;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** Contacts, friend requests sent, received, a friend's details, black list, groups. */
public class ContactsTest extends ChatTestCase {

    /**
     * Goes from the messages screen to the contacts screen; the cast fails at once if a different
     * screen opens.
     */
    private ChatContactActivity openContacts() throws Exception {
        startMessages().findViewById(R.id.rl_contacts).performClick();
        return (ChatContactActivity) next();
    }

    /**
     * Clicks an item in the most recent popup window, so it must be called right after the add
     * button shows its menu.
     */
    private void menu(int item) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }

    @Test
    public void contactsSortedWithTheSideBarAndSearch() throws Exception {
        ChatContactActivity contacts = openContacts();
        RecyclerView list = list(contacts, R.id.recyclerView);
        // miner_sun is black-listed
        assertTrue(rows(list).endsWith(string(R.string.black_list) + "\n>\nM\nminer_li\nminer_wang\nminer_zhao\n"));
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.redPoint).getVisibility());
        View sideBar = contacts.findViewById(R.id.side_bar);
        long now = SystemClock.uptimeMillis();
        // The touch lands halfway through slot 12 of 27 equal slots on the side bar, and the
        // assertions below expect that slot to be M and the letter overlay to show.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, sideBar.getHeight() * 12.5f / 27, 0));
        TextView letter = (TextView) contacts.findViewById(R.id.side_bar_dialog);
        assertEquals("M", letter.getText().toString());
        assertEquals(View.VISIBLE, letter.getVisibility());

        contacts.findViewById(R.id.btnSearch).performClick();
        ((EditText) contacts.findViewById(R.id.search_edit)).setText("WANG");
        // The search is case-insensitive ("WANG" matches miner_wang) and keeps the section header
        // above the match.
        assertEquals("M\nminer_wang\n", rows(list));
        // Row 0 is the M header, so row 1 is the single match.
        tapRow(list, 1);
        // The detail screen receives the chat id of the tapped contact.
        assertEquals("miner_wang", next().getIntent().getStringExtra("intent_id"));
    }

    @Test
    public void searchAUserAndSendAFriendRequest() throws Exception {
        // The add button opens a popup menu rather than a screen, so the menu helper picks the
        // entry.
        openContacts().findViewById(R.id.btnAdd).performClick();
        menu(R.id.tv_add_friend);
        SearchFriendActivity search = (SearchFriendActivity) next();
        EditText key = (EditText) search.findViewById(R.id.search_edit);
        key.setText("miner");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search key goes to the server as the easemobId parameter.
        assertEquals("miner", waitForRequest("chatSession/easemobid/list").params.get("easemobId"));
        // miner_zhang, the user himself, is left out
        assertEquals("miner_li\n" + string(R.string.already_add) + "\nminer_zhou\n" + string(R.string.add) + "\n",
                rows(list(search, R.id.recyclerView)));

        // Row 1 is miner_zhou, the result not yet added, so its detail screen is the one for
        // adding.
        tapRow(list(search, R.id.recyclerView), 1);
        FriendDetailsToAddActivity details = (FriendDetailsToAddActivity) next();
        assertEquals("miner_zhou", waitForRequest("chatSession/easemobid/info").params.get("easemobId"));
        details.findViewById(R.id.btn_add_friend).performClick();
        FriendVerifyActivity verify = (FriendVerifyActivity) next();
        // The greeting is prefilled with the hint followed by the signed-in user's name.
        assertEquals(string(R.string.add_friend_verify_hint) + "miner_zhang",
                ((EditText) verify.findViewById(R.id.sayHi_edit)).getText().toString());
        verify.findViewById(R.id.titlebar_right_text).performClick();
        // The friend request is sent asynchronously, so the test polls until the result dialog is
        // showing.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return latestDialog() != null && latestDialog().isShowing();
            }
        });
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains(string(R.string.add_friend_verify_succeed)));
        confirmDialog();
        returnTo(details, verify);
        // Once the request is sent, the details screen is finished as well.
        assertTrue(details.isFinishing());
    }

    @Test
    public void checkEmptySearchSendsNothing() throws Exception {
        signIn();
        SearchFriendActivity search = start(SearchFriendActivity.class);
        ((EditText) search.findViewById(R.id.search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // idle lets any pending work run, so the null check really shows that no list request was
        // sent for an empty key.
        idle();
        assertNull(request("chatSession/easemobid/list"));
    }

    @Test
    public void acceptFriendRequestsWaitingAtAFirstSignIn() throws Exception {
        UserSession.markInstalled();
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etAccount)).setText("miner_zhang");
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret");
        login.findViewById(R.id.frmLogin).performClick();
        // the chat login hands the waiting requests over before the main screen is built
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The preference key is matched character for character, including its space.
                return SpHelper.getPrivateBoolean("has_new _invited", false);
            }
        });
        openMessages((MainActivity) next()).findViewById(R.id.rl_contacts).performClick();
        ChatContactActivity contacts = (ChatContactActivity) next();
        contacts.findViewById(R.id.new_friend_layout).performClick();
        // Opening the new-friends list clears the red dot on the contacts screen.
        assertEquals(View.GONE, contacts.findViewById(R.id.redPoint).getVisibility());
        NewFriendActivity newFriends = (NewFriendActivity) next();
        RecyclerView list = list(newFriends, R.id.rv_list);
        // Both waiting requests show a pass button.
        assertEquals("miner_wu\n" + string(R.string.pass) + "\nminer_zhou\n" + string(R.string.pass) + "\n", rows(list));

        // Child 1 is miner_zhou's request.
        list.getChildAt(1).findViewById(R.id.btn_state).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return string(R.string.add_success).equals(latestToast());
            }
        });
        idle();
        // After the accept, only miner_zhou's button turns into the already-added label.
        assertEquals("miner_wu\n" + string(R.string.pass) + "\nminer_zhou\n" + string(R.string.already_add) + "\n", rows(list));
        final RecyclerView contactList = list(contacts, R.id.recyclerView);
        // The contacts list refreshes asynchronously after an accept, so the test waits until the
        // new friend appears.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(contactList).contains("miner_zhou");
            }
        });
        EMMessage greeting = EMClient.getInstance().chatManager().getConversation("miner_zhou").getLastMessage();
        // Accepting a request also puts a greeting into the new friend's conversation.
        assertEquals(string(R.string.all_friends_succeed_msg), ((EMTextMessageBody) greeting.getBody()).getMessage());

        list.getChildAt(0).performClick();
        FriendDetailsVerificationActivity request = (FriendDetailsVerificationActivity) next();
        // Child 0 opens miner_wu's request, with the message he sent.
        assertTrue(texts(request.getWindow().getDecorView()).contains("miner_wu here, we met at the lake"));
        // while the chat server is busy, the screen does not wait for it
        synchronized (EMClient.getInstance()) {
            request.findViewById(R.id.btn_pass).performClick();
            // While the monitor is held, miner_wu is not yet on the server's contact list.
            assertFalse(EMClient.getInstance().contactManager().getAllContactsFromServer().contains("miner_wu"));
        }
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return string(R.string.add_success).equals(latestToast());
            }
        });
        returnTo(newFriends, request);
        assertEquals("miner_wu\n" + string(R.string.already_add) + "\nminer_zhou\n" + string(R.string.already_add) + "\n", rows(list));
        // Both accepts, one from the list and one from the request screen, reach the chat server.
        assertTrue(EMClient.getInstance().contactManager().getAllContactsFromServer().containsAll(Arrays.asList("miner_zhou", "miner_wu")));
    }

    @Test
    public void aFriendsDetailsSpiritsMineralsAndAChat() throws Exception {
        ChatContactActivity contacts = openContacts();
        tapRow(list(contacts, R.id.recyclerView), 1);
        FriendDetailsAlreadyAddActivity details = (FriendDetailsAlreadyAddActivity) next();
        // Row 1 of the contacts list opens miner_li, and his details are loaded by chat id.
        assertEquals("miner_li", waitForRequest("chatSession/easemobid/info").params.get("easemobId"));
        assertEquals("2", ((TextView) details.findViewById(R.id.spirit_count)).getText().toString());
        assertEquals("2", ((TextView) details.findViewById(R.id.mineral_count)).getText().toString());

        details.findViewById(R.id.friend_spirit_layout).performClick();
        Activity spirits = next();
        assertTrue(spirits instanceof HimSpiritActivity);
        // The spirit list is requested by the friend's user name, not by chat id.
        assertEquals("miner_li", waitForRequest("wizard/himWizardList").params.get("userName"));
        String shown = rows(list(spirits, R.id.recyclerView));
        assertTrue(shown, shown.contains("Red Lotus") && shown.contains("Shadow Cat"));

        details.findViewById(R.id.friend_mineral_layout).performClick();
        Activity minerals = next();
        assertTrue(minerals instanceof HimMineralActivity);
        assertEquals("miner_li", waitForRequest("ore/himOreList").params.get("userName"));
        shown = rows(list(minerals, R.id.recyclerView));
        assertTrue(shown, shown.contains("Shenzhen Civic Center") && shown.contains("Coco Park"));

        details.findViewById(R.id.btn_send_message).performClick();
        // Sending a message finishes both the details and the contacts screens before the chat
        // opens.
        assertTrue(details.isFinishing() && contacts.isFinishing());
        ChatActivity chat = (ChatActivity) next();
        assertEquals("miner_li", chat.getIntent().getStringExtra("userId"));
        assertTrue(texts(chat.getWindow().getDecorView()).contains("Come over after work"));
    }

    @Test
    public void blackListAndDeleteAFriend() throws Exception {
        ChatContactActivity contacts = openContacts();
        tapRow(list(contacts, R.id.recyclerView), 1);
        final FriendDetailsAlreadyAddActivity details = (FriendDetailsAlreadyAddActivity) next();
        details.findViewById(R.id.toggleButton).performClick();
        // The toggle asks for confirmation before black-listing.
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains(string(R.string.add_to_black_dialog_title)));
        // while the chat server is busy, the screen does not wait for it
        synchronized (EMClient.getInstance()) {
            confirmDialog();
            // While the monitor is held, the server black list does not yet contain miner_li.
            assertFalse(EMClient.getInstance().contactManager().getBlackListFromServer().contains("miner_li"));
        }
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The toggle's tag tracks the black-list state and changes only after the server
                // call finishes, so the test waits on it.
                return Boolean.TRUE.equals(details.findViewById(R.id.toggleButton).getTag());
            }
        });
        assertTrue(EMClient.getInstance().contactManager().getBlackListFromServer().contains("miner_li"));
        details.findViewById(R.id.toggleButton).performClick();
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains(string(R.string.remove_to_black_dialog_title)));
        confirmDialog();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Boolean.FALSE.equals(details.findViewById(R.id.toggleButton).getTag());
            }
        });
        assertFalse(EMClient.getInstance().contactManager().getBlackListFromServer().contains("miner_li"));

        details.findViewById(R.id.btn_delete).performClick();
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains(string(R.string.delete_contact_hint)));
        // Deleting a friend closes the details and contacts screens and removes both the contact
        // and the conversation.
        confirmDialog();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return details.isFinishing();
            }
        });
        assertTrue(contacts.isFinishing());
        assertFalse(EMClient.getInstance().contactManager().getAllContactsFromServer().contains("miner_li"));
        assertNull(EMClient.getInstance().chatManager().getConversation("miner_li"));
    }

    @Test
    public void removeAUserFromTheBlackList() throws Exception {
        ChatContactActivity contacts = openContacts();
        contacts.findViewById(R.id.black_list_layout).performClick();
        final BlackListActivity blackList = (BlackListActivity) next();
        final RecyclerView list = list(blackList, R.id.recyclerView);
        // The black list shows miner_sun, then miner_qian.
        assertEquals("miner_sun\nminer_qian\n", rows(list));
        tapRow(list, 0);
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains(string(R.string.remove_to_black_dialog_title)));
        // while the chat server is busy, the screen does not wait for it
        synchronized (EMClient.getInstance()) {
            confirmDialog();
            // While the monitor is held, miner_sun is still black-listed on the server.
            assertTrue(EMClient.getInstance().contactManager().getBlackListFromServer().contains("miner_sun"));
        }
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The row goes away only after the server call returns.
                return rows(list).equals("miner_qian\n");
            }
        });
        blackList.onBackPressed();
        returnTo(contacts, blackList);
        // The freed user is added after the existing friends, not sorted into the M section.
        assertTrue(rows(list(contacts, R.id.recyclerView)).endsWith("miner_li\nminer_wang\nminer_zhao\nminer_sun\n"));
    }

    @Test
    public void groupsAndCreatingAGroup() throws Exception {
        ChatContactActivity contacts = openContacts();
        contacts.findViewById(R.id.group_layout).performClick();
        final GroupsActivity groups = (GroupsActivity) next();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Groups load asynchronously, so the test waits for both fixture groups.
                return list(groups, R.id.recyclerView).getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("Mining Team\nNight Shift\n", rows(list(groups, R.id.recyclerView)));
        tapRow(list(groups, R.id.recyclerView), 1);
        ChatActivity groupChat = (ChatActivity) next();
        // A group chat is opened with the group id in the userId extra.
        assertEquals("10002", groupChat.getIntent().getStringExtra("userId"));
        assertTrue(texts(groupChat.getWindow().getDecorView()).startsWith("Night Shift\n"));

        contacts.findViewById(R.id.btnAdd).performClick();
        menu(R.id.tv_group_chat);
        final AddContactActivity add = (AddContactActivity) next();
        // Rows 0 and 2 of the picker are miner_li and miner_zhao, as the member list below
        // confirms.
        tapRow(list(add, R.id.recyclerView), 0);
        tapRow(list(add, R.id.recyclerView), 2);
        add.findViewById(R.id.confirm_btn).performClick();
        idle();
        // The group-name dialog is a fragment tagged with the activity's class name.
        DialogFragment name = (DialogFragment) add.getFragmentManager().findFragmentByTag(AddContactActivity.class.getName());
        ((EditText) name.getDialog().findViewById(R.id.et_name)).setText("Day Shift");
        name.getDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return add.isFinishing();
            }
        });
        assertEquals(string(R.string.chat_group_create_succeed), latestToast());
        ChatActivity chat = (ChatActivity) next();
        assertEquals("Day Shift", EMClient.getInstance().groupManager().getGroup(chat.getIntent().getStringExtra("userId")).getGroupName());
        assertEquals(Arrays.asList("miner_li", "miner_zhao"),
                EMClient.getInstance().groupManager().getGroup(chat.getIntent().getStringExtra("userId")).getMembers());
        // A new group starts with a first message made of its name and a fixed text.
        assertTrue(texts(chat.getWindow().getDecorView()).contains("Day Shift" + string(R.string.create_group_first_message)));
    }

    @Test
    public void checkNoContactSelected() throws Exception {
        signIn();
        AddContactActivity add = start(AddContactActivity.class);
        add.findViewById(R.id.confirm_btn).performClick();
        assertEquals(string(R.string.add_contact_empty_hint), latestToast());
        // With nothing selected, a toast shows and the name dialog is never added.
        assertNull(add.getFragmentManager().findFragmentByTag(AddContactActivity.class.getName()));
    }

    @Test
    public void checkEmptyGroupName() throws Exception {
        signIn();
        final AddContactActivity add = start(AddContactActivity.class);
        // The picker loads contacts asynchronously, so a row can only be tapped once the list is
        // filled.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list(add, R.id.recyclerView).getAdapter().getItemCount() > 0;
            }
        });
        tapRow(list(add, R.id.recyclerView), 0);
        add.findViewById(R.id.confirm_btn).performClick();
        idle();
        DialogFragment name = (DialogFragment) add.getFragmentManager().findFragmentByTag(AddContactActivity.class.getName());
        ((EditText) name.getDialog().findViewById(R.id.et_name)).setText("");
        name.getDialog().findViewById(R.id.btn_confirm).performClick();
        idle();
        assertEquals(string(R.string.chat_group_empty_hint), latestToast());
        // An empty name keeps the dialog open, and the group count stays at the fixture's two.
        assertTrue(name.getDialog().isShowing());
        assertEquals(2, EMClient.getInstance().groupManager().getJoinedGroupsFromServer().size());
    }
}
