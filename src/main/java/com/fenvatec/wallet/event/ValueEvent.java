/*
 * Event carrying a single int value.
 */
package com.fenvatec.wallet.event;

import com.fenvatec.wallet.base.BaseEvent;

public class ValueEvent extends BaseEvent {

    public int value;

    public ValueEvent(int value) {
        this.value = value;
    }
}
