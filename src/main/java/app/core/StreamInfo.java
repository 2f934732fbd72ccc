/*
 * A mutable record describing one stream: its owner uid, its stream id, enable and mute flags for
 * video, audio and data, and integer stream and media types. StreamManager files each record under
 * its stream id and also under a key built from the uid plus a name derived from the media type.
 * Changing the uid, stream id or media type after the record has been added therefore leaves the
 * manager's maps pointing at the old keys. Strings default to empty and numbers to zero.
 */
package app.core;

public class StreamInfo {
    public String mUid = "";
    public String mStreamId = "";
    public boolean mEnableVideo = false;
    public boolean mEnableAudio = false;
    public boolean mEnableData = false;
    public boolean mMuteAudio = false;
    public boolean mMuteVideo = false;
    /**
     * Only stored, read and printed in this class.
     */
    public int mStreamType = 0;
    /**
     * When unbinding, StreamManager treats 1 as video and 2 as screen; any other value is stored
     * but matched by neither branch.
     */
    public int mMediaType = 0;

    public void setStreamId(String streamId) {
        this.mStreamId = streamId;
    }

    public void setUid(String uid) {
        this.mUid = uid;
    }

    public void setEnableVideo(boolean enableVideo) {
        this.mEnableVideo = enableVideo;
    }

    public String getUid() {
        return mUid;
    }

    public boolean isEnableAudio() {
        return mEnableAudio;
    }

    public boolean isEnableData() {
        return mEnableData;
    }

    public boolean isEnableVideo() {
        return mEnableVideo;
    }

    public boolean isMuteAudio() {
        return mMuteAudio;
    }

    public boolean isMuteVideo() {
        return mMuteVideo;
    }

    @Override
    public String toString() {
        // The label printed is LogicStreamInfo rather than the class name, which matters when
        // searching logs for these records.
        return "LogicStreamInfo{" +
                "mUid='" + mUid + '\'' +
                ", mStreamId='" + mStreamId + '\'' +
                ", mEnableVideo=" + mEnableVideo +
                ", mEnableAudio=" + mEnableAudio +
                ", mEnableData=" + mEnableData +
                ", mMuteAudio=" + mMuteAudio +
                ", mMuteVideo=" + mMuteVideo +
                ", mStreamType=" + mStreamType +
                ", mMediaType=" + mMediaType +
                '}';
    }

    public void setEnableAudio(boolean enableAudio) {
        this.mEnableAudio = enableAudio;
    }

    public String getStreamId() {
        return mStreamId;
    }

    public int getStreamType() {
        return mStreamType;
    }

    public void setMuteAudio(boolean muteAudio) {
        this.mMuteAudio = muteAudio;
    }

    public void setMuteVideo(boolean muteVideo) {
        this.mMuteVideo = muteVideo;
    }

    public int getMediaType() {
        return mMediaType;
    }

    public void setEnableData(boolean enableData) {
        this.mEnableData = enableData;
    }

    public void setMediaType(int mediaType) {
        this.mMediaType = mediaType;
    }

    public void setStreamType(int mStreamType) {
        this.mStreamType = mStreamType;
    }
}
