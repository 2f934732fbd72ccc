package com.norvatec.college.sal.uc.captcha;

/**
 * 验证码类型
 */
public enum CaptchaStyle {
    sms,//短信
    voice// 语音
}
