package com.norvatec.college.sal.uc;

/**
 * 角色定义
 */
public enum Role {
    squirrel,//松鼠
}
