/*
 * Gson model of the common response envelope. When the JSON lacks a key, the field keeps its
 * default, so data is null and code is 0.
 */
package com.dralano.lib_common.http.mode;

import com.google.gson.annotations.SerializedName;

/**
 * 接口统一返回结构 {code, msg, data},msg 也可能以 message 返回。
 */
public class ApiResult<T> {
    private int code;
    /**
     * alternate lets Gson fill msg from a JSON key named message as well as msg.
     */
    @SerializedName(value = "msg", alternate = {"message"})
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
