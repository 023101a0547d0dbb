// Stand-in for the Hyphenate chat SDK's EMClient: a chat service held in memory. init starts it from
// the data file named by the setting wallet.chat.data (default stubs/data/chat.json): the known
// users with their contacts, black lists, pending invitations and conversations (text messages, or
// image messages by their picture's address), and the groups.
// Any user id logs in (no passwords are kept); asynchronous calls answer on a background thread.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The managers lock this one instance around each read or write of the accounts and groups, and
 * each asynchronous call runs on its own daemon thread. The real SDK connects to its servers with
 * the app key set in EMOptions; this init ignores its context and options, reads only the local
 * data file, and throws IllegalStateException when it can't read it.
 */
public class EMClient {
    /**
     * What the service keeps for one user.
     */
    static class Account {
        final List<String> contacts = new ArrayList<>();
        final List<String> blackList = new ArrayList<>();
        // inviter -> reason
        final Map<String, String> invitations = new LinkedHashMap<>();
        final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    }

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Account> users = new HashMap<>();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /**
     * Starts the service afresh from its data file; nobody is signed in afterwards.
     */
    public synchronized void init(Context context, EMOptions options) {
        String path = System.getProperty("wallet.chat.data", "stubs/data/chat.json");
        currentUser = null;
        connectionListeners.clear();
        users.clear();
        groupManager.groups.clear();
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), "UTF-8"));
            JSONArray groups = data.getJSONArray("groups");
            for (int i = 0; i < groups.length(); i++) {
                JSONObject g = groups.getJSONObject(i);
                EMGroup group = new EMGroup(g.getString("id"), g.getString("name"), g.getString("owner"));
                group.members.addAll(strings(g.getJSONArray("members")));
                groupManager.groups.put(group.getGroupId(), group);
            }
            JSONObject accounts = data.getJSONObject("users");
            for (Iterator<String> ids = accounts.keys(); ids.hasNext(); ) {
                String id = ids.next();
                JSONObject a = accounts.getJSONObject(id);
                Account account = account(id);
                for (String contact : strings(a.optJSONArray("contacts"))) {
                    befriend(id, contact);
                }
                account.blackList.addAll(strings(a.optJSONArray("blackList")));
                JSONArray invitations = a.optJSONArray("invitations");
                for (int i = 0; invitations != null && i < invitations.length(); i++) {
                    JSONObject invitation = invitations.getJSONObject(i);
                    account.invitations.put(invitation.getString("from"), invitation.optString("reason"));
                }
                JSONArray conversations = a.optJSONArray("conversations");
                for (int i = 0; conversations != null && i < conversations.length(); i++) {
                    JSONObject c = conversations.getJSONObject(i);
                    String with = c.getString("id");
                    boolean group = groupManager.groups.containsKey(with);
                    EMConversation conversation = new EMConversation(with, group
                            ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat);
                    JSONArray messages = c.getJSONArray("messages");
                    for (int j = 0; j < messages.length(); j++) {
                        JSONObject m = messages.getJSONObject(j);
                        String from = m.getString("from");
                        String to = group || from.equals(id) ? with : id;
                        EMMessage message = m.has("image")
                                ? new EMMessage(from, to, EMMessage.Type.IMAGE, new EMImageMessageBody(m.getString("image")))
                                : new EMMessage(from, to, EMMessage.Type.TXT, new EMTextMessageBody(m.getString("text")));
                        message.chatType = group ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat;
                        message.unread = m.optBoolean("unread");
                        conversation.messages.add(message);
                    }
                    account.conversations.put(with, conversation);
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("can't read the chat data " + path, e);
        }
    }

    private static List<String> strings(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    /**
     * This stub has an empty body and changes nothing; in the SDK this call turns the SDK's debug
     * logging on or off.
     */
    public void setDebugMode(boolean debugMode) {
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /**
     * Signs the user in, then tells the connection listeners and hands the user's pending
     * invitations to the contact listener.
     */
    public void login(final String username, String password, final EMCallBack callback) {
        runAsync(new Runnable() {
            @Override
            public void run() {
                if (username == null || username.isEmpty()) {
                    callback.onError(EMError.GENERAL_ERROR, "no user id");
                    return;
                }
                account(username);
                currentUser = username;
                callback.onSuccess();
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onConnected();
                }
                contactManager.deliverInvitations();
            }
        });
    }

    /**
     * This stub ignores unbindToken and always reports success; in the SDK the flag decides
     * whether the device's push token is unbound at logout.
     */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        runAsync(new Runnable() {
            @Override
            public void run() {
                currentUser = null;
                callback.onSuccess();
            }
        });
    }

    /**
     * The signed-in user signs in on another device: this client is signed out and its connection
     * listeners are told USER_LOGIN_ANOTHER_DEVICE (a test's way in; the app never calls it).
     */
    public void loginOnAnotherDevice() {
        runAsync(new Runnable() {
            @Override
            public void run() {
                currentUser = null;
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE);
                }
            }
        });
    }

    static void runAsync(Runnable task) {
        Thread thread = new Thread(task, "chat-service");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * The user's account; a user id the service has not seen before gets an empty one.
     */
    synchronized Account account(String username) {
        Account account = users.get(username);
        if (account == null) {
            account = new Account();
            users.put(username, account);
        }
        return account;
    }

    synchronized boolean isKnown(String username) {
        return users.containsKey(username);
    }

    /**
     * The signed-in user's account, or null when nobody is signed in.
     */
    Account signedIn() {
        String username = currentUser;
        return username == null ? null : account(username);
    }

    String requireUser() throws HyphenateException {
        String username = currentUser;
        if (username == null) {
            throw new HyphenateException("not logged in");
        }
        return username;
    }

    synchronized void befriend(String a, String b) {
        if (!account(a).contacts.contains(b)) {
            account(a).contacts.add(b);
        }
        if (!account(b).contacts.contains(a)) {
            account(b).contacts.add(a);
        }
    }
}
