/*
 * Modify reply mapping each id to a result of type R; ModApi parses into this type.
 */
package com.norvatec.college.sal.thor.api;

import java.util.Map;

/**
 * 修改响应:key 为被修改数据的 id
 */
public class ModResponse<R> extends CommonResponse {
    private Map<Long, R> data;

    public Map<Long, R> getData() {
        return data;
    }

    public void setData(Map<Long, R> data) {
        this.data = data;
    }
}
