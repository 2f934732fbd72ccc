package com.norvatec.college.sal.uc.user;

/**
 * 登陆类型
 */
public enum LoginType {
    WECHAT,//微信登陆
    PASSWORD,
    CAPTCHA,//验证码登陆
}
