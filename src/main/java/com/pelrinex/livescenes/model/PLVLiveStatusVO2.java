/*
 * Reads the same comma-packed status and channel type as PLVLiveStatusVO, but data is typed Object
 * and paired with an encryption flag. getData and both parsing getters cast data to String, so a
 * String must be stored there before they are called.
 */
package com.pelrinex.livescenes.model;

import com.pelrinex.foundationsdk.net.PLVResponseBean;

public class PLVLiveStatusVO2<T> extends PLVResponseBean<T> {

    public PLVLiveStatusVO2(String jsonString) {
        super(jsonString);
    }

    // status + "," + channelType
    public Object data;
    /**
     * Only exposed through isEncryption; no method here acts on it.
     */
    public boolean encryption;

    public Object getDataObj() {
        return data;
    }

    public String getData() {
        return (String)data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Splits like PLVLiveStatusVO: "a,b" gives "a" here and "b" from getChannelType, while a value
     * with a single part gives "" from both.
     */
    public String getLiveStatus(){
        String[] strings = getData().split(",");
        if (strings.length < 2) {
            return "";
        }
        return strings[0];
    }

    public String getChannelType(){
        String[] strings = getData().split(",");
        if (strings.length < 2) {
            return "";
        }
        return strings[1];
    }

    public boolean isEncryption() {
        return encryption;
    }
}
