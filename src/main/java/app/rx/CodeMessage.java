/*
 * Mutable pair of a numeric code and a message. It can be built by the of factory, by the
 * two-argument constructor, or by the empty constructor followed by the setters.
 */
package app.rx;

public class CodeMessage {
    public int code;                   //错误码
    public String message;             //错误描述

    public static CodeMessage of(int code, String message) {
        return new CodeMessage(code, message);
    }

    public String getMessage() {
        return message;
    }

    public CodeMessage(int code, String message) {

        this.code = code;
        this.message = message;
    }

    public CodeMessage() {
    }

    public int getCode() {

        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
