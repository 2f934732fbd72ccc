/*
 * Holds one chat message record, built field by field through the constructors and setters or
 * converted from a received io.rong Message by parseRecRongMessage. The conversion reads the
 * content's JSON extra for the message id, the reply id and, for video, size and duration. It then
 * fixes type to LIVE and status to success. The nested Type, Status and MessageType interfaces
 * give the integer codes stored in type, status and messageType. queryType and queryMessageType
 * return subsets of those codes as arrays.
 */
package com.norvatec.college.data.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.Serializable;
import java.util.Date;

public class IMMessage implements Serializable {
    /**
     * replyImMessageId, courseMember and replyImMessage are filled only through their setters; no
     * constructor and not parseRecRongMessage sets them.
     */
    private Long replyImMessageId;
    private CourseMember courseMember;
    private IMMessage replyImMessage;

    private Integer id;
    private String messageId;
    private String content;
    private Integer type; // 消息类型: 1直播
    private Long squirrelCourseId; // 公开课Id
    private String fromUsername; // 发送消息的Username
    private String toUsername; // 接受消息的Username
    private String toGroupname; // 接受消息的GroupName
    private Date addTime;
    private String localUri;
    private String replyMessageId; // 该消息回复的消息Id
    private String md5;
    private Integer messageType; // 消息类型: 1文字 2图片 3语音 4视频
    private Long audioLength; // 语音消息时长 Second
    private Long videoLength; // 视屏消息时长 Second
    private Long videoSize; // 视频大小M
    private String username;
    private Integer status; // 状态: 1已读 0发送成功 -1发送中 -2发送失败 -3创建

    public interface Type {
        Integer LIVE = 1;
    }

    /**
     * Negative codes are in-progress or failed states, 0 is sent and 1 is read; every message
     * returned by parseRecRongMessage gets success.
     */
    public interface Status {
        int sending = -1;
        int failed = -2;
        int create = -3;
        int read = 1;
        int success = 0;
    }

    /**
     * SYSTEM and CMD are never produced by parseRecRongMessage, which maps only to the four
     * content codes.
     */
    public interface MessageType {
        int TXT = 1;
        int IMAGE = 2;
        int VOICE = 3;
        int VIDEO = 4;
        int SYSTEM = 99;
        int CMD = 100;
    }

    public IMMessage() {
    }

    public IMMessage(String messageId) {
        this.messageId = messageId;
    }

    /**
     * toUsername, toGroupname and the reply and member links are not parameters here, so they stay
     * null until their setters are called.
     */
    public IMMessage(String messageId, Integer id, Integer messageType, Long audioLength, Long videoLength, Long videoSize, String content, String fromUsername, Long squirrelCourseId, Integer type, Date addTime,
                     String localUri, String replyMessageId, String md5, String username, Integer status) {
        this.messageId = messageId;
        this.id = id;
        this.messageType = messageType;
        this.audioLength = audioLength;
        this.videoLength = videoLength;
        this.videoSize = videoSize;
        this.content = content;
        this.fromUsername = fromUsername;
        this.squirrelCourseId = squirrelCourseId;
        this.type = type;
        this.addTime = addTime;
        this.localUri = localUri;
        this.replyMessageId = replyMessageId;
        this.md5 = md5;
        this.username = username;
        this.status = status;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public Long getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(Long audioLength) {
        this.audioLength = audioLength;
    }

    public Long getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(Long videoLength) {
        this.videoLength = videoLength;
    }

    public Long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(Long videoSize) {
        this.videoSize = videoSize;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFromUsername() {
        return fromUsername;
    }

    public void setFromUsername(String fromUsername) {
        this.fromUsername = fromUsername;
    }

    public Long getSquirrelCourseId() {
        return squirrelCourseId;
    }

    public void setSquirrelCourseId(Long squirrelCourseId) {
        this.squirrelCourseId = squirrelCourseId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public String getLocalUri() {
        return localUri;
    }

    public void setLocalUri(String localUri) {
        this.localUri = localUri;
    }

    public String getReplyMessageId() {
        return replyMessageId;
    }

    public void setReplyMessageId(String replyMessageId) {
        this.replyMessageId = replyMessageId;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public CourseMember getCourseMember() {
        return courseMember;
    }

    public void setCourseMember(CourseMember courseMember) {
        this.courseMember = courseMember;
    }

    public IMMessage getReplyImMessage() {
        return replyImMessage;
    }

    public void setReplyImMessage(IMMessage replyImMessage) {
        this.replyImMessage = replyImMessage;
    }

    public String getToGroupname() {
        return toGroupname;
    }

    public void setToGroupname(String toGroupname) {
        this.toGroupname = toGroupname;
    }

    public String getToUsername() {
        return toUsername;
    }

    public Long getReplyImMessageId() {
        return replyImMessageId;
    }

    public void setReplyImMessageId(Long replyImMessageId) {
        this.replyImMessageId = replyImMessageId;
    }

    public void setToUsername(String toUsername) {
        this.toUsername = toUsername;
    }

    /**
     * When username is empty, builds "squirrel_member_" plus uid and compares it with
     * fromUsername. On a match toUsername is returned, otherwise fromUsername. Example: uid 7 and
     * fromUsername "squirrel_member_7" returns toUsername. A null uid compares against
     * "squirrel_member_null". A non-empty username is returned unchanged.
     */
    public String getUsername(Long uid) {
        if (TextUtils.isEmpty(username)) {
            return String.valueOf("squirrel_member_" + uid).equals(fromUsername) ? toUsername : fromUsername;
        }
        return username;
    }
    /**
     * 收到的融云消息转成聊天记录:附加信息里有 msgId、replyMessageId,视频(文字消息,type 为 video)另有 size(KB)、duration
     */
    public static IMMessage parseRecRongMessage(Message message) {
        MessageContent content = message.getContent();
        JSONObject extra;
        // An empty or unparseable extra falls back to an empty JSONObject, so the later
        // extra.getString calls return null instead of throwing.
        try {
            extra = TextUtils.isEmpty(content.getExtra()) ? new JSONObject() : JSON.parseObject(content.getExtra());
        } catch (Exception e) {
            extra = new JSONObject();
        }
        // The id comes from the extra's "msgId" key and is null when that key is absent.
        IMMessage imMessage = new IMMessage(extra.getString("msgId"));
        if (content instanceof TextMessage) {
            imMessage.setContent(((TextMessage) content).getContent());
            // A video arrives as a TextMessage whose extra "type" is "video"; its text becomes
            // content, and size and duration fall back to 0 when missing or unreadable.
            if ("video".equals(extra.getString("type"))) {
                imMessage.setMessageType(MessageType.VIDEO);
                imMessage.setVideoSize(getJSONValue(extra, "size", 0));
                imMessage.setVideoLength(getJSONValue(extra, "duration", 0));
            } else {
                imMessage.setMessageType(MessageType.TXT);
            }
        } else if (content instanceof ImageMessage) {
            imMessage.setMessageType(MessageType.IMAGE);
            // String.valueOf turns a null Uri into the text "null" rather than a null content.
            imMessage.setContent(String.valueOf(((ImageMessage) content).getRemoteUri()));
        } else if (content instanceof VoiceMessage) {
            imMessage.setMessageType(MessageType.VOICE);
            imMessage.setContent(String.valueOf(((VoiceMessage) content).getUri()));
            // The duration is multiplied by 1000 before storing, so a duration of 12 is stored as
            // 12000.
            imMessage.setAudioLength(((VoiceMessage) content).getDuration() * 1000L);
        } else {
            // Any other content class yields null, so callers must check the result.
            return null;
        }
        imMessage.setReplyMessageId(extra.getString("replyMessageId"));
        imMessage.setFromUsername(message.getSenderUserId());
        // The target id fills both toGroupname and username, so getUsername(uid) returns it
        // directly whenever it is non-empty.
        imMessage.setToGroupname(message.getTargetId());
        imMessage.setUsername(message.getTargetId());
        imMessage.setType(Type.LIVE);
        // The sent time in epoch milliseconds becomes addTime.
        imMessage.setAddTime(new Date(message.getSentTime()));
        imMessage.setStatus(Status.success);
        return imMessage;
    }

    /**
     * Reads key as a long and returns defaultValue when the key is absent or reading throws,
     * including when unboxing a null value fails. For example, {"size": 2048} gives 2048 and {}
     * gives 0.
     */
    private static long getJSONValue(JSONObject jsonObject, String key, long defaultValue) {
        try {
            if (jsonObject.containsKey(key)) {
                return jsonObject.getLong(key);
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * Returns a new one-element array holding LIVE on each call.
     */
    public static Integer[] queryType() {
        return new Integer[]{Type.LIVE};
    }


    /**
     * Returns TXT, IMAGE, VOICE and VIDEO (codes 1 to 4) in a new array on each call.
     */
    public static Integer[] queryMessageType() {
        return new Integer[]{MessageType.TXT, MessageType.IMAGE, MessageType.VOICE, MessageType.VIDEO};
    }


}
