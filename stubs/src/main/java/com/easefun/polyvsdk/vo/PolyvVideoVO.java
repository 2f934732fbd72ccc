/* Stand-in for the Polyv VOD SDK's PolyvVideoVO (SDK not served): a video's info from the Polyv cloud; the player stand-in loads none. */
package com.easefun.polyvsdk.vo;

public class PolyvVideoVO {
    private int dfNum;

    /** Number of definitions (bit rates) the video has. */
    public int getDfNum() {
        return dfNum;
    }
}
