/*
 * Maps the player's two orientation modes to integer codes and back.
 */
package com.dralano.nut.college.widget.polyv.util;

/**
 * 播放器的横竖屏模式,code 为在 Intent 中传递的值(playMode)。
 */
public enum PlayMode {
    landScape(3), portrait(4);

    private final int code;

    PlayMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * 按 code 找模式,没有对应的返回 null。
     */
    public static PlayMode getPlayMode(int code) {
        // Linear scan over the two constants; an unknown code such as 0 returns null, so callers
        // must check for it.
        for (PlayMode mode : values()) {
            if (mode.code == code) {
                return mode;
            }
        }
        return null;
    }
}
