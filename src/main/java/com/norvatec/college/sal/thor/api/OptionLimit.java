/*
 * Holds paging values as an Integer array and reports itself as a LIMIT option. The varargs array
 * is stored as passed, without copying or length checks.
 */
package com.norvatec.college.sal.thor.api;

/**
 * 查询结果进行分页限制
 * 例如limit(0,100)
 *
 */
public class OptionLimit extends Option<Integer[]>{
    private Integer[] limit;
    public OptionLimit() {
    }
    public OptionLimit(Integer... limit) {
        this.limit = limit;
    }
    public Integer[] getLimit() {
        return limit;
    }

    public void setLimit(Integer... limit) {
        this.limit = limit;
    }

    @Override
    public OptionFunc func() {
        return OptionFunc.LIMIT;
    }
}
