package com.norvatec.college.sal.thor.api;

public enum ConditionFunc {
    /**
     * like
     */
    LIKE,
    /**
     * between
     */
    BETWEEN,
    /**
     * equal
     */
    EQ,
    /**
     * 判空
     */
    ISNULL,
    /**
     * 不判空
     */
    ISNOTNULL,
    /**
     * 大于
     */
    GT,
    /**
     * 大于等于
     */
    GE,
    /**
     * 小于
     */
    LT,
    /**
     * 小于等于
     */
    LE,
    /**
     * 不等于
     */
    NE,
    IF,
    AND,
    ANDNE,
    /**
     * 使用IN方法进行筛选
     */
    IN,
    SUBIN,
}
