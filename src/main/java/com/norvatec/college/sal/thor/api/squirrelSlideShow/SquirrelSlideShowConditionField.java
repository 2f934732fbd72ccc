/*
 * Names the two ConditionField constants for slide shows, id and type.
 */
package com.norvatec.college.sal.thor.api.squirrelSlideShow;

import com.norvatec.college.sal.thor.api.ConditionField;

public enum SquirrelSlideShowConditionField implements ConditionField {
    id,
    type;
}
