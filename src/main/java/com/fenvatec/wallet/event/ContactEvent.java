package com.fenvatec.wallet.event;

import com.fenvatec.wallet.base.BaseEvent;

/**
 * Contact change: 1 friend request accepted or friend list changed, 3 new invitation, 6 contacts
 * refreshed from the server.
 */
public class ContactEvent extends BaseEvent {

    public int type;

    /**
     * type is one of 1, 3 or 6, as listed on the class.
     */
    public ContactEvent(int type) {
        this.type = type;
    }
}
