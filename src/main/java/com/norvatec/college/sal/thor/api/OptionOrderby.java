/*
 * Holds an ordered map from field name to a Boolean direction and reports itself as an ORDERBY
 * option. A LinkedHashMap keeps keys in first-insertion order, so sort priority follows the order
 * in which fields were added.
 */
package com.norvatec.college.sal.thor.api;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 查询结果按照指定字段进行排序
 * 例如orderby("id",true)...
 *
 */
public class OptionOrderby extends Option<Map<String, Boolean>> {
    /**
     * true marks descending and false ascending, so orderby("id", DESC) stores id mapped to true.
     */
    public static final boolean ASC= false;
    public static final boolean DESC = true;
    private  Map<String, Boolean> orderby;

    public OptionOrderby() {
    }

    public OptionOrderby(String key, Boolean value) {
        if (orderby == null) {
            orderby = new LinkedHashMap<>();
        }
        orderby.put(key, value);
    }

    public Map<String, Boolean> getOrderby() {
        return orderby;
    }

    public void setOrderby(Map<String, Boolean> orderby) {
        this.orderby = orderby;
    }

    public void addOrderby(String key,Boolean value){
        if (orderby == null) {
            orderby = new LinkedHashMap<>();
        }
        orderby.put(key, value);
    }
    @Override
    public OptionFunc func() {
        return OptionFunc.ORDERBY;
    }
}
