/*
 * The single filter key for these users, matching RongyunUserTypeField.userId.
 */
package com.norvatec.college.sal.thor.api.rongyunUser;

import com.norvatec.college.sal.thor.api.ConditionField;

public enum RongyunUserConditionField implements ConditionField {
    /**
     * userId
     */
    userId

}
