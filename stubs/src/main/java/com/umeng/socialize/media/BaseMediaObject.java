/* Stand-in for Umeng share's BaseMediaObject (share SDK not served): title, description and thumbnail of something to
 * share, made into the WeChat SDK's message (ShareAction; the thumbnail's bytes are fetched, so not on the main thread). */
package com.umeng.socialize.media;

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

public abstract class BaseMediaObject {
    protected String title;
    protected String description;
    protected UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** The WeChat object for this media; null when it is not shared on its own. */
    WXMediaMessage.IMediaObject wxObject() {
        return null;
    }

    public WXMediaMessage wxMessage() {
        WXMediaMessage message = new WXMediaMessage(wxObject());
        message.title = title;
        message.description = description;
        message.thumbData = thumb == null ? null : thumb.bytes();
        return message;
    }
}
