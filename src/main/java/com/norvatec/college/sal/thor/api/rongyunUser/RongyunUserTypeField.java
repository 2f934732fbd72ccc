/*
 * Names the fields of a user record: the userId and token, after the shared container and
 * refModelPk entries.
 */
package com.norvatec.college.sal.thor.api.rongyunUser;

import com.norvatec.college.sal.thor.api.BaseTypeField;

public enum RongyunUserTypeField implements BaseTypeField {
    /**
     * 冗余容器
     */
    container,
    /**
     * 冗余model主键
     */
    refModelPk,
    /**
     * userId
     */
    userId,
    /**
     * token
     */
    token;
}
