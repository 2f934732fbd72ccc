/*
 * Holds an invite-poster settings response and turns it into the address of a web page that
 * renders the poster. The outer object carries the response envelope and keeps its payload in an
 * untyped data field, which getData casts to DataBean. buildInviteUrl reads the theme, cover,
 * name, publisher, start time, watch links, user type and footer text from that payload. It swaps
 * in a fixed theme and cover when the poster is switched off or the theme is -1, and form-encodes
 * the free-text values through encode. Because of the cast, data must hold a DataBean before
 * buildInviteUrl or getData is called.
 */
package com.pelrinex.livescenes.model;

import com.blankj.utilcode.util.TimeUtils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class PLVInvitePosterVO {
    /**
     * Base page address. buildInviteUrl appends a query string beginning with ?type= straight onto
     * it, so it must not carry a query of its own.
     */
    public static final String URL = "https://live.vendor.example/invite-poster/poster.html";
    public Integer code;
    public String status;
    public String requestId;
    /**
     * Typed as Object. getData casts it to DataBean, while getDataObj hands it back as stored.
     */
    public Object data;
    public Boolean success;
    /**
     * Only read back through isEncryption. No method in this class acts on it, and toString leaves
     * it out.
     */
    public boolean encryption;

    @Override
    public String toString() {
        // Prints the envelope fields. data is printed through its own toString, which for a
        // DataBean expands every payload field.
        return "PLVInvitePosterVO{" +
                "code=" + code +
                ", status='" + status + '\'' +
                ", requestId='" + requestId + '\'' +
                ", data=" + data +
                ", success=" + success +
                '}';
    }

    /**
     * 拼接邀请海报渲染地址
     * @param channelID 频道id
     * @param invitePosterId 拼接出的海报id
     * @param nickname 用户昵称
     * @param avatar 用户头像
     * @return 拼接后的url地址
     */
    public String buildInviteUrl(String channelID,String invitePosterId, String nickname,String avatar){

        // getData() is called again for every parameter below, so each call repeats the cast. data
        // must already hold a DataBean, or the first cast throws ClassCastException.
        StringBuilder urlBuilder = new StringBuilder();

        // These are local copies, so the fallback below can replace them without changing the
        // payload.
        Integer invitePosterTheme = getData().getInvitePosterTheme();
        String inviteCoverImage = getData().getInviteCoverImage();
        // The fallback applies when the theme is -1 or invitePosterEnabled is exactly "N". For
        // example, theme 2 with enabled "N" yields type=3 and the default cover. Theme 2 with any
        // other enabled value keeps type=2 and the payload's own cover.
        if (invitePosterTheme == -1 || "N".equals(getData().getInvitePosterEnabled())){
            invitePosterTheme = 3;
            inviteCoverImage = "//cdn.vendor.example/default-img/channel/default-splash.png";
        }

        // The parameter order is fixed. Free-text values go through encode, while the theme
        // number, the time stamp and channelID are appended as they are. time is the current epoch
        // milliseconds, so calls made in different milliseconds give different URLs. A startTime
        // of 0 gives an empty value. Any other startTime is formatted as yyyy-MM-dd HH:mm in the
        // default locale and time zone, and that string is not passed through encode.
        urlBuilder.append(URL)
                .append("?type=").append(invitePosterTheme)
                .append("&avatar=").append(encode(avatar))
                .append("&nickname=").append(encode(nickname))
                .append("&name=").append(encode(getData().getName()))
                .append("&inviteCoverImage=").append(encode(inviteCoverImage))
                .append("&time=").append(System.currentTimeMillis())
                .append("&publisher=").append(encode(getData().getPublisher()))
                .append("&startTime=").append(getData().getStartTime() == 0? "":TimeUtils.millis2String(getData().getStartTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())))
                .append("&invitePosterId=").append(encode(invitePosterId))
                .append("&watchDomain=").append(encode(getData().getWatchDomain()))
                .append("&channelId=").append(channelID)
                .append("&watchUrl=").append(encode(getData().getWatchUrl()))
                .append("&customUserType=").append(encode(getData().getCustomUserType()))
                .append("&footerText=").append(encode(getData().getFooterSetting().getFooterText()));

        // Encoded values use URLEncoder's form encoding, so a space shows up in the result as +
        // rather than %20.
        return urlBuilder.toString();
    }

    /**
     * Form-encodes a value as UTF-8; for example "a b&c" becomes "a+b%26c". For a null value
     * URLEncoder throws, the exception is dropped, data stays null and "" is returned. So a
     * missing field becomes an empty parameter rather than the text null.
     */
    private String encode(String data){
        try {
            data = URLEncoder.encode(data,"UTF-8");
        }catch (Exception e){
        }
        return data == null ? "" : data;
    }

    /**
     * Returns the flag as received. Nothing here decrypts or inspects data based on it.
     */
    public boolean isEncryption() {
        return encryption;
    }

    /**
     * Casts without a check. A DataBean comes back as is, null gives null, and any other type
     * throws ClassCastException.
     */
    public DataBean getData() {
        return (DataBean) data;
    }

    /**
     * Returns data uncast, so it can be read whatever type it holds.
     */
    public Object getDataObj() {
        return data;
    }

    /**
     * Accepts any object, but only a DataBean will later pass getData and buildInviteUrl.
     */
    public void setData(Object data) {
        this.data = data;
    }


    /**
     * Payload of the response. buildInviteUrl reads invitePosterTheme, inviteCoverImage,
     * invitePosterEnabled, name, publisher, startTime, watchDomain, watchUrl, customUserType and
     * footerSetting.footerText. The follow, invite-list, custom-poster, QR-code, nickname, avatar
     * and channelId fields are carried but not read in this file.
     */
    public static class DataBean {

        public Integer channelId;
        public String followEnabled;
        public String followAutoShow;
        public String followImage;
        public String followEntrance;
        public String followTips;
        /**
         * Compared only against the literal "N". Any other value, null included, leaves the poster
         * settings in the URL as they are.
         */
        public String invitePosterEnabled;
        public String inviteListEnabled;
        /**
         * Replaced by a fixed default cover whenever the fallback in buildInviteUrl applies.
         */
        public String inviteCoverImage;
        /**
         * A value of -1 triggers the fallback to theme 3. Any other value is passed through as the
         * type parameter.
         */
        public Integer invitePosterTheme;
        public String name;
        public String publisher;
        /**
         * Epoch milliseconds, as passed to TimeUtils.millis2String. A value of 0 is rendered as an
         * empty startTime parameter.
         */
        public Long startTime;
        /**
         * Only footerText from this object reaches the invite URL.
         */
        public FooterSettingBean footerSetting;
        public String invitePosterCustomEnabled;
        public String invitePosterNickNameEnabled;
        public String invitePosterAvatarEnabled;
        public String invitePosterImageUrl;
        public Integer qrCodePositionX;
        public Integer qrCodePositionY;
        public Integer qrCodeSize;
        public Integer nickNameSize;
        public Integer nickNamePositionX;
        public Integer nickNamePositionY;
        public String nickNameColor;
        public Integer avatarPositionX;
        public Integer avatarPositionY;
        public Integer avatarSize;
        public String customUserType;
        public String watchUrl;
        public String watchDomain;

        @Override
        public String toString() {
            // Prints every payload field, with string fields wrapped in single quotes.
            // footerSetting is expanded through its own toString.
            return "DataBean{" +
                    "channelId=" + channelId +
                    ", followEnabled='" + followEnabled + '\'' +
                    ", followAutoShow='" + followAutoShow + '\'' +
                    ", followImage='" + followImage + '\'' +
                    ", followEntrance='" + followEntrance + '\'' +
                    ", followTips='" + followTips + '\'' +
                    ", invitePosterEnabled='" + invitePosterEnabled + '\'' +
                    ", inviteListEnabled='" + inviteListEnabled + '\'' +
                    ", inviteCoverImage='" + inviteCoverImage + '\'' +
                    ", invitePosterTheme=" + invitePosterTheme +
                    ", name='" + name + '\'' +
                    ", publisher='" + publisher + '\'' +
                    ", startTime=" + startTime +
                    ", footerSetting=" + footerSetting +
                    ", invitePosterCustomEnabled='" + invitePosterCustomEnabled + '\'' +
                    ", invitePosterNickNameEnabled='" + invitePosterNickNameEnabled + '\'' +
                    ", invitePosterAvatarEnabled='" + invitePosterAvatarEnabled + '\'' +
                    ", invitePosterImageUrl='" + invitePosterImageUrl + '\'' +
                    ", qrCodePositionX=" + qrCodePositionX +
                    ", qrCodePositionY=" + qrCodePositionY +
                    ", qrCodeSize=" + qrCodeSize +
                    ", nickNameSize=" + nickNameSize +
                    ", nickNamePositionX=" + nickNamePositionX +
                    ", nickNamePositionY=" + nickNamePositionY +
                    ", nickNameColor='" + nickNameColor + '\'' +
                    ", avatarPositionX=" + avatarPositionX +
                    ", avatarPositionY=" + avatarPositionY +
                    ", avatarSize=" + avatarSize +
                    ", customUserType='" + customUserType + '\'' +
                    ", watchUrl='" + watchUrl + '\'' +
                    ", watchDomain='" + watchDomain + '\'' +
                    '}';
        }

        public Integer getChannelId() {
            return channelId;
        }

        public void setChannelId(Integer channelId) {
            this.channelId = channelId;
        }

        public String getFollowEnabled() {
            return followEnabled;
        }

        public void setFollowEnabled(String followEnabled) {
            this.followEnabled = followEnabled;
        }

        public String getFollowImage() {
            return followImage;
        }

        public void setFollowImage(String followImage) {
            this.followImage = followImage;
        }

        public String getFollowEntrance() {
            return followEntrance;
        }

        public void setFollowEntrance(String followEntrance) {
            this.followEntrance = followEntrance;
        }

        public String getFollowTips() {
            return followTips;
        }

        public void setFollowTips(String followTips) {
            this.followTips = followTips;
        }

        public String getInvitePosterEnabled() {
            return invitePosterEnabled;
        }

        public void setInvitePosterEnabled(String invitePosterEnabled) {
            this.invitePosterEnabled = invitePosterEnabled;
        }

        public String getInviteListEnabled() {
            return inviteListEnabled;
        }

        public void setInviteListEnabled(String inviteListEnabled) {
            this.inviteListEnabled = inviteListEnabled;
        }

        public String getInviteCoverImage() {
            return inviteCoverImage;
        }

        public void setInviteCoverImage(String inviteCoverImage) {
            this.inviteCoverImage = inviteCoverImage;
        }

        public Integer getInvitePosterTheme() {
            return invitePosterTheme;
        }

        public void setInvitePosterTheme(Integer invitePosterTheme) {
            this.invitePosterTheme = invitePosterTheme;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPublisher() {
            return publisher;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        /**
         * Returns the boxed value. buildInviteUrl compares it with 0 and formats it when it is
         * non-zero.
         */
        public Long getStartTime() {
            return startTime;
        }

        public void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        public FooterSettingBean getFooterSetting() {
            return footerSetting;
        }

        public void setFooterSetting(FooterSettingBean footerSetting) {
            this.footerSetting = footerSetting;
        }

        public String getInvitePosterCustomEnabled() {
            return invitePosterCustomEnabled;
        }

        public void setInvitePosterCustomEnabled(String invitePosterCustomEnabled) {
            this.invitePosterCustomEnabled = invitePosterCustomEnabled;
        }

        public String getInvitePosterNickNameEnabled() {
            return invitePosterNickNameEnabled;
        }

        public void setInvitePosterNickNameEnabled(String invitePosterNickNameEnabled) {
            this.invitePosterNickNameEnabled = invitePosterNickNameEnabled;
        }

        public String getInvitePosterAvatarEnabled() {
            return invitePosterAvatarEnabled;
        }

        public void setInvitePosterAvatarEnabled(String invitePosterAvatarEnabled) {
            this.invitePosterAvatarEnabled = invitePosterAvatarEnabled;
        }

        public String getInvitePosterImageUrl() {
            return invitePosterImageUrl;
        }

        public void setInvitePosterImageUrl(String invitePosterImageUrl) {
            this.invitePosterImageUrl = invitePosterImageUrl;
        }

        public Integer getQrCodePositionX() {
            return qrCodePositionX;
        }

        public void setQrCodePositionX(Integer qrCodePositionX) {
            this.qrCodePositionX = qrCodePositionX;
        }

        public Integer getQrCodePositionY() {
            return qrCodePositionY;
        }

        public void setQrCodePositionY(Integer qrCodePositionY) {
            this.qrCodePositionY = qrCodePositionY;
        }

        public Integer getQrCodeSize() {
            return qrCodeSize;
        }

        public void setQrCodeSize(Integer qrCodeSize) {
            this.qrCodeSize = qrCodeSize;
        }

        public Integer getNickNameSize() {
            return nickNameSize;
        }

        public void setNickNameSize(Integer nickNameSize) {
            this.nickNameSize = nickNameSize;
        }

        public Integer getNickNamePositionX() {
            return nickNamePositionX;
        }

        public void setNickNamePositionX(Integer nickNamePositionX) {
            this.nickNamePositionX = nickNamePositionX;
        }

        public Integer getNickNamePositionY() {
            return nickNamePositionY;
        }

        public void setNickNamePositionY(Integer nickNamePositionY) {
            this.nickNamePositionY = nickNamePositionY;
        }

        public String getNickNameColor() {
            return nickNameColor;
        }

        public void setNickNameColor(String nickNameColor) {
            this.nickNameColor = nickNameColor;
        }

        public Integer getAvatarPositionX() {
            return avatarPositionX;
        }

        public void setAvatarPositionX(Integer avatarPositionX) {
            this.avatarPositionX = avatarPositionX;
        }

        public Integer getAvatarPositionY() {
            return avatarPositionY;
        }

        public void setAvatarPositionY(Integer avatarPositionY) {
            this.avatarPositionY = avatarPositionY;
        }

        public Integer getAvatarSize() {
            return avatarSize;
        }

        public void setAvatarSize(Integer avatarSize) {
            this.avatarSize = avatarSize;
        }

        public String getCustomUserType() {
            return customUserType;
        }

        public void setCustomUserType(String customUserType) {
            this.customUserType = customUserType;
        }

        public String getWatchUrl() {
            return watchUrl;
        }

        public void setWatchUrl(String watchUrl) {
            this.watchUrl = watchUrl;
        }

        public String getWatchDomain() {
            return watchDomain;
        }

        public void setWatchDomain(String watchDomain) {
            this.watchDomain = watchDomain;
        }

        public String getFollowAutoShow() {
            return followAutoShow;
        }

        public void setFollowAutoShow(String followAutoShow) {
            this.followAutoShow = followAutoShow;
        }

        /**
         * Footer settings nested in the payload. Only footerText reaches the invite URL; the user,
         * visibility and link fields are not read in this file.
         */
        public static class FooterSettingBean {
            public String userId;
            public String showFooterEnabled;
            public String footerText;
            public String footTextLinkProtocol;
            public String footTextLinkUrl;

            @Override
            public String toString() {
                // Prints all five footer fields, with each value wrapped in single quotes.
                return "FooterSettingBean{" +
                        "userId='" + userId + '\'' +
                        ", showFooterEnabled='" + showFooterEnabled + '\'' +
                        ", footerText='" + footerText + '\'' +
                        ", footTextLinkProtocol='" + footTextLinkProtocol + '\'' +
                        ", footTextLinkUrl='" + footTextLinkUrl + '\'' +
                        '}';
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getShowFooterEnabled() {
                return showFooterEnabled;
            }

            public void setShowFooterEnabled(String showFooterEnabled) {
                this.showFooterEnabled = showFooterEnabled;
            }

            public String getFooterText() {
                return footerText;
            }

            public void setFooterText(String footerText) {
                this.footerText = footerText;
            }

            public String getFootTextLinkProtocol() {
                return footTextLinkProtocol;
            }

            public void setFootTextLinkProtocol(String footTextLinkProtocol) {
                this.footTextLinkProtocol = footTextLinkProtocol;
            }

            public String getFootTextLinkUrl() {
                return footTextLinkUrl;
            }

            public void setFootTextLinkUrl(String footTextLinkUrl) {
                this.footTextLinkUrl = footTextLinkUrl;
            }
        }
    }

    /**
     * The envelope accessors return the fields as received. code and success are boxed, so they
     * stay null when the response did not set them.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
