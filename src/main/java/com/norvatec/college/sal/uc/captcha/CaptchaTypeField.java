/*
 * Captcha request keys, usable as map keys in AbstractUCSao.postRequest.
 */
package com.norvatec.college.sal.uc.captcha;

import com.norvatec.college.sal.uc.base.BaseTypeField;

/**
 * 验证码的字段
 *
 */
public enum CaptchaTypeField implements BaseTypeField {
    telephone,//电话号码
    type,//验证码类型
}
