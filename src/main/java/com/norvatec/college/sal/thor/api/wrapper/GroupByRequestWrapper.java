/*
 * Wraps one GroupByRequest over a ConditionField type in a serializable object that adds only this
 * getter and setter to what AbstractWrapper provides.
 */
package com.norvatec.college.sal.thor.api.wrapper;

import com.norvatec.college.sal.thor.api.ConditionField;
import com.norvatec.college.sal.thor.api.GroupByRequest;

import java.io.Serializable;

/**
 * 分组请求包装对象
 *
 */
public class GroupByRequestWrapper<V extends ConditionField> extends AbstractWrapper implements Serializable{

    /**
     * Null until setGroupByRequest is called.
     */
    private GroupByRequest<V> groupByRequest;


    public GroupByRequest<V> getGroupByRequest(){
        return groupByRequest;
    }

    public void setGroupByRequest(GroupByRequest<V> groupByRequest){
        this.groupByRequest = groupByRequest;
    }
}
