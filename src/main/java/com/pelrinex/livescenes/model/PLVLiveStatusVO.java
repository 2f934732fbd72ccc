/*
 * Response bean whose data string packs a live status and a channel type. getLiveStatus and
 * getChannelType each split that string on commas and pick out one part.
 */
package com.pelrinex.livescenes.model;

import com.pelrinex.foundationsdk.net.PLVResponseBean;

public class PLVLiveStatusVO<T> extends PLVResponseBean<T> {

    public PLVLiveStatusVO(String jsonString) {
        super(jsonString);
    }

    // status + "," + channelType
    public String data = "";

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * For example "a,b" gives "a". A value without a second part, such as the default "" or "a,"
     * (split drops trailing empty strings), gives "" from both getters. Parts after the second are
     * ignored.
     */
    public String getLiveStatus(){
        String[] strings = data.split(",");
        if (strings.length < 2) {
            return "";
        }
        return strings[0];
    }

    public String getChannelType(){
        String[] strings = data.split(",");
        if (strings.length < 2) {
            return "";
        }
        return strings[1];
    }

}
