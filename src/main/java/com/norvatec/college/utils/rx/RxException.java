/*
 * An exception type carrying an integer code and message, plus factories that turn server errors,
 * user-center error codes and arbitrary throwables into it. Network codes sit in the 500 range,
 * payment codes in the 600s and user-center codes in the 100s. The stream transformers use the
 * create(Throwable) path, which unwraps composites and logs. It passes an existing RxException
 * through unchanged and otherwise classifies the throwable by type in buildError.
 */
package com.norvatec.college.utils.rx;

import com.norvatec.college.BuildConfig;
import com.norvatec.college.sal.commom.SalException;
import com.norvatec.college.sal.thor.api.ThorError;
import app.file.LogUtils;

import io.reactivex.exceptions.CompositeException;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public class RxException extends Exception {

    public static final int CODE_UNKNOWN = 200;
    public static final int CODE_NO_DATA = 400;

    public static final int CODE_UNKNOWN_HOST = 500;
    public static final int CODE_TIME_OUT = 501;
    public static final int CODE_REQUEST_INTERRUPTED = 502;

    public static final int CODE_TOKEN_ERROR = 503;
    public static final int CODE_NET_OTHER = 599;
    public static final int CODE_PAY_ERROR_NOT_INSTALL = 600;
    public static final int CODE_PAY_ERROR_USER_CANCEL = 601;
    public static final int CODE_PAY_ERROR_UNKOWN = 602;
    public static final int CODE_UC_SMS_HAS_SEND = 101;
    public static final int CODE_UC_SMS_MORE_THAN_TREE = 102;
    public static final int CODE_UC_CAPTCHA_ERROR = 103;
    public static final int CODE_UC_USER_NOT_EXITS = 104;


    public static final int CODE_USER_DEVICE_MORE =700;



    private int code;

    private String message;


    public static final int CODE_KNOWN_ERR = 999;

    private RxException() {
    }

    private RxException(String message) {
    }

    public RxException(int code,String message) {

        super(message);
        this.code = code;
        this.message = message;
    }

    private RxException(String message, Throwable cause) {
    }

    private RxException(Throwable cause) {
    }

    public RxException(int code,String message, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.message = message;
    }

    public static RxException createNullException() {
        return new RxException(CODE_NO_DATA, "没有数据");
    }

    public static RxException create(ThorError error){
        if (error == null) {
            return new RxException(CODE_UNKNOWN,"未知错误");
        }
        return new RxException(CODE_UNKNOWN,error.getErrorMessage());
    }


    public static RxException create(int code,String msg){
        return new RxException(code,msg);
    }

    public static RxException createByNetError(int error){
        return new RxException(CODE_UNKNOWN,"网络请求失败");
    }

    /**
     * Only the first exception inside a CompositeException is kept. An RxException is returned as
     * the same instance, so its code survives being passed through create again, as the
     * transformers do when they rethrow.
     */
    public static RxException create(Throwable throwable){
        if (throwable instanceof CompositeException){
            throwable = ((CompositeException) throwable).getExceptions().get(0);
        }
        LogUtils.e(throwable.getMessage(),throwable);
        if (throwable instanceof RxException){
            return (RxException) throwable;
        }
        return buildError(throwable);
    }

    /**
     * Checks run in order and the first match wins. UnknownHostException is an IOException, so it
     * must be tested before the IOException branch or it would get the generic network code. A
     * SalException counts as a token error only with code 100; anything unmatched keeps
     * CODE_UNKNOWN.
     */
    private static RxException buildError(Throwable e) {
        String msg = "未知错误! ";
        int code = CODE_UNKNOWN;
        if (e instanceof UnknownHostException) {
            msg = "无网络连接!";
            code = CODE_UNKNOWN_HOST;
        } else if (e instanceof TimeoutException) {
            msg = "网络超时!";
            code = CODE_TIME_OUT;
        } else if (e instanceof InterruptedException) {
            msg = "请求取消！";
            code = CODE_REQUEST_INTERRUPTED;
        } else if (e instanceof IOException) {
            msg = "请求异常！";
            code = CODE_NET_OTHER;
        }else if (e instanceof SalException&&((SalException) e).getCode() == 100){
            msg = "请求失败，可能手机时间错误！";
            code = CODE_TOKEN_ERROR;
        }
        // With logging enabled, the cause's own message is appended to the user-facing text.
        if (BuildConfig.LOG) {
            msg += e.getMessage();
        }
        return new RxException(code,msg, e);
    }

    /**
     * Maps user-center server codes 109, 113, 102 and 502 to local codes with fixed texts. Any
     * other code keeps CODE_UNKNOWN and the server's own message.
     */
    public static RxException createUCException(int code, String errorMsg) {
        int exCode = CODE_UNKNOWN;
        String msg = errorMsg;
        switch (code){
            case 109:
                exCode = CODE_UC_SMS_HAS_SEND;
                msg = "短信已发送，请1分钟以后操作";
                break;
            case 113:
                msg = "短信验证码一天不允许超过3次";
                exCode = CODE_UC_SMS_MORE_THAN_TREE;
                break;
            case 102:
                exCode = CODE_UC_CAPTCHA_ERROR;
                msg = "验证码错误";
                break;
            case 502:
                exCode = CODE_UC_USER_NOT_EXITS;
                msg = "登录失败，没找到该条用户信息";
            default:
        }
        return new RxException(exCode,msg);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored field rather than the superclass message, so setMessage changes what this
     * returns but not Throwable's own message.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
