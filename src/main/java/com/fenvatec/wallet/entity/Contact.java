/*
 * Keeps one contact's id, easemobId, sort letters and a selection flag in private fields, each
 * read and written only through its getter and setter; unlike the other entities here, none of its
 * fields are public.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

public class Contact extends BaseEntity {
    private int id;
    private String easemobId;
    private String sortLetters;
    /**
     * Starts false; the bean-style accessors for it are isSelelct() and setSelelct().
     */
    private boolean isSelelct;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEasemobId() {
        return easemobId;
    }

    public void setEasemobId(String easemobId) {
        this.easemobId = easemobId;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isSelelct() {
        return isSelelct;
    }

    public void setSelelct(boolean selelct) {
        isSelelct = selelct;
    }
}
