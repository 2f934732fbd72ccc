/* Stand-in for Umeng share's UMWeb (share SDK not served): a web page to share. */
package com.umeng.socialize.media;

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    @Override
    WXMediaMessage.IMediaObject wxObject() {
        return new WXWebpageObject(url);
    }
}
