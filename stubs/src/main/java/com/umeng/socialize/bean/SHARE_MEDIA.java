/* Stand-in for Umeng share's SHARE_MEDIA (share SDK not served): the platforms the app shares to or signs in with. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
