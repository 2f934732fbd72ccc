/*
 * Envelope holding a single count request rather than an array as the add, modify and delete
 * wrappers do; V is bounded to ConditionField, and the request reference is stored as given.
 */
package com.norvatec.college.sal.thor.api.wrapper;

import com.norvatec.college.sal.thor.api.ConditionField;
import com.norvatec.college.sal.thor.api.CountRequest;

import java.io.Serializable;

public class QueryCountRequestWrapper<V extends ConditionField> extends AbstractWrapper implements Serializable {

    private CountRequest<V> countRequest;

    public CountRequest<V> getCountRequest() {
        return countRequest;
    }

    public void setCountRequest(CountRequest<V> countRequest) {
        this.countRequest = countRequest;
    }
}
