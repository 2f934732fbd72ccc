/*
 * Reply envelope from the user center carrying status, typed data and error details. Status and
 * errorCode are primitive ints, so when the reply omits them they read as 0, which cannot be told
 * apart from a zero that was actually sent.
 */
package com.norvatec.college.sal.uc;

import java.io.Serializable;

/**
 * 用户中心响应:status 0 成功,否则 errorCode/errorMsg 说明原因
 */
public class UcResponse<T> implements Serializable {
    private int status;
    private T data;
    private int errorCode;
    private String errorMsg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
