/*
 * Models a sign-in start message: the room id and EVENT name sit at top level, while the check-in
 * id, limit time and message are nested in DataBean. No field has a default, so any of them may be
 * null.
 */
package com.pelrinex.livescenes.model.signin;

public class PLVSignInVO {

    /**
     * data stays null until set, so getData().getCheckinId() throws on an empty object unless the
     * caller checks data first.
     */
    public DataBean data;
    public String roomId;
    public String EVENT;

    public DataBean getData() {
        return data;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getEVENT() {
        return EVENT;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setEVENT(String EVENT) {
        this.EVENT = EVENT;
    }

    public static class DataBean {

        public String checkinId;
        /**
         * limitTime is kept as a String, and nothing here parses or checks it.
         */
        public String limitTime;
        public String message;

        public String getCheckinId() {
            return checkinId;
        }

        public String getLimitTime() {
            return limitTime;
        }

        public String getMessage() {
            return message;
        }

        public void setCheckinId(String checkinId) {
            this.checkinId = checkinId;
        }

        public void setLimitTime(String limitTime) {
            this.limitTime = limitTime;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
