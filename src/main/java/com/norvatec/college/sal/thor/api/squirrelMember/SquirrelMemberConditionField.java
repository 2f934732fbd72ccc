/*
 * Names five ConditionField constants for members, and each also appears in the member type enum.
 */
package com.norvatec.college.sal.thor.api.squirrelMember;

import com.norvatec.college.sal.thor.api.ConditionField;

public enum SquirrelMemberConditionField implements ConditionField {
    realName,
    openid,
    telephone,
    id,
    memberType;
}
