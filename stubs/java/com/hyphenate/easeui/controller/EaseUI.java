// Stand-in for EaseUI's controller: the chat UI kit has nothing to set up here; the chat service is
// started by EMClient.init.
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMOptions;

public class EaseUI {
    private static final EaseUI instance = new EaseUI();

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return instance;
    }

    /**
     * Does nothing and returns true in this stub; EaseUI's init starts the chat client.
     */
    public boolean init(Context context, EMOptions options) {
        return true;
    }
}
