package com.norvatec.college.sal.thor.api;

/**
 * 所有作为查询条件的枚举类型都要继承此类、
 * 1、作为查询字段
 * 2、用于过滤字段(类似于mybatis where 节点)
 * 3、指定分组字段(类似于mybatis groupBy 节点)
 */
public interface ConditionField {
}
