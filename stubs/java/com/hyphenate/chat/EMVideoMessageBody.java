// Stand-in for the Hyphenate chat SDK's EMVideoMessageBody: the file of a video message and its
// length in milliseconds. The file stays where the sender picked it; nothing is uploaded.
package com.hyphenate.chat;

public class EMVideoMessageBody extends EMMessageBody {
    private final String localUrl;
    private final int duration;

    EMVideoMessageBody(String localUrl, int duration) {
        this.localUrl = localUrl;
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }
}
