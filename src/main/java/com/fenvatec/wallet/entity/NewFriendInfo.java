/*
 * greenDAO entity holding one stored friend invitation per row, with plain getters and setters, a
 * full constructor and an empty one. It is Serializable, so a record can be passed whole, for
 * example as an Intent extra.
 */
package com.fenvatec.wallet.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * A friend invitation kept in the local database: the inviter's chat name, the message sent with
 * the invitation, and its state (0 = pending, 1 = accepted).
 */
@Entity
public class NewFriendInfo implements Serializable {

    /**
     * The id is a nullable Long so a new record can be inserted with null and receive its
     * auto-incremented key from the database.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String content;
    private int state;

    public NewFriendInfo(Long id, String name, String content, int state) {
        this.id = id;
        this.name = name;
        this.content = content;
        this.state = state;
    }

    public NewFriendInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
