/*
 * Base for tracked events. A subclass fixes event_type and event_id through the constructor and
 * adds its own fields by overriding putSpec_attrs. Callers set the shared channel, session, role
 * and video fields through setters, then read two maps: getComm_attrs for the common fields and
 * getSpec_attrs for the subclass fields. Both maps are rebuilt on every call and stripped of null
 * values by PLVSignCreator.removeNullValue. viewerId and nickName are kept on the event but put in
 * neither map.
 */
package com.pelrinex.foundationsdk.log.track.model;

import com.pelrinex.foundationsdk.sign.PLVSignCreator;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件信息bean<br/>
 * <p>
 * 事件的特殊字段，需要重写putSpec_attrs(Map<String, String> map)方法追加
 */
public abstract class PLVTrackBaseEvent {
    /**
     * 看直播用户的id
     */
    public String viewerId;
    /**
     * 看直播用户的昵称
     */
    public String nickName;
    /**
     * 事件类型-动作<br/>
     * 示例：show<br/>
     */
    public String event_type;
    /**
     * 事件标识<br/>
     * 示例：user_read_redpack
     */
    public String event_id;
    /**
     * 频道id
     */
    public String channelId;
    /**
     * 场次ID
     */
    public String sessionId;
    /**
     * 用户角色
     */
    public String userType;
    /**
     * 视频id
     */
    public String vid;


    /**
     * Subclasses pass fixed constants. For example, PLVTrackClickLiveEvent passes "click" and
     * "user_click_live".
     */
    public PLVTrackBaseEvent(String event_type, String event_id) {
        this.event_type = event_type;
        this.event_id = event_id;
    }

    public String getChannelId() {
        return channelId;
    }

    /*************************get公共事件hashMap unify字段***************************/
    public Map<String, String> getComm_attrs() {
        // A new map is built on each call, so a caller that changes it does not affect the event
        // or later calls.
        Map<String, String> map = new HashMap<>();
        //驼峰
        map.put("channelId", getChannelId());
        map.put("sessionId", getSessionId());
        // The key is "role" even though the value comes from userType; the other three keys match
        // their field names.
        map.put("role", getUserType());
        map.put("vid", getVid());

        // Strips entries whose value is null, as getSpec_attrs does. For example, with only
        // channelId set, the result holds just the channelId entry.
        PLVSignCreator.removeNullValue(map);

        return map;
    }
    /*****************************get********************************/
    public String getEvent_id() {
        return event_id;
    }

    public String getEvent_type() {
        return event_type;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * 事件内容
     *
     * @return 特殊事件字段组，hashMap格式，剔除value为null的key-value对
     */
    public Map<String, String> getSpec_attrs() {
        HashMap<String, String> map = new HashMap<>();
        // The subclass fills the map first and the null entries are removed afterwards, so
        // overrides may put unset fields without checking them.
        putSpec_attrs(map);
        PLVSignCreator.removeNullValue(map);
        return map;
    }

    /**
     * Called by getSpec_attrs on a fresh empty map every time. Implementations only need to put
     * entries and need not filter out nulls.
     */
    public abstract void putSpec_attrs(Map<String, String> map);

    public String getUserType() {
        return userType;
    }

    public String getVid() {
        return vid;
    }

    public String getViewerId() {
        return viewerId;
    }

    /*****************************set********************************/
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }

    @Override
    public String toString() {
        // Lists only the base fields. The subclasses override this and list only their own fields.
        return "PLVTrackBaseEvent{" +
                "viewerId='" + viewerId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", event_type='" + event_type + '\'' +
                ", event_id='" + event_id + '\'' +
                ", channelId='" + channelId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", userType='" + userType + '\'' +
                ", vid='" + vid + '\'' +
                '}';
    }


}
