/* Stand-in for Polyv's VOD SDK PolyvBitRate (not served): the bit rates a video is played or downloaded at; getNum() is the number the SDK calls take. */
package com.easefun.polyvsdk;

public enum PolyvBitRate {
    ziDong(0), liuChang(1), gaoQing(2), chaoQing(3);

    private final int num;

    PolyvBitRate(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
