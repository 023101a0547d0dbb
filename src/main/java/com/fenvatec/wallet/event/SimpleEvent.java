package com.fenvatec.wallet.event;

import com.fenvatec.wallet.base.BaseEvent;

/**
 * 简单的通知Event
 */

public class SimpleEvent extends BaseEvent {
}
