/*
 * Envelope holding an array of add requests beside the shared fields from AbstractWrapper; the
 * array reference is stored and returned as passed in.
 */
package com.norvatec.college.sal.thor.api.wrapper;

import com.norvatec.college.sal.thor.api.AddRequest;

import java.io.Serializable;

public class AddRequestWrapper<V> extends AbstractWrapper implements Serializable {

    private AddRequest<V>[] addRequests;

    public AddRequest<V>[] getAddRequests() {
        return addRequests;
    }

    public void setAddRequests(AddRequest<V>[] addRequests) {
        this.addRequests = addRequests;
    }
}
