/* Stand-in for RongCloud's IM service (the real one can't be had), served by this server under /rong/ for the IM
 * client stand-in (io.rong.imlib.RongIMClient). Each member has an IM user "squirrel_member_<id>" with a token
 * (Thor's rongyunUser rows, made by Thor for every member). POST connect {token} opens a session ({code: 200,
 * userId, session}, or code 31004 for an unknown token) and ends the user's older sessions (kicked: another client
 * connected). POST send {session, type, targetId, objectName (RC:TxtMsg, RC:ImgMsg, RC:VcMsg), content, duration,
 * data (a voice recording, Base64; kept and served back at file/<name>), extra (the app's JSON: msgId,
 * replyMessageId, type "video")} stores the message as a squirrelImMessage row, as the app server syncs RongCloud's
 * messages, and hands it to every other user's session. GET poll?session= waits up to 20 s for messages ({code: 200,
 * messages}) or answers code 31010 when the session was kicked or is unknown. POST logout {session}. The server API
 * (what the host uses): POST publish {fromUserId, targetId, objectName, content, extra} sends a group message from
 * a user; POST kick {userId} ends that user's sessions as another client's login would. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

final class Im {
    static final String PREFIX = "/rong/";
    static final String USER_PREFIX = "squirrel_member_";
    private static final Gson GSON = new Gson();

    private static final class Session {
        final String userId;
        final LinkedBlockingQueue<JsonObject> inbox = new LinkedBlockingQueue<>();
        volatile boolean kicked;

        Session(String userId) {
            this.userId = userId;
        }
    }

    private final ApiServer api;
    private final Thor thor;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    private Im(ApiServer api, Thor thor) {
        this.api = api;
        this.thor = thor;
    }

    static void register(ApiServer api, Thor thor, HttpServer server) {
        Im im = new Im(api, thor);
        server.createContext(PREFIX, im::exchange);
    }

    static String newToken(SecureRandom random) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(PREFIX.length());
        if (path.startsWith("file/")) {
            byte[] bytes;
            synchronized (this) {
                bytes = files.get(path.substring(5));
            }
            if (bytes == null) {
                ex.sendResponseHeaders(404, -1);
            } else {
                ex.sendResponseHeaders(200, bytes.length);
                try (OutputStream o = ex.getResponseBody()) {
                    o.write(bytes);
                }
            }
            ex.close();
            return;
        }
        JsonObject answer;
        if (path.equals("poll")) {
            String query = ex.getRequestURI().getQuery();
            answer = poll(query != null && query.startsWith("session=") ? query.substring(8) : "");
        } else {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject req = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            synchronized (this) {
                answer = switch (path) {
                    case "connect" -> connect(str(req, "token"));
                    case "logout" -> {
                        sessions.remove(str(req, "session"));
                        yield code(200);
                    }
                    case "send" -> {
                        Session s = sessions.get(str(req, "session"));
                        yield s == null || s.kicked ? code(31010) : send(s.userId, req);
                    }
                    case "publish" -> send(str(req, "fromUserId"), req);
                    case "kick" -> {
                        kick(str(req, "userId"));
                        yield code(200);
                    }
                    default -> code(404);
                };
            }
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(bytes);
        }
    }

    private JsonObject connect(String token) {
        JsonObject user = thor.find("rongyunUser", "token", token);
        if (token == null || user == null) return code(31004);
        String userId = USER_PREFIX + user.get("userId").getAsLong();
        kick(userId);
        String id = newToken(random);
        sessions.put(id, new Session(userId));
        JsonObject out = code(200);
        out.addProperty("userId", userId);
        out.addProperty("session", id);
        return out;
    }

    private void kick(String userId) {
        sessions.entrySet().removeIf(e -> {
            if (!e.getValue().userId.equals(userId)) return false;
            e.getValue().kicked = true;
            e.getValue().inbox.add(new JsonObject());
            return true;
        });
    }

    private JsonObject send(String from, JsonObject req) {
        String objectName = str(req, "objectName");
        String target = str(req, "targetId");
        if (from == null || target == null || objectName == null) return code(30001);
        String content = str(req, "content");
        if (req.has("data")) {
            String name = newToken(random) + ".amr";
            files.put(name, Base64.getDecoder().decode(str(req, "data")));
            content = api.baseUrl() + PREFIX.substring(1) + "file/" + name;
        }
        JsonObject extra = new JsonObject();
        try {
            if (str(req, "extra") != null) extra = JsonParser.parseString(str(req, "extra")).getAsJsonObject();
        } catch (RuntimeException ignored) {
        }
        long now = System.currentTimeMillis();
        JsonObject row = new JsonObject();
        row.addProperty("messageId", str(extra, "msgId") != null ? str(extra, "msgId") : newToken(random).toUpperCase());
        row.addProperty("messageType", switch (objectName) {
            case "RC:ImgMsg" -> 2;
            case "RC:VcMsg" -> 3;
            default -> "video".equals(str(extra, "type")) ? 4 : 1;
        });
        if (req.has("duration")) row.addProperty("audioLength", req.get("duration").getAsLong());
        row.addProperty("content", content);
        row.addProperty("fromUsername", from);
        row.addProperty("toGroupname", target);
        row.addProperty("type", 1);
        row.addProperty("preview", false);
        if (target.startsWith("squirrel_group_")) row.addProperty("squirrelCourseId", Long.parseLong(target.substring(15)));
        if (str(extra, "replyMessageId") != null) row.addProperty("replyMessageId", str(extra, "replyMessageId"));
        row.addProperty("addTime", now);
        thor.insert("squirrelImMessage", row);

        JsonObject msg = new JsonObject();
        msg.addProperty("type", req.has("type") ? str(req, "type") : "GROUP");
        msg.addProperty("targetId", target);
        msg.addProperty("senderUserId", from);
        msg.addProperty("objectName", objectName);
        msg.addProperty("content", content);
        if (req.has("duration")) msg.add("duration", req.get("duration"));
        if (str(req, "extra") != null) msg.addProperty("extra", str(req, "extra"));
        msg.addProperty("sentTime", now);
        for (Session s : sessions.values()) {
            if (!s.userId.equals(from)) s.inbox.add(msg);
        }
        JsonObject out = code(200);
        out.addProperty("sentTime", now);
        return out;
    }

    private JsonObject poll(String id) {
        Session s;
        synchronized (this) {
            s = sessions.get(id);
        }
        if (s == null || s.kicked) return code(31010);
        JsonArray messages = new JsonArray();
        try {
            JsonObject first = s.inbox.poll(20, TimeUnit.SECONDS);
            if (first != null) {
                messages.add(first);
                for (JsonObject o; (o = s.inbox.poll()) != null; ) messages.add(o);
            }
        } catch (InterruptedException ignored) {
        }
        if (s.kicked) return code(31010);
        JsonObject out = code(200);
        out.add("messages", messages);
        return out;
    }

    private static JsonObject code(int code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
