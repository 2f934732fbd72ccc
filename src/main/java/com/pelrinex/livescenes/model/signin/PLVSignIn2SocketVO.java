/*
 * Describes a sign-in request for a room: a check-in id plus the nick and user id of the signing
 * user, with EVENT preset to TO_SIGN_IN.
 */
package com.pelrinex.livescenes.model.signin;

public class PLVSignIn2SocketVO {
    /**
     * EVENT is a per-instance field rather than a static constant, so every object carries it, and
     * no setter here changes it.
     */
    public String EVENT = "TO_SIGN_IN";
    public String roomId;
    public String checkinId; // 签到id
    public UserBean user; // 签到用户信息

    public String getCheckinId() {
        return checkinId;
    }

    public String getRoomId() {
        return roomId;
    }

    public UserBean getUser() {
        return user;
    }

    public void setCheckinId(String checkinId) {
        this.checkinId = checkinId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * UserBean has only the two-argument constructor, so both values are supplied at creation; the
     * setters may change them later.
     */
    public static class UserBean {
        public String nick; // 用户昵称
        public String userId;

        public UserBean(String nick, String userId) {
            this.nick = nick;
            this.userId = userId;
        }

        public String getNick() {
            return nick;
        }

        public String getUserId() {
            return userId;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
