/*
 * Delete reply whose data maps each id to an untyped value; the map is null until set.
 */
package com.norvatec.college.sal.thor.api;

import java.util.Map;

/**
 * 删除响应:key 为被删除数据的 id
 */
public class DelResponse extends CommonResponse {
    private Map<Long, Object> data;

    public Map<Long, Object> getData() {
        return data;
    }

    public void setData(Map<Long, Object> data) {
        this.data = data;
    }
}
