package reconnect;

/**
 * Values are looked up by ordinal, so reordering or inserting constants changes what stored or
 * received indices mean.
 */
public enum ReconnectState {
    RECON_RS_NULL,
    RECON_RS_CONFAIL,
    RECON_RS_DISCONNECT,
    RECON_RS_KEEPLIVEFAIL,
    RECON_RS_SWITCH_SIGNAL,
    RECON_RS_LOGOFF_RECON,
    RECON_RS_LOGOFF_REFRESH,
    RECON_RS_REQUEST_SIGNAL,
    ;

    // Falls back to RECON_RS_NULL when no constant has the given ordinal
    public static ReconnectState fromOrdinal(int idx) {
        // Linear scan. Negative or too-large indices reach the fallback instead of throwing.
        for (ReconnectState state : ReconnectState.values()){
            if (state.ordinal() == idx){
                return state;
            }
        }

        return RECON_RS_NULL;
    }
}
