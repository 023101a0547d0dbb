// Stand-in for the Hyphenate chat SDK's EMContactManager: the signed-in user's contacts, black list
// and invitations in the chat stand-in. A friend request waits in the invitee's account; accepting
// an invitation makes both users contacts and tells the contact listener.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each method locks the EMClient instance while it reads or changes accounts. Listener calls run
 * afterwards, outside that lock, on a thread of their own.
 */
public class EMContactManager {
    private volatile EMContactListener listener;

    EMContactManager() {
    }

    public void setContactListener(EMContactListener listener) {
        this.listener = listener;
    }

    public void addContact(String username, String reason) throws HyphenateException {
        EMClient c = EMClient.getInstance();
        synchronized (c) {
            String me = c.requireUser();
            if (!c.isKnown(username)) {
                throw new HyphenateException("no such user: " + username);
            }
            c.account(username).invitations.put(me, reason);
        }
    }

    public void acceptInvitation(final String username) throws HyphenateException {
        EMClient c = EMClient.getInstance();
        synchronized (c) {
            String me = c.requireUser();
            if (!c.account(me).invitations.containsKey(username)) {
                throw new HyphenateException("no invitation from " + username);
            }
            c.account(me).invitations.remove(username);
            c.befriend(me, username);
        }
        final EMContactListener l = listener;
        if (l != null) {
            EMClient.runAsync(new Runnable() {
                @Override
                public void run() {
                    l.onContactAdded(username);
                }
            });
        }
    }

    public void asyncAcceptInvitation(final String username, final EMCallBack callback) {
        EMClient.runAsync(new Runnable() {
            @Override
            public void run() {
                try {
                    acceptInvitation(username);
                } catch (HyphenateException e) {
                    callback.onError(EMError.GENERAL_ERROR, e.getMessage());
                    return;
                }
                callback.onSuccess();
            }
        });
    }

    /**
     * The conversation with the contact goes too.
     */
    public void deleteContact(final String username) throws HyphenateException {
        EMClient c = EMClient.getInstance();
        synchronized (c) {
            String me = c.requireUser();
            if (!c.account(me).contacts.remove(username)) {
                throw new HyphenateException(username + " is not a contact");
            }
            c.account(username).contacts.remove(me);
            c.account(me).conversations.remove(username);
        }
        final EMContactListener l = listener;
        if (l != null) {
            EMClient.runAsync(new Runnable() {
                @Override
                public void run() {
                    l.onContactDeleted(username);
                }
            });
        }
    }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        EMClient c = EMClient.getInstance();
        synchronized (c) {
            return new ArrayList<>(c.account(c.requireUser()).contacts);
        }
    }

    public void addUserToBlackList(String username, boolean both) throws HyphenateException {
        EMClient c = EMClient.getInstance();
        synchronized (c) {
            List<String> blackList = c.account(c.requireUser()).blackList;
            if (!blackList.contains(username)) {
                blackList.add(username);
            }
        }
    }

    public void removeUserFromBlackList(String username) throws HyphenateException {
        EMClient c = EMClient.getInstance();
        synchronized (c) {
            c.account(c.requireUser()).blackList.remove(username);
        }
    }

    public List<String> getBlackListFromServer() throws HyphenateException {
        EMClient c = EMClient.getInstance();
        synchronized (c) {
            return new ArrayList<>(c.account(c.requireUser()).blackList);
        }
    }

    /**
     * The black list as last known; empty when nobody is signed in.
     */
    public List<String> getBlackListUsernames() {
        EMClient c = EMClient.getInstance();
        synchronized (c) {
            EMClient.Account account = c.signedIn();
            return account == null ? new ArrayList<String>() : new ArrayList<>(account.blackList);
        }
    }

    /**
     * Called at login, on the login's thread: hands each invitation waiting for the signed-in user
     * to the contact listener. They stay waiting until accepted.
     */
    void deliverInvitations() {
        EMClient c = EMClient.getInstance();
        Map<String, String> invitations;
        synchronized (c) {
            EMClient.Account account = c.signedIn();
            invitations = account == null ? new LinkedHashMap<String, String>() : new LinkedHashMap<>(account.invitations);
        }
        EMContactListener l = listener;
        if (l == null) {
            return;
        }
        for (Map.Entry<String, String> invitation : invitations.entrySet()) {
            l.onContactInvited(invitation.getKey(), invitation.getValue());
        }
    }
}
