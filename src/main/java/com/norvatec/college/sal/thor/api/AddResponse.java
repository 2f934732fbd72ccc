/*
 * Carries the result of an add call: a map from Long keys to values of type R, and a separate map
 * giving, for each Long key, ThorError entries indexed by String.
 */
package com.norvatec.college.sal.thor.api;

import java.util.Map;

public class AddResponse<R> extends CommonResponse {
    private Map<Long, R> data;
    private Map<Long, Map<String, ThorError>> errorInfo;

    public Map<Long, R> getData() {
        return data;
    }

    public void setData(Map<Long, R> data) {
        this.data = data;
    }

    public Map<Long, Map<String, ThorError>> getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(Map<Long, Map<String, ThorError>> errorInfo) {
        this.errorInfo = errorInfo;
    }
}
