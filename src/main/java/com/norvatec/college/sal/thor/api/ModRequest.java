/*
 * Describes an update of the record with a given Long id: a map from field to new value, plus an
 * array of fields to return. Fields are collected through addField into a lazily created HashMap.
 */
package com.norvatec.college.sal.thor.api;

import java.util.HashMap;
import java.util.Map;

/**
 * （修改某表下的某条数据）
 *
 */
public class ModRequest<T extends BaseTypeField> extends CommonRequest {
    /**
     * 要更新的字段
     * key:字段，value:值
     */
    private Map<T, Object> fields;
    /**
     * 要更新数据的id
     */
    private Long id;
    /**
     * 返回字段
     */
    private T[] resFields;

    public Map<T, Object> getFields() {
        return fields;
    }

    public void setFields(Map<T, Object> fields) {
        this.fields = fields;
    }

    /**
     * Setting the same field twice keeps only the last value.
     */
    public void addField(T t, Object object) {
        if (fields == null) {
            fields = new HashMap<>();
        }
        fields.put(t, object);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    public T[] getResFields() {
        return resFields;
    }

    public void setResFields(T[] resFields) {
        this.resFields = resFields;
    }
}
