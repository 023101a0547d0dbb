/*
 * Wraps a list of Contact, each itself a BaseEntity with private fields.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

import java.util.List;

public class SearchUser extends BaseEntity {

    public List<Contact> data;

}
