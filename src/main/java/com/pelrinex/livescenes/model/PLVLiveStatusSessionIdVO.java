/*
 * Carries a live room's status and session id. Only getSessionId turns null into ""; getStatus
 * returns status as stored, and toString prints sessionId raw, so a missing id shows there as
 * null.
 */
package com.pelrinex.livescenes.model;

import com.pelrinex.foundationsdk.model.PLVFoundationVO;

/**
 * 直播间状态和sessionId
 */
public class PLVLiveStatusSessionIdVO implements PLVFoundationVO {
    /**
     * 直播状态
     */
    public String status;
    public String sessionId;

    /**
     * 获取sessionId，不会为null
     */
    public String getSessionId() {
        return sessionId == null ? "" : sessionId;
    }

    public String getStatus() {
        return status;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "PLVLiveStatusSessionIdVO{" +
                "status='" + status + '\'' +
                ", sessionId='" + sessionId + '\'' +
                '}';
    }
}
