/*
 * User center model names; AbstractUCSao formats each name into request URLs.
 */
package com.norvatec.college.sal.uc;

/**
 * 用户中心的模型
 */
public enum UcModelType {
    captcha, user, profile;
}
