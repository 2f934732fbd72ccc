/*
 * Exception that carries an integer code with its message, built either from a server code and
 * text or by wrapping another throwable.
 */
package com.dralano.lib_common.http.exception;

/**
 * 接口异常:服务端返回的错误码与提示,或包装后的网络异常(如错误码 2000)。
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(Throwable cause, int code) {
        // A null cause gives a null message and no cause.
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
