/*
 * Holds a room ID, a session ID, an EVENT string and an Integer status in public mutable fields.
 * Each setter returns the same instance so calls can be chained, and toString renders all four
 * fields.
 */
package com.pelrinex.business.model.ppt;

public class PLVChangePPTVideoPositionVO {
    public String EVENT;
    public String roomId;
    public String sessionId;
    public Integer status;

    public String getEVENT() {
        return EVENT;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Returning this lets a caller chain setters, e.g. new
     * PLVChangePPTVideoPositionVO().setEVENT(e).setStatus(1).
     */
    public PLVChangePPTVideoPositionVO setEVENT(String EVENT) {
        this.EVENT = EVENT;
        return this;
    }

    public PLVChangePPTVideoPositionVO setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public PLVChangePPTVideoPositionVO setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public PLVChangePPTVideoPositionVO setStatus(Integer status) {
        this.status = status;
        return this;
    }

    @Override
    public String toString() {
        // status is quoted like the string fields, and an unset field prints as null.
        return "PLVChangePPTVideoPositionVO{" +
                "EVENT='" + EVENT + '\'' +
                ", roomId='" + roomId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
