/*
 * Names the twelve ConditionField constants for squirrelImMessage records, and each one also
 * appears in the message type enum.
 */
package com.norvatec.college.sal.thor.api.squirrelImMessage;

import com.norvatec.college.sal.thor.api.ConditionField;

public enum SquirrelImMessageConditionField implements ConditionField {
    preview,
    squirrelCourseId,
    messageType,
    addTime,
    toUsername,
    messageId,
    id,
    sessionId,
    type,
    toGroupname,
    isDel,
    fromUsername;
}
