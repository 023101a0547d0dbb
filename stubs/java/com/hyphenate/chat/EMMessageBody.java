// Stand-in for the Hyphenate chat SDK's EMMessageBody: what a message carries (a text, an image or
// a video).
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
