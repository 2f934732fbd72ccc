/*
 * Carries a sign-in limit time and message, both set through the constructor and held in public
 * fields.
 */
package com.pelrinex.livescenes.model.signin;

/**
 * 发送签到信息至网页端的VO
 */
public class PLVSignIn2JsVO {
    public String limitTime; // 签到时间
    public String message; // 签到消息

    public PLVSignIn2JsVO(String limitTime, String message) {
        this.limitTime = limitTime;
        this.message = message;
    }
}
