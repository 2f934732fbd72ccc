/*
 * Holds the mutable state of one stream in public fields: identifiers, type codes, a StreamStatus
 * that starts at idle, audio and video enable and mute flags, quit and reconnect flags, and an
 * optional renderer view. Nothing guards these fields, so callers read and write them directly,
 * and toString prints every field for logging.
 */
package stream;

import core.renderer.CoreSurfaceViewRenderer;
import status.StreamStatus;

/**
 * Stream信息<br>
 * 1.流类型、流描述、音视频标识、用户ID<br>
 *
 */
public class LogicStreamClient {

    /**
     * The string identifiers default to empty rather than null, so toString prints no null unless
     * a caller assigns one.
     */
    public String mStreamId = "";

    public String mStreamIdot = "";

    public String mUserId = "";

    public int mStreamType = 1;

    public int mMediaType = 1;

    public StreamStatus mStatus = StreamStatus.STREAM_STATUS_IDLE;

    public boolean mEnableVideo = false;

    public boolean mEnableAudio = false;

    public boolean mMuteAudio = false;

    public boolean mMuteVideo = false;

    public boolean mQuit = false;

    public boolean mIsRecon = false;

    /**
     * Stays null until a renderer is attached; toString then prints "null".
     */
    public CoreSurfaceViewRenderer mVideoView = null;

    @Override
    public String toString() {
        return "LogicStreamClient{" +
                "mStreamId='" + mStreamId + '\'' +
                ", mStreamIdot='" + mStreamIdot + '\'' +
                ", mUserId='" + mUserId + '\'' +
                ", mStreamType=" + mStreamType +
                ", mMediaType=" + mMediaType +
                ", mStatus=" + mStatus +
                ", mEnableVideo=" + mEnableVideo +
                ", mEnableAudio=" + mEnableAudio +
                ", mMuteAudio=" + mMuteAudio +
                ", mMuteVideo=" + mMuteVideo +
                ", mQuit=" + mQuit +
                ", mIsRecon=" + mIsRecon +
                ", mVideoView=" + mVideoView +
                '}';
    }
}
