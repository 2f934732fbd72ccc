/*
 * Carries the room id and EVENT name when a sign-in stops; unlike the request, EVENT has no
 * default and stays null until set.
 */
package com.pelrinex.livescenes.model.signin;

public class PLVSignInStopVO {

    public String roomId;
    public String EVENT;

    public String getRoomId() {
        return roomId;
    }

    public String getEVENT() {
        return EVENT;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setEVENT(String EVENT) {
        this.EVENT = EVENT;
    }
}
