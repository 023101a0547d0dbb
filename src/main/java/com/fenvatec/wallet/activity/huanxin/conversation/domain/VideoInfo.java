package com.fenvatec.wallet.activity.huanxin.conversation.domain;

/**
 * One video of the device's media store: size in bytes, duration in ms.
 */
public class VideoInfo {
    public int id;
    public String title;
    public String filePath;
    public int size;
    /**
     * In milliseconds, so 90000 is a minute and a half.
     */
    public int duration;
}
