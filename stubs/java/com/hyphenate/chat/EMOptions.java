// Stand-in for the Hyphenate chat SDK's EMOptions: the chat stand-in never accepts an invitation by
// itself; it hands each one to the contact listener, as the app asks.
package com.hyphenate.chat;

public class EMOptions {
    /**
     * Ignored in this stub; in the SDK, true accepts contact invitations without asking.
     */
    public void setAcceptInvitationAlways(boolean acceptInvitationAlways) {
    }
}
