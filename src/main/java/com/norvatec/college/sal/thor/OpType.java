/*
 * Operation names that AbsModTask puts into request URLs through name(), so the lowercase spelling
 * is the URL segment.
 */
package com.norvatec.college.sal.thor;

public enum OpType {

    add,
    mod,
    del,
    get;
}
