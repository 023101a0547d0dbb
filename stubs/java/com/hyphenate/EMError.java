// Stand-in for the Hyphenate chat SDK's EMError: the error codes its callers compare, and the one
// code the chat stand-in reports its failures with.
package com.hyphenate;

public class EMError {
    public static final int GENERAL_ERROR = 1;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;
}
