package com.norvatec.college.sal.uc.user;

import com.norvatec.college.sal.uc.base.BaseTypeField;

/**
 * 用户字段
 *
 */
public enum UserTypeField implements BaseTypeField {
    userid,//用户唯一编码
    username,//用户姓名
    captcha,//验证码
    role,
    captype,
    telephone,//电话号码
    loginType,//登录类型
    token,//API token
    wechatid,//微信ID
    unionid,//微信UNID
    wechatphoto,//获取头像
    wechatname,//微信名
}
