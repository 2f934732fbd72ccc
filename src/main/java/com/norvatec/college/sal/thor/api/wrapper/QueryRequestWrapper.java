/*
 * Envelope holding a single query request rather than an array as the add, modify and delete
 * wrappers do; V is bounded to ConditionField, and the request reference is stored as given.
 */
package com.norvatec.college.sal.thor.api.wrapper;

import com.norvatec.college.sal.thor.api.ConditionField;
import com.norvatec.college.sal.thor.api.QueryRequest;

import java.io.Serializable;

public class QueryRequestWrapper<V extends ConditionField> extends AbstractWrapper implements Serializable {

    private QueryRequest<V> queryRequest;

    public QueryRequest<V> getQueryRequest() {
        return queryRequest;
    }

    public void setQueryRequest(QueryRequest<V> queryRequest) {
        this.queryRequest = queryRequest;
    }
}
