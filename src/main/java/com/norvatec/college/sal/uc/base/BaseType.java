package com.norvatec.college.sal.uc.base;

/**
 * 用户中心的模型
 */
public abstract class BaseType<T extends BaseTypeField> {
}
