/*
 * A generic response envelope with a status code, status text, a message, an untyped payload and a
 * flag saying whether that payload is encrypted.
 */
package com.pelrinex.linkmic.model;

/**
 * 待解密的数据
 */
public class PLVEncryptDataVO<T> {
    public int code;
    public String status;
    public String message;
    public Object data;
    /**
     * No setter exists for this flag, so it changes only through direct writes to the public
     * field.
     */
    public boolean encryption;

    public int getCode() {
        return code;
    }

    @SuppressWarnings("unchecked")
    public T getData() {
        return (T) data;
    }

    public Object getDataObj() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public boolean isEncryption() {
        return encryption;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "PLVEncryptDataVO{" +
                "code=" + code +
                ", status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", encryption=" + encryption +
                '}';
    }
}
