/*
 * Lists BaseTypeField constants for squirrelImMessage records. replyImMessageId and replyMessageId
 * are separate constants, so renaming one leaves the other unchanged. replyImMessage sits beside
 * squirrelCourse at the end.
 */
package com.norvatec.college.sal.thor.api.squirrelImMessage;

import com.norvatec.college.sal.thor.api.BaseTypeField;

public enum SquirrelImMessageTypeField implements BaseTypeField {
    container,
    refModelPk,
    id,
    messageId,
    messageType,
    replyImMessageId,
    replyMessageId,
    audioLength,
    videoLength,
    videoSize,
    content,
    fromUsername,
    toUsername,
    toGroupname,
    type,
    addTime,
    isDel,
    sessionId,
    squirrelCourseId,
    preview,
    replyImMessage,
    squirrelCourse,
    ;
}
