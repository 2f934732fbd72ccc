package com.dralano.lib_common.bean;

import java.io.Serializable;

/**
 * Web-page share card (h5_share_json) used by the WeChat share popup. Serializable because it
 * travels inside Serializable course beans.
 */
public class H5ShareJsonBean implements Serializable {

    public String title;
    public String desc;
    public String imageUrl;
    public String link;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
