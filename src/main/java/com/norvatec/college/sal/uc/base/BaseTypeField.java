package com.norvatec.college.sal.uc.base;

/**
 * 用户中心的模型字段
 *
 */
public interface BaseTypeField {
}
