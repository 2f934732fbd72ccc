/* Stand-in for RongCloud IMLib's client (io.rong.imlib.RongIMClient; the SDK is served nowhere), only the members the
 * app calls. It speaks to the IM stand-in of the local server (stubserver/Im.java) at the IM host setting (shared
 * preferences "url", key "ImHost"; the start command and the tests point it there): connect hands the user's token
 * there and opens a session, sendMessage posts the message there (a voice message with its recording), and a worker
 * long-polls the session for others' messages, handed to the receive listener, and for a kick-out (the same user
 * connected elsewhere), handed to the connection-status listener. Callbacks arrive on the main thread. */
package io.rong.imlib;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context context;
    private static OnReceiveMessageListener receiveListener;
    private static ConnectionStatusListener statusListener;
    private volatile String session;
    private volatile String userId;

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, TOKEN_INCORRECT
        }

        void onChanged(ConnectionStatus status);
    }

    public enum ErrorCode {
        RC_NET_UNAVAILABLE(30002, "网络不可用"), RC_CONN_USER_OR_PASSWD_ERROR(31004, "token 无效"),
        RC_DISCONN_KICK(31010, "已在其他设备登录"), UNKNOWN(-1, "未知错误");

        private final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        static ErrorCode of(int code) {
            for (ErrorCode c : values()) {
                if (c.code == code) return c;
            }
            return UNKNOWN;
        }
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static RongIMClient connect(String token, ConnectCallback callback) {
        new Thread(() -> {
            try {
                JSONObject answer = post("connect", new JSONObject().put("token", token));
                int code = answer.getInt("code");
                if (code == 200) {
                    INSTANCE.userId = answer.getString("userId");
                    INSTANCE.session = answer.getString("session");
                    INSTANCE.poll(INSTANCE.session);
                    MAIN.post(() -> {
                        callback.onSuccess(INSTANCE.userId);
                        status(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                    });
                } else if (code == ErrorCode.RC_CONN_USER_OR_PASSWD_ERROR.code) {
                    MAIN.post(callback::onTokenIncorrect);
                } else {
                    MAIN.post(() -> callback.onError(ErrorCode.of(code)));
                }
            } catch (Exception e) {
                MAIN.post(() -> callback.onError(ErrorCode.RC_NET_UNAVAILABLE));
            }
        }, "rong-connect").start();
        return INSTANCE;
    }

    public void logout() {
        String s = session;
        session = null;
        userId = null;
        if (s != null) {
            new Thread(() -> {
                try {
                    post("logout", new JSONObject().put("session", s));
                } catch (Exception ignored) {
                }
            }, "rong-logout").start();
        }
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent,
                            String pushData, IRongCallback.ISendMessageCallback callback) {
        Message message = new Message(type, targetId, userId, content, System.currentTimeMillis());
        MAIN.post(() -> callback.onAttached(message));
        String s = session;
        new Thread(() -> {
            try {
                if (s == null) throw new IllegalStateException("not connected");
                JSONObject body = write(content).put("session", s).put("type", type.name()).put("targetId", targetId);
                JSONObject answer = post("send", body);
                int code = answer.getInt("code");
                Message sent = new Message(type, targetId, userId, content, answer.optLong("sentTime", message.getSentTime()));
                MAIN.post(() -> {
                    if (code == 200) callback.onSuccess(sent);
                    else callback.onError(sent, ErrorCode.of(code));
                });
            } catch (Exception e) {
                MAIN.post(() -> callback.onError(message, ErrorCode.RC_NET_UNAVAILABLE));
            }
        }, "rong-send").start();
    }

    private static void status(ConnectionStatusListener.ConnectionStatus status) {
        if (statusListener != null) statusListener.onChanged(status);
    }

    /** Long-polls the session until it ends: messages go to the receive listener, a kick-out to the status listener. */
    private void poll(String s) {
        Thread t = new Thread(() -> {
            while (s.equals(session)) {
                try {
                    JSONObject answer = get("poll?session=" + URLEncoder.encode(s, "UTF-8"));
                    if (answer.getInt("code") != 200) {
                        if (s.equals(session)) {
                            session = null;
                            MAIN.post(() -> status(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT));
                        }
                        return;
                    }
                    JSONArray events = answer.getJSONArray("messages");
                    for (int i = 0; i < events.length(); i++) {
                        Message m = read(events.getJSONObject(i));
                        int left = events.length() - 1 - i;
                        MAIN.post(() -> {
                            if (receiveListener != null) receiveListener.onReceived(m, left);
                        });
                    }
                } catch (Exception e) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ie) {
                        return;
                    }
                }
            }
        }, "rong-poll");
        t.setDaemon(true);
        t.start();
    }

    private static JSONObject write(MessageContent content) throws Exception {
        JSONObject o = new JSONObject().put("extra", content.getExtra());
        if (content instanceof TextMessage) {
            o.put("objectName", "RC:TxtMsg").put("content", ((TextMessage) content).getContent());
        } else if (content instanceof ImageMessage) {
            o.put("objectName", "RC:ImgMsg").put("content", String.valueOf(((ImageMessage) content).getRemoteUri()));
        } else if (content instanceof VoiceMessage) {
            VoiceMessage voice = (VoiceMessage) content;
            String path = voice.getUri().getPath();
            o.put("objectName", "RC:VcMsg").put("duration", voice.getDuration())
                    .put("data", Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP));
        }
        return o;
    }

    private static Message read(JSONObject o) {
        MessageContent content;
        switch (o.optString("objectName")) {
            case "RC:ImgMsg":
                ImageMessage image = ImageMessage.obtain();
                image.setRemoteUri(Uri.parse(o.optString("content")));
                content = image;
                break;
            case "RC:VcMsg":
                content = VoiceMessage.obtain(Uri.parse(o.optString("content")), o.optInt("duration"));
                break;
            default:
                content = TextMessage.obtain(o.optString("content"));
        }
        content.setExtra(o.isNull("extra") ? null : o.optString("extra"));
        return new Message(Conversation.ConversationType.valueOf(o.optString("type", "GROUP")), o.optString("targetId"),
                o.optString("senderUserId"), content, o.optLong("sentTime"));
    }

    private static String host() {
        return context.getSharedPreferences("url", Context.MODE_PRIVATE).getString("ImHost", "");
    }

    private static JSONObject post(String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(host() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return answer(c);
    }

    private static JSONObject get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(host() + path).openConnection();
        c.setReadTimeout(60000);
        return answer(c);
    }

    private static JSONObject answer(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
            return new JSONObject(bytes.toString("UTF-8"));
        } finally {
            c.disconnect();
        }
    }
}
