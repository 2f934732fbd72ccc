/*
 * Assembles a select request from independent parts: field names to return, ordering through
 * OptionOrderby, paging through OptionLimit, ConditionPair filters, and an extra map keyed by
 * RequestExtraDict. Each part is created lazily on its first add call. Setters that take a list or
 * option object store it directly, while setFields and setConditions with varargs build a new list
 * and drop earlier content.
 */
package com.norvatec.college.sal.thor.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 请求
 *
 */
public class QueryRequest<C extends ConditionField> extends CommonRequest {

    /*---------------------------------------------------------------
     | 查询字段[fields]
     *--------------------------------------------------------------*/
    /**
     * 需要查询的字段名集合
     */
    private List<String> fields;
    public List<String> getFields() {
        return fields;
    }
    public void setFields(List<String> fields) {
        this.fields = fields;
    }
    /**
     * Replaces any earlier list with a new ArrayList of the given names, unlike addFields, which
     * appends and keeps duplicates.
     */
    public void setFields(String... fields) {
        this.fields = new ArrayList<>();
        this.fields.addAll(Arrays.asList(fields));
    }

    public void addFields(String... fields) {
        if (this.fields == null) {
            this.fields = new ArrayList<>();
        }
        this.fields.addAll(Arrays.asList(fields));
    }
    /*---------------------------------------------------------------
     | 排序字段[optionOrderby]
     *--------------------------------------------------------------*/

    private OptionOrderby optionOrderby;

    public void setOptionOrderby(OptionOrderby optionOrderby) {
        this.optionOrderby = optionOrderby;
    }

    public OptionOrderby getOptionOrderby() {
        return optionOrderby;
    }
    public void addOrderBy(String key,boolean orderBy){
        if(this.optionOrderby==null)optionOrderby = new OptionOrderby();
        optionOrderby.addOrderby(key, orderBy);
    }
    /**
     * Stores the enum's name(), so a constant named id sorts the same as addOrderBy("id", ...);
     * repeating a key updates its direction but keeps its original position in the LinkedHashMap.
     */
    public void addOrderBy(Enum key, boolean orderBy) {
        if (this.optionOrderby == null) {
            optionOrderby = new OptionOrderby();
        }
        optionOrderby.addOrderby(key.name(), orderBy);
    }

    /*---------------------------------------------------------------
     | 页数[optionLimit]
     *--------------------------------------------------------------*/
    private OptionLimit limits;

    public OptionLimit getLimits() {
        return limits;
    }
    public void setLimits(OptionLimit limits) {
        this.limits = limits;
    }
    /**
     * Null or empty input clears paging to null. Otherwise the values go into the existing
     * OptionLimit, so an object passed earlier to setLimits(OptionLimit) is changed in place.
     * Example: setLimits() leaves limits null, and setLimits(0, 100) stores [0, 100].
     */
    public void setLimits(Integer... limits) {
        if (limits == null || limits.length < 1) {
            this.limits = null;
            return;
        }
        if (this.limits == null) {
            this.limits = new OptionLimit();
        }
        this.limits.setLimit(limits);
    }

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

    public void setConditions(List<ConditionPair<C>> conditions) {
        this.conditions = conditions;
    }

    @SafeVarargs
    public final void setConditions(ConditionPair<C>... conditions) {
        this.conditions = new LinkedList<>();
        this.conditions.addAll(Arrays.asList(conditions));
    }

    public void addCondition(ConditionFunc func, C field, Object... value) {
        if (this.conditions == null) {
            this.conditions = new LinkedList<>();
        }
        conditions.add(new ConditionPair<>(func, field, value));
    }

    /*---------------------------------------------------------------
     | 附加信息[extra]
     *--------------------------------------------------------------*/
    private Map<RequestExtraDict, Object> extra;

    public Map<RequestExtraDict, Object> getExtra() {
        return extra;
    }

    /**
     * Repeating a key overwrites its value in the HashMap.
     */
    public void addExtra(RequestExtraDict extraDict, Object value) {
        if (this.extra == null) {
            this.extra = new HashMap<>();
        }
        this.extra.put(extraDict, value);
    }

    public void addNotNullCondition(ConditionFunc func, C field, Object... value){
        if (value != null && value.length >= 1 && value[0] != null) {
            addCondition(func, field, value);
        }
    }
}
