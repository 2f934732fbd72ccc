/*
 * Wraps any failure as an exception carrying an int code and a user-facing message, so callers can
 * branch on the code and show the text. Static factories build instances from server error
 * objects, from user-centre server codes, or from an arbitrary Throwable. The Throwable path
 * unwraps a composite, logs, passes an existing RxException through, and otherwise maps known
 * exception types to codes. Code and message live in public mutable fields that getCode and
 * getMessage read back.
 */
package com.dralano.nut.college.util.rx;

import io.reactivex.exceptions.CompositeException;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import app.main.common.log.Logger;
import app.rx.CodeMessage;

/**
 * 错误异常处理包装类
 */
public class RxException extends Exception {

    // 空对象
    public static final int CODE_NO_DATA = 400;

    // 未知错误
    public static final int CODE_UNKNOWN = 200;

    // 无网络连接
    public static final int CODE_UNKNOWN_HOST = 500;
    // 网络超时
    public static final int CODE_TIME_OUT = 501;
    // 请求取消
    public static final int CODE_REQUEST_INTERRUPTED = 502;
    // 请求失败
    public static final int CODE_TOKEN_ERROR = 503;
    // 其它网络异常
    public static final int CODE_NET_OTHER = 599;

    // 短信验证码已发送
    public static final int CODE_UC_SMS_HAS_SEND = 101;
    // 短信验证码已经超过3次
    public static final int CODE_UC_SMS_MORE_THAN_TREE = 102;
    // 验证码错误
    public static final int CODE_UC_CAPTCHA_ERROR = 103;
    // 用户不存在
    public static final int CODE_UC_USER_NOT_EXITS = 104;


    // 支付错误，支付宝、微信未安装
    public static final int CODE_PAY_ERROR_NOT_INSTALL = 600;
    // 支付错误，用户取消支付
    public static final int CODE_PAY_ERROR_USER_CANCEL = 601;
    // 支付错误，未知错误
    public static final int CODE_PAY_ERROR_UNKOWN = 602;

    // 用户设备限制
    public static final int CODE_USER_DEVICE_MORE = 700;

    public static final int CODE_KNOWN_ERR = 999;
    /**
     * Holds one of the CODE_ constants above, or whatever a caller passes to create(int, String)
     * or setCode.
     */
    public int code;
    public String message;

    public RxException(String message) {
    }

    public RxException(String message, Throwable cause) {
    }

    /**
     * Sets the message on the superclass as well as in the field, so both the standard and the
     * overridden message agree.
     */
    public RxException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public RxException() {
    }

    public RxException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.message = message;
    }

    public RxException(Throwable cause) {
    }


    /**
     * Always uses CODE_UNKNOWN; only the text comes from the error object, with a fixed fallback
     * text when the object is null.
     */
    public static RxException create(CodeMessage error) {
        if (error == null)
            return new RxException(CODE_UNKNOWN, "未知错误");
        else
            return new RxException(CODE_UNKNOWN, error.getMessage());
    }


    public static RxException createByNetError(int errorCode) {
        return new RxException(CODE_UNKNOWN, "网络请求失败");
    }

    public static RxException createNullException() {
        return new RxException(CODE_NO_DATA, "没有数据");
    }

    /**
     * Translates user-centre server codes into this class's codes with fixed texts; for example
     * server code 113 becomes CODE_UC_SMS_MORE_THAN_TREE (102). Any unlisted code becomes
     * CODE_UNKNOWN and keeps the caller's message.
     */
    public static RxException createUCException(int code, String message) {
        int xCode;
        String mappedMessage;
        switch (code) {
            case 502:
                xCode = CODE_UC_USER_NOT_EXITS;
                mappedMessage = "登录失败，没找到该条用户信息";
                break;
            case 102:
                xCode = CODE_UC_CAPTCHA_ERROR;
                mappedMessage = "验证码错误";
                break;
            case 113:
                xCode = CODE_UC_SMS_MORE_THAN_TREE;
                mappedMessage = "短信验证码一天不允许超过3次";
                break;
            case 109:
                xCode = CODE_UC_SMS_HAS_SEND;
                mappedMessage = "短信已发送，请1分钟以后操作";
                break;
            default:
                xCode = CODE_UNKNOWN;
                mappedMessage = message;
        }
        return new RxException(xCode, mappedMessage);
    }

    public static RxException create(int code, String message) {
        return new RxException(code, message);
    }


    // 根据异常构建RxException对象
    public static RxException create(Throwable throwable) {
        // Only the first inner exception of a CompositeException is used; the rest are dropped.
        if (throwable instanceof CompositeException) {
            throwable = ((CompositeException) throwable).getExceptions().get(0);
        }
        Logger.log(throwable.getMessage(), throwable);
        // An RxException is returned unchanged, so codes set earlier in the chain are not
        // overwritten.
        if (throwable instanceof RxException) {
            return (RxException) throwable;
        }

        // 已经知道的一些错误
        return buildError(throwable);
    }

    // 由对应的错误类型构建RxException对象
    public static RxException buildError(Throwable e) {
        // These defaults remain when no branch below matches, including a SalException whose code
        // is not 100.
        int code = CODE_UNKNOWN;
        String message = "未知错误! ";
        // UnknownHostException is a subclass of IOException, so it must be tested before the
        // IOException branch or it would get CODE_NET_OTHER instead.
        if (e instanceof UnknownHostException) {
            code = CODE_UNKNOWN_HOST;
            message = "无网络连接!";
        } else if (e instanceof TimeoutException) {
            code = CODE_TIME_OUT;
            message = "网络超时!";
        } else if (e instanceof InterruptedException) {
            code = CODE_REQUEST_INTERRUPTED;
            message = "请求取消！";
        } else if (e instanceof IOException) {
            code = CODE_NET_OTHER;
            message = "请求异常！";
        } else if (e instanceof SalException) {
            if (((SalException) e).getCode() == 100) {
                code = CODE_TOKEN_ERROR;
                message = "请求失败，可能手机时间错误！";
            }
        }
        // The original exception is kept as the cause for logging and stack traces.
        return new RxException(code, message, e);
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the field rather than the superclass message, so setMessage changes what callers
     * see.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
