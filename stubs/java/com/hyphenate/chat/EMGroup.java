// Stand-in for the Hyphenate chat SDK's EMGroup: a group of the chat stand-in, with its owner and
// its other members. Groups here have no admins.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroup {
    private final String groupId;
    volatile String name;
    final String owner;
    final List<String> members = new CopyOnWriteArrayList<>();

    EMGroup(String groupId, String name, String owner) {
        this.groupId = groupId;
        this.name = name;
        this.owner = owner;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    public List<String> getMembers() {
        return new ArrayList<>(members);
    }

    /**
     * Always empty in this stub; the SDK returns the group's admins.
     */
    public List<String> getAdminList() {
        return new ArrayList<>();
    }
}
