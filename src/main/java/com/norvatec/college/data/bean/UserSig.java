/*
 * Plain holder pairing a user id with its chat token; both fields start null and are read and
 * written only through the accessors.
 */
package com.norvatec.college.data.bean;

/**
 * 聊天(融云)用户的 token(rongyunUser)
 */
public class UserSig {
    private Long userId;
    private String token;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
