// Stand-in for the Hyphenate chat SDK's EMConnectionListener: told on a background thread when the
// client connects (at login), and disconnects (its user signed in on another device).
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
