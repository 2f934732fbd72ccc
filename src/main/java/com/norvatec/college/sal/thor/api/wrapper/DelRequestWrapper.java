/*
 * Envelope holding an array of delete requests, with V bounded to BaseTypeField, beside the shared
 * operator, version and extra fields; the array reference is kept as passed in.
 */
package com.norvatec.college.sal.thor.api.wrapper;

import com.norvatec.college.sal.thor.api.BaseTypeField;
import com.norvatec.college.sal.thor.api.DelRequest;

import java.io.Serializable;

public class DelRequestWrapper<V extends BaseTypeField> extends AbstractWrapper implements Serializable {

    private DelRequest<V>[] delRequests;

    public DelRequest<V>[] getDelRequests() {
        return delRequests;
    }

    public void setDelRequests(DelRequest<V>[] delRequests) {
        this.delRequests = delRequests;
    }
}
