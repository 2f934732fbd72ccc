/*
 * Base reply fields shared by the typed responses: a boxed status, null when absent from the
 * reply, and an error object.
 */
package com.norvatec.college.sal.thor.api;

import java.io.Serializable;

/**
 * 所有响应的基类:status 200 成功,400 失败(error 说明原因)
 */
public class CommonResponse implements Serializable {
    private Integer status;
    private ThorError error;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public ThorError getError() {
        return error;
    }

    public void setError(ThorError error) {
        this.error = error;
    }
}
