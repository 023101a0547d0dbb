/*
 * Declares a single action with no arguments or result, run through execute().
 */
package com.fenvatec.wallet.utils.callback;

public interface Callback {
    String name = null;

    void execute();
}
