/*
 * Grouped-query reply carrying a list of result rows of type R, null until set.
 */
package com.norvatec.college.sal.thor.api;

import java.util.List;

/**
 * 分组查询响应
 */
public class GroupByResponse<R> extends CommonResponse {
    private List<R> data;

    public List<R> getData() {
        return data;
    }

    public void setData(List<R> data) {
        this.data = data;
    }
}
