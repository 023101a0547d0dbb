// Stand-in for the Hyphenate chat SDK's EMGroupManager: the groups of the chat stand-in. The owner
// renames, removes members and destroys; any member invites (who join at once) and may leave.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each method locks the EMClient instance while it reads or changes the groups map. The
 * asynchronous calls report through their callback from a thread of their own.
 */
public class EMGroupManager {
    public enum EMGroupStyle {
        EMGroupStylePrivateMemberCanInvite
    }

    /**
     * Taken as given; the stand-in keeps no member limit.
     */
    public static class EMGroupOptions {
        public int maxUsers;
        public EMGroupStyle style;
    }

    final Map<String, EMGroup> groups = new LinkedHashMap<>();

    EMGroupManager() {
    }

    /**
     * The groups are held in memory from the start; nothing to load.
     */
    public void loadAllGroups() {
    }

    public EMGroup getGroup(String groupId) {
        synchronized (EMClient.getInstance()) {
            return groups.get(groupId);
        }
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        EMClient c = EMClient.getInstance();
        synchronized (c) {
            String me = c.requireUser();
            List<EMGroup> joined = new ArrayList<>();
            for (EMGroup group : groups.values()) {
                if (group.owner.equals(me) || group.members.contains(me)) {
                    joined.add(group);
                }
            }
            return joined;
        }
    }

    /**
     * This stub ignores desc, reason and option, so the group style has no effect; the SDK keeps
     * the description with the group, sends the reason with the invitations and applies the style.
     */
    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason, EMGroupOptions option)
            throws HyphenateException {
        EMClient c = EMClient.getInstance();
        synchronized (c) {
            long id = System.currentTimeMillis();
            while (groups.containsKey(String.valueOf(id))) {
                id++;
            }
            EMGroup group = new EMGroup(String.valueOf(id), groupName, c.requireUser());
            addMembers(group, allMembers);
            groups.put(group.getGroupId(), group);
            return group;
        }
    }

    public void inviteUser(String groupId, String[] beInvitedUsernames, String reason) throws HyphenateException {
        synchronized (EMClient.getInstance()) {
            addMembers(group(groupId, false), beInvitedUsernames);
        }
    }

    private static void addMembers(EMGroup group, String[] usernames) {
        for (String username : usernames) {
            if (!username.equals(group.owner) && !group.members.contains(username)) {
                group.members.add(username);
            }
        }
    }

    public void removeUserFromGroup(String groupId, String username) throws HyphenateException {
        synchronized (EMClient.getInstance()) {
            group(groupId, true).members.remove(username);
        }
    }

    public void changeGroupName(String groupId, String changedGroupName) throws HyphenateException {
        synchronized (EMClient.getInstance()) {
            group(groupId, true).name = changedGroupName;
        }
    }

    /**
     * The members other than the owner, a page of pageSize from the cursor ("" for the first).
     */
    public EMCursorResult<String> fetchGroupMembers(String groupId, String cursor, int pageSize) throws HyphenateException {
        synchronized (EMClient.getInstance()) {
            List<String> members = group(groupId, false).getMembers();
            int start = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
            int end = (int) Math.min(members.size(), (long) start + pageSize);
            return new EMCursorResult<>(new ArrayList<>(members.subList(start, end)), String.valueOf(end));
        }
    }

    public void asyncLeaveGroup(final String groupId, final EMCallBack callback) {
        EMClient.runAsync(new Runnable() {
            @Override
            public void run() {
                EMClient c = EMClient.getInstance();
                try {
                    synchronized (c) {
                        EMGroup group = group(groupId, false);
                        String me = c.requireUser();
                        if (group.owner.equals(me)) {
                            throw new HyphenateException("the owner can't leave the group " + groupId);
                        }
                        group.members.remove(me);
                    }
                } catch (HyphenateException e) {
                    callback.onError(EMError.GENERAL_ERROR, e.getMessage());
                    return;
                }
                callback.onSuccess();
            }
        });
    }

    public void asyncDestroyGroup(final String groupId, final EMCallBack callback) {
        EMClient.runAsync(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (EMClient.getInstance()) {
                        groups.remove(group(groupId, true).getGroupId());
                    }
                } catch (HyphenateException e) {
                    callback.onError(EMError.GENERAL_ERROR, e.getMessage());
                    return;
                }
                callback.onSuccess();
            }
        });
    }

    /**
     * The group, if the signed-in user owns it (ownerOnly) or is in it.
     */
    private EMGroup group(String groupId, boolean ownerOnly) throws HyphenateException {
        String me = EMClient.getInstance().requireUser();
        EMGroup group = groups.get(groupId);
        if (group == null || !group.owner.equals(me) && (ownerOnly || !group.members.contains(me))) {
            throw new HyphenateException("group " + groupId + " is not " + (ownerOnly ? "owned" : "joined") + " by " + me);
        }
        return group;
    }
}
