/*
 * Assembles a grouped query from three independent parts: ConditionPair filters in a LinkedList, a
 * set of column names to group by, and a map from each GroupFunc to the column it aggregates. Each
 * part is created lazily by its add method. The Set and Map setters store the passed object
 * directly, so later adds write into the caller's collection.
 */
package com.norvatec.college.sal.thor.api;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GroupByRequest<C extends ConditionField> extends CommonRequest {

    /*---------------------------------------------------------------
     | 筛选条件[conditions]
     *--------------------------------------------------------------*/

    /**
     * 筛选条件
     */
    private List<ConditionPair<C>> conditions;
    public List<ConditionPair<C>> getConditions() {
        return conditions;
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

    /*---------------------------------------------------------------
     | 分组字段[groupByFields]
     *--------------------------------------------------------------*/
    /**
     * 分组字段，可以不指定
     */
    private Set<String> groupByFields;
    public Set<String> getGroupByFields() {
        return groupByFields;
    }
    public void setGroupByFields(Set<String> groupByFields) {
        this.groupByFields = groupByFields;
    }
    /**
     * A HashSet drops duplicate names and keeps no order, so adding "a" twice leaves one entry.
     */
    public void addGroupByField(String groupByField){
        if(groupByFields==null)groupByFields = new HashSet<>();
        groupByFields.add(groupByField);
    }

    /*---------------------------------------------------------------
     | 分组函数[groupFuncMap]
     *--------------------------------------------------------------*/
    private Map<GroupFunc, String> groupFuncMap;
    public Map<GroupFunc, String> getGroupFuncMap() {
        return groupFuncMap;
    }
    public void setGroupFuncMap(Map<GroupFunc, String> groupFuncMap) {
        this.groupFuncMap = groupFuncMap;
    }
    /**
     * Keyed by function, so each GroupFunc maps to only one column: addGroupFunc(SUM, "a")
     * followed by addGroupFunc(SUM, "b") leaves only SUM mapped to "b".
     */
    public void addGroupFunc(GroupFunc gf,String f){
        if(groupFuncMap==null)groupFuncMap = new HashMap<>();
        groupFuncMap.put(gf, f);
    }


    /**
     * Discards any conditions added before and starts a new list from the array.
     */
    public void setConditions(ConditionPair<C>[] conditions) {
        this.conditions = new LinkedList<>();
        this.conditions.addAll(Arrays.asList(conditions));
    }
}
