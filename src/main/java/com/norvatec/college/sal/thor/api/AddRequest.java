/*
 * Request to add one record: a map from field to value, null until set and handed on as given.
 */
package com.norvatec.college.sal.thor.api;

import java.util.Map;

/**
 * （向某表添加一条数据）
 *
 */
public class AddRequest<V> extends CommonRequest {
    /**
     * 要添加的字段 key:字段,value:值
     */
    private Map<?, Object> fields;

    public Map<?, Object> getFields() {
        return fields;
    }

    public void setFields(Map<?, Object> fields) {
        this.fields = fields;
    }
}
