/*
 * Event carrying a single int index.
 */
package com.fenvatec.wallet.event;

import com.fenvatec.wallet.base.BaseEvent;

public class IndexEvent extends BaseEvent {

    public int index;

    public IndexEvent(int index) {
        this.index = index;
    }
}
