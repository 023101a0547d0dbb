// Stand-in for the Hyphenate chat SDK's EMContactListener: told on a background thread of contact
// changes and of the invitations waiting for the signed-in user.
package com.hyphenate;

public interface EMContactListener {
    void onContactAdded(String username);

    void onContactDeleted(String username);

    void onContactInvited(String username, String reason);

    void onFriendRequestAccepted(String username);

    void onFriendRequestDeclined(String username);
}
