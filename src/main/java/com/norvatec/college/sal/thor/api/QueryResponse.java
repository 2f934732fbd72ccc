/*
 * Query reply carrying a list of rows of type R, null when no data is set.
 */
package com.norvatec.college.sal.thor.api;

import java.util.List;

/**
 * 查询响应
 */
public class QueryResponse<R> extends CommonResponse {
    private List<R> data;

    public List<R> getData() {
        return data;
    }

    public void setData(List<R> data) {
        this.data = data;
    }
}
