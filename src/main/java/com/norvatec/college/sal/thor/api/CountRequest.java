/*
 * Builds a count request by collecting filter conditions as ConditionPair entries in a LinkedList,
 * kept in the order they were added. The add methods create the list lazily, while setConditions
 * replaces it with a fresh list filled from an array.
 */
package com.norvatec.college.sal.thor.api;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * （查询某表下的符合条件的记录数）
 *
 */
public class CountRequest<C extends ConditionField> extends CommonRequest {
    /**
     * 筛选条件
     */
    private List<ConditionPair<C>> conditions;

    public List<ConditionPair<C>> getConditions() {
        return conditions;
    }

    public void setConditions(ConditionPair<C>[] conditions) {
        this.conditions = new LinkedList<>();
        this.conditions.addAll(Arrays.asList(conditions));
    }
     /**
      * Adds only when the first value is non-null: values {null, 5} are skipped, while {3} is
      * added.
      */
     public void addNotNullCondition(ConditionFunc func, C field, Object... value) {
        if (value != null && value.length >= 1 && value[0] != null) {
            addCondition(func, field, value);
        }
     }
    public void addCondition(ConditionPair<C> conditionPair) {
        if(conditions == null) {
            conditions = new LinkedList<>();
        }
        conditions.add(conditionPair);
    }
    public void addCondition(ConditionFunc func,C field,Object... value){
        if (this.conditions == null) {
            this.conditions = new LinkedList<>();
        }
        conditions.add(new ConditionPair<C>(func,field,value));
    }
}
