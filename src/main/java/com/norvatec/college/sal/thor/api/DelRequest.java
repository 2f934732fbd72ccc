/*
 * Describes a delete by a Long id and/or a list of ConditionPair filters over BaseTypeField
 * fields. Conditions accumulate in insertion order in a lazily created LinkedList, and both
 * addCondition forms end in the same single-pair method.
 */
package com.norvatec.college.sal.thor.api;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * （删除某表下的某条数据）
 *
 */
public class DelRequest<V extends BaseTypeField> extends CommonRequest {
    /**
     * 被删除的数据id
     */
    private Long id;

    /**
     * 筛选条件,单个删除期望传入的conditionPair结构为: 字段eq单个值{1个对象}
     */
    private List<ConditionPair<V>> conditions;

    public DelRequest(Long id) {
        this.id = id;
    }

    public DelRequest() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<ConditionPair<V>> getConditions() {
        return conditions;
    }

    /**
     * Reuses an existing list by clearing it, so a list returned earlier by getConditions is
     * emptied and refilled with the array's pairs.
     */
    public void setConditions(ConditionPair<V>[] conditions) {
        if (this.conditions == null) {
            this.conditions = new LinkedList<>();
        } else {
            this.conditions.clear();
        }
        this.conditions.addAll(Arrays.asList(conditions));
    }

    public void addCondition(ConditionPair<V> conditionPair) {
        if (conditions == null) {
            conditions = new LinkedList<>();
        }
        conditions.add(conditionPair);
    }
    public void addCondition(ConditionFunc func, V field, Object... value){
        addCondition(new ConditionPair<>(func, field, value));
    }
}
