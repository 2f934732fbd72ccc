/*
 * Envelope holding an array of modify requests, with V bounded to BaseTypeField, beside the shared
 * operator, version and extra fields; the array reference is kept as passed in.
 */
package com.norvatec.college.sal.thor.api.wrapper;

import com.norvatec.college.sal.thor.api.BaseTypeField;
import com.norvatec.college.sal.thor.api.ModRequest;

import java.io.Serializable;

public class ModRequestWrapper<V extends BaseTypeField> extends AbstractWrapper implements Serializable {

    private ModRequest<V>[] modRequests;

    public ModRequest<V>[] getModRequests() {
        return modRequests;
    }

    public void setModRequests(ModRequest<V>[] modRequests) {
        this.modRequests = modRequests;
    }
}
