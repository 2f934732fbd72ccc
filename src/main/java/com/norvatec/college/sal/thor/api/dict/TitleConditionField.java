/*
 * The single filter key for title lookups, matching TitleTypeField.titleId.
 */
package com.norvatec.college.sal.thor.api.dict;

import com.norvatec.college.sal.thor.api.ConditionField;

public enum TitleConditionField implements ConditionField {
    /**
     * 称谓id
     */
    titleId
}
