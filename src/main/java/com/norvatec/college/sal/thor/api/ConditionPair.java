/*
 * One filter condition binding a function and a field to zero or more values; the fields are set
 * only by the constructor and are read-only afterwards.
 */
package com.norvatec.college.sal.thor.api;

import java.io.Serializable;

/**
 * 一个筛选条件:函数、字段、值
 */
public class ConditionPair<C extends ConditionField> implements Serializable {
    private ConditionFunc func;
    private C field;
    private Object[] values;

    public ConditionPair() {
    }

    /**
     * Varargs: passing no values gives an empty array rather than null.
     */
    public ConditionPair(ConditionFunc func, C field, Object... values) {
        this.func = func;
        this.field = field;
        this.values = values;
    }

    public ConditionFunc getFunc() {
        return func;
    }

    public C getField() {
        return field;
    }

    public Object[] getValues() {
        return values;
    }
}
