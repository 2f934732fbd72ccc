/*
 * Abstract base for query options; each concrete subclass must report its kind through func(), and
 * the constants name keys for limit and ordering values.
 */
package com.norvatec.college.sal.thor.api;

/**
 * 特殊操作，Key为对应的func
 * KEY对应的值格式： LIMIT:[num,offset] ORDERBY:[{key:true/false}......]
 *
 */
public abstract class Option<T> {
    public static final String OPTION_LIMIT_NUM = "num";
    public static final String OPTION_LIMIT_OFFSET = "offset";
    public static final String OPTION_ORDERBY = "orderby";

    public abstract OptionFunc func();
}
