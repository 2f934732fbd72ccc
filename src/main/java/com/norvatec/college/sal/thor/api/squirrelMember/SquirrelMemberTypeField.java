/*
 * Lists BaseTypeField constants for members, with squirrelMtInstructor following its id constant
 * near the end. TIMUsername starts with capitals, and valueOf() is case-sensitive, so it must be
 * spelled exactly.
 */
package com.norvatec.college.sal.thor.api.squirrelMember;

import com.norvatec.college.sal.thor.api.BaseTypeField;

public enum SquirrelMemberTypeField implements BaseTypeField {
    container,
    refModelPk,
    id,
    openid,
    realName,
    telephone,
    avatar,
    photo,
    photoV2,
    gender,
    tags,
    title,
    desc,
    memberType,
	areas,
	areaTags,
    squirrelCoins,
    addTime,
    squirrelMtInstructorId,
    sourceFrom,
    lastActionTime,
    /**
     * 聊天(融云)用户名
     */
    TIMUsername,
	squirrelMtInstructor,
    ;
}
