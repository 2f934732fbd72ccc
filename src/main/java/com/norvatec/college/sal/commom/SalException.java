/*
 * Checked exception carrying an integer code beside its message; the code is fixed at construction
 * and can only be read.
 */
package com.norvatec.college.sal.commom;

/**
 * 服务访问层异常,code 100 为服务端拒绝签名(UNAUTHORIZED REQUEST!)
 */
public class SalException extends Exception {
    private int code;

    public SalException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
