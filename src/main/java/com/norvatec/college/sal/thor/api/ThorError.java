/*
 * Error detail from the server: a boxed numeric code and a message, both null until set;
 * CommonResponse holds one of these beside its status.
 */
package com.norvatec.college.sal.thor.api;

import java.io.Serializable;

/**
 * 服务端返回的错误
 */
public class ThorError implements Serializable {
    private Integer errorCode;
    private String errorMessage;

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
