/*
 * Carries a single string in data, with no nested object.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

public class JudgeOreCommandInfo extends BaseEntity {
    public String data;
}
