package com.norvatec.college.sal.thor.api;

/**
 * 提供从请求中获取extra信息的枚举
 *
 */
public enum RequestExtraDict {
    /**
     * memberId
     */
    memberId,
    /**
     * 记录请求用户身份凭证到期日
     */
    mtExpire;
}
