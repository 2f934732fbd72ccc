package com.norvatec.college.sal.uc;

/**
 * 用户中心接口动作
 */
public enum UcAction {
    get,        // 根据条件查询单一对象
    query,      // 根据条件查询对象数组
    login,      // 登陆
    fetch,      // 获取
    bindWechat, // 绑定微信
    unbindWechat// 解绑微信
}
