/*
 * A plain holder for a join or leave event in a room: the request index, room, session and token
 * sit at the top level, and the user who acted sits in the nested User class. Every field is
 * public and boxed, so any of them may be null, and toString prints all of them, including the
 * token and the nested user's own toString.
 */
package com.pelrinex.linkmic.model;

public class PLVJoinLeaveEvent {
    /**
     * Kept as an Integer rather than a boolean, so callers must check for null before unboxing it,
     * since auto-unboxing a null throws NullPointerException, and should compare it with equals
     * rather than ==.
     */
    public Integer isLeaveMic;
    public Integer requestIndex;
    public String roomId;
    /**
     * Separate from User.sessionId; nothing in this class keeps the two values in step.
     */
    public String sessionId;
    public String token;
    public User user;

    public Integer getIsLeaveMic() {
        return isLeaveMic;
    }

    public Integer getRequestIndex() {
        return requestIndex;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public void setIsLeaveMic(Integer isLeaveMic) {
        this.isLeaveMic = isLeaveMic;
    }

    public void setRequestIndex(Integer requestIndex) {
        this.requestIndex = requestIndex;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "PLVJoinLeaveEvent{" +
                "isLeaveMic=" + isLeaveMic +
                ", requestIndex=" + requestIndex +
                ", roomId='" + roomId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", token='" + token + '\'' +
                ", user=" + user +
                '}';
    }

    /**
     * The user behind the event. It is a static nested class, so instances are created without an
     * outer PLVJoinLeaveEvent and can be held or reused on their own.
     */
    public static class User {
        public String loginId;
        public String nick;
        public String pic;
        /**
         * A boxed Long, so an absent score stays null instead of reading as zero.
         */
        public Long score;
        public String sessionId;
        public String userId;
        public String userType;

        public String getLoginId() {
            return loginId;
        }

        public String getNick() {
            return nick;
        }

        public String getPic() {
            return pic;
        }

        public Long getScore() {
            return score;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserType() {
            return userType;
        }

        public void setLoginId(String loginId) {
            this.loginId = loginId;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setScore(Long score) {
            this.score = score;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        @Override
        public String toString() {
            return "User{" +
                    "loginId='" + loginId + '\'' +
                    ", nick='" + nick + '\'' +
                    ", pic='" + pic + '\'' +
                    ", score=" + score +
                    ", sessionId='" + sessionId + '\'' +
                    ", userId='" + userId + '\'' +
                    ", userType='" + userType + '\'' +
                    '}';
        }
    }
}
