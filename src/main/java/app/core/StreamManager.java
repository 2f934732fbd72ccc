/*
 * Tracks the streams of one room in three maps. streams maps a uid to its StreamEntry, streamInfos
 * maps a stream id to its StreamInfo, and mediaKeys maps a uid plus a media-type suffix to a
 * stream id, linking a user to each of its streams. addStreamInfo fills streamInfos and mediaKeys
 * together, and the removal methods follow those links from a uid through mediaKeys to
 * streamInfos, or from a stream id back to the uid key. The maps are plain HashMaps, and the
 * getters return them live.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public class StreamManager {
    public int mode = 0;
    public String roomId = "";

    /**
     * Keyed by StreamEntry.getKey(), which the removal methods treat as a uid.
     */
    public Map<String, StreamEntry> streams = new HashMap<String, StreamEntry>();
    public Map<String, StreamInfo> streamInfos = new HashMap<String, StreamInfo>();
    /**
     * Keys are the uid concatenated with MediaTypes.nameOf of the media type. The removal methods
     * rebuild them with the literal suffixes MEDIA_TYPE_VIDEO and MEDIA_TYPE_SCREEN, so they find
     * only keys whose suffix matches one of those.
     */
    public Map<String, String> mediaKeys = new HashMap<String, String>();

    public StreamEntry getStream(String uid) {
        return this.streams.get(uid);
    }

    public String findMediaKey(String key) {
        return this.mediaKeys.get(key);
    }

    public String getRoomId() {
        return this.roomId;
    }

    /**
     * A null entry is ignored, and an entry with the same key as an earlier one replaces it.
     */
    public void addStream(StreamEntry streamEntry) {
        if (streamEntry != null) {
            this.streams.put(streamEntry.getKey(), streamEntry);
        }
    }

    public StreamInfo getStreamInfo(String streamid) {
        return this.streamInfos.get(streamid);
    }

    public Map<String, StreamInfo> getStreamInfos() {
        return this.streamInfos;
    }

    public void addStreamInfo(StreamInfo streamInfo) {
        if (streamInfo != null) {
            this.streamInfos.put(streamInfo.getStreamId(), streamInfo);
            // A later stream with the same uid and media type overwrites this key, so it points to
            // the newest stream id while the older StreamInfo stays in streamInfos.
            this.mediaKeys.put(streamInfo.getUid() + common.media.MediaTypes.nameOf(streamInfo.getMediaType()), streamInfo.getStreamId());
        }
    }

    /**
     * Despite the parameter name, the argument must be the full mediaKeys key, that is the uid
     * plus its suffix.
     */
    public void removeMediaKey(String uid) {
        this.mediaKeys.remove(uid);
    }

    /**
     * Despite the parameter name, the argument is looked up as a stream id, because streamInfos is
     * keyed by stream id.
     */
    public StreamInfo removeStreamInfo(String uid) {
        return this.streamInfos.remove(uid);
    }

    public void removeStream(String uid) {
        this.streams.remove(uid);
    }

    /**
     * Acts only if the uid had a StreamEntry. If a suffix key is absent, streamId is null and
     * streamInfos.remove(null) simply returns null, so a user with video only still has its video
     * StreamInfo removed.
     */
    public void removeStreamAndMedia(String uid) {
        StreamEntry entry = this.streams.remove(uid);
        if (entry != null) {
            // 删除 uid 相关的全部 media key
            String key = uid + "MEDIA_TYPE_VIDEO";
            String streamId = this.mediaKeys.remove(key);
            this.streamInfos.remove(streamId);
            key = uid + "MEDIA_TYPE_SCREEN";
            streamId = this.mediaKeys.remove(key);
            this.streamInfos.remove(streamId);
        }
    }


    /**
     * Drops the StreamInfo and its media key but keeps the uid's StreamEntry; compare
     * removeStreamMedia.
     */
    public void unbindMedia(String streamId) {
        StreamInfo streamInfo = this.removeStreamInfo(streamId);
        if (streamInfo != null) {
            String uid = streamInfo.getUid();
            int mediaType = streamInfo.getMediaType();
            if (mediaType == 1) {
                this.removeMediaKey(uid + "MEDIA_TYPE_VIDEO");
            } else if (mediaType == 2) {
                this.removeMediaKey(uid + "MEDIA_TYPE_SCREEN");
            }
        }
    }

    /**
     * Also removes the uid's StreamEntry once neither its video nor its screen key remains. For
     * example, a user with both keeps its entry after its video stream is removed and loses the
     * entry when the screen stream goes too. Media types other than 1 and 2 lose only their
     * StreamInfo.
     */
    public void removeStreamMedia(String streamId) {
        StreamInfo streamInfo = this.removeStreamInfo(streamId);
        if (streamInfo != null) {
            String uid = streamInfo.getUid();
            int mediaType = streamInfo.getMediaType();
            if (mediaType == 1) {
                this.removeMediaKey(uid + "MEDIA_TYPE_VIDEO");
                if (!this.mediaKeys.containsKey(uid + "MEDIA_TYPE_SCREEN")) {
                    this.streams.remove(uid);
                }
            } else if (mediaType == 2) {
                this.removeMediaKey(uid + "MEDIA_TYPE_SCREEN");
                if (!this.mediaKeys.containsKey(uid + "MEDIA_TYPE_VIDEO")) {
                    this.streams.remove(uid);
                }
            }
        }
    }


    /**
     * mode is left as it was; only roomId and the three maps are reset.
     */
    public void clear() {
        this.roomId = "";
        this.streams.clear();
        this.streamInfos.clear();
        this.mediaKeys.clear();
    }

    public Map<String, StreamEntry> getStreams() {
        return this.streams;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

}
