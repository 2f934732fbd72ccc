/*
 * Kinds of query option; OptionLimit reports LIMIT and OptionOrderby reports ORDERBY.
 */
package com.norvatec.college.sal.thor.api;

public enum OptionFunc {
    LIMIT,
    ORDERBY,
}
