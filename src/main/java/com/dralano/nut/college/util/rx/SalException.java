/*
 * Checked exception that pairs the message with an integer code, which can be read through getCode
 * or the public field.
 */
package com.dralano.nut.college.util.rx;

/**
 * 服务访问层异常，带服务端返回的错误码(100 为请求未授权)
 */
public class SalException extends Exception {

    public int code;

    public SalException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
