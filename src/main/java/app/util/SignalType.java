/*
 * Holds the string names of signal message types: server notifications in the first group and user
 * control commands in the second.
 */
package app.util;

public class SignalType {
	//server notify state data
    public static final String STREAM_STATE = "streamst";
    public static final String USER_STATE = "userst";
    public static final String TRACK_STATE = "trackst";
    public static final String KICK_OFF = "kickoff";
    public static final String ICE_STATE = "icestate";
    public static final String TOKEN_EXPIRE = "tokenexpire";
    public static final String TRANSPORT_CLOSE = "transportclose";
    public static final String TRANSPORT_TIMEOUT = "transporttimeout";
    /**
     * A fully lowercase value such as "msgnotify" is matched only by exactly that text, so
     * changing the case or spelling would stop any equals or switch comparison against it from
     * matching.
     */
    public static final String MSG_NOTIFY = "msgnotify";
    public static final String LOGOFF_NOTIFY = "logoffnotify";
    public static final String MIX_NOTIFY = "mixnotify";

	//user control command
    public static final String JOIN_ROOM = "joinroom";
    public static final String JOIN_BACKUP_ROOM = "joinbackuproom";
    public static final String LEAVE_ROOM = "leaveroom";
    public static final String PUBLISH = "publish";
    public static final String UNPUBLISH = "unpublish";
    public static final String SDP = "sdp";
    public static final String ACK = "ack";
    public static final String SUBSCRIBE = "subscribe";
    public static final String UNSUBSCRIBE = "unsubscribe";
    public static final String MUTE = "mute";
    public static final String PING = "ping";
    public static final String LOG_UP = "logup";
    public static final String START_RECORD = "startrecord";
    public static final String STOP_RECORD = "stoprecord";
    public static final String USER_MSG = "usermsg";
    /**
     * The string value, not the constant name, is what gets compared, so this text must stay
     * exactly as written.
     */
    public static final String QUERY_MIX = "queymix";
    public static final String START_MIX = "startmix";
    public static final String STOP_MIX = "stopmix";
    public static final String ADD_MIX_STREAM = "addmixstream";
    public static final String DEL_MIX_STREAM = "delmixstream";
    public static final String LOGOFF = "logoff";
    public static final String SYNC_ROOM = "syncroom";
    public static final String UPDATE_VP = "updatevp";
    /**
     * Like PING and PONG, these are ordinary command strings with nothing to set them apart from
     * the rest of the group.
     */
    public static final String CONNECT = "connect";
    public static final String PONG = "pong";

    // same value as SDP
    public static final String SDP_ALT = "sdp";
}
