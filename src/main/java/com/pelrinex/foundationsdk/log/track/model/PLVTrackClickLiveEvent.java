/*
 * Click event with the fixed type "click" and id "user_click_live". It carries the click time and
 * click count as strings in its special attributes.
 */
package com.pelrinex.foundationsdk.log.track.model;

import java.util.Map;

public class PLVTrackClickLiveEvent extends PLVTrackBaseEvent {
    /**
     * 点击的时间
     */
    public String clickTime;
    /**
     * 点击次数
     */
    public String clickNumber;

    public PLVTrackClickLiveEvent() {
        super("click", "user_click_live");
    }

    public String getClickNumber() {
        return clickNumber;
    }

    public String getClickTime() {
        return clickTime;
    }

    @Override
    public void putSpec_attrs(Map<String, String> map) {
        // Both keys are put even when unset, and getSpec_attrs then removes the null ones. For
        // example, with only clickNumber set to "3", the special map is {clickNumber=3}.
        map.put("clickTime", clickTime);
        map.put("clickNumber", clickNumber);
    }

    /*****************************set********************************/
    public void setClickNumber(String clickNumber) {
        this.clickNumber = clickNumber;
    }

    public void setClickTime(String clickTime) {
        this.clickTime = clickTime;
    }

    @Override
    public String toString() {
        // Shows only the two click fields, not the inherited base fields.
        return "PLVTrackClickLiveEvent{" +
                "clickTime='" + clickTime + '\'' +
                ", clickNumber='" + clickNumber + '\'' +
                '}';
    }
}
