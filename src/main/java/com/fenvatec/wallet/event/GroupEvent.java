package com.fenvatec.wallet.event;

import android.text.TextUtils;

import com.fenvatec.wallet.base.BaseEvent;

import java.util.List;

/**
 * Group operation result: 1 created, 2 create failed, 3 members invited, 4 group dismissed or
 * left, 5 renamed, 6 rename failed, 7 member removed.
 */
public class GroupEvent extends BaseEvent {

    public int type;

    /**
     * The removed member's name (empty on failure), or the invited names joined with commas
     * (empty when none were invited).
     */
    public String data;

    /**
     * Invited members; null unless the event came from the list constructor.
     */
    public List<String> addedMembers;

    public GroupEvent(int type) {
        this.type = type;
    }

    /**
     * members must not be null. For example, ["a", "b"] gives data "a,b", and an empty list gives
     * "".
     */
    public GroupEvent(int type, List<String> members) {
        this.type = type;
        this.addedMembers = members;
        this.data = TextUtils.join(",", members);
    }

    /**
     * addedMembers stays null for this form.
     */
    public GroupEvent(int type, String member) {
        this.type = type;
        this.data = member;
    }
}
