// Stand-in for the Hyphenate chat SDK's HyphenateException: thrown by the chat stand-in's blocking
// calls when the service refuses them.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
