/*
 * Shared connectivity broadcast action string and a log tag.
 */
package app.network.constant;

public class NetworkConstants {

    public static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    public static final String TAG = "NetworkStateReceiver>>>";
}
