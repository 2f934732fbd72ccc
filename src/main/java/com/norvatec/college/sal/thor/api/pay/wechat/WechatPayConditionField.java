/*
 * Filter keys for WeChat payment lookups; money and openid also appear in WechatPayTypeField.
 */
package com.norvatec.college.sal.thor.api.pay.wechat;

import com.norvatec.college.sal.thor.api.ConditionField;

public enum WechatPayConditionField implements ConditionField {
    /**
     * 金额
     */
    money,
    /**
     * openid
     */
    openid
}
