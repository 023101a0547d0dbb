package com.fenvatec.wallet.base;

/**
 * 消息通知基类
 */
public class BaseEvent {
}
