/* Stand-in for the app's backend (the real server can't be had): a small JSON API on loopback, built on the
 * JDK's HttpServer. Paths end in s/<module>/<action> (any prefix before "s/" is accepted); GET query, POST
 * form and POST JSON parameters are read alike; the token comes from the "token" header, param or cookie.
 * Every answer is the app's envelope {code, msg, data}; state lives in Store, seeded from seed.json. Endpoints
 * that need login answer 10004 without a live token, 19991 for a token ended by a later login of the same
 * account (one device at a time) and 10005 for an account the seed marks restricted. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {
    static final int LOGIN_EXPIRED = 10004;
    static final int ACCOUNT_RESTRICTED = 10005;
    static final int LOGGED_IN_ELSEWHERE = 19991;
    static final int FAIL = 1;

    interface Handler {
        Object handle(Call call);
    }

    /** An error answer: its code and message go into the envelope. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A success answer whose msg is not the default one (e.g. the SMS endpoint, which sends no data). */
    record Reply(Object data, String msg) {
    }

    /** One request: its parameters and the user its token belongs to (null when none or expired). */
    static final class Call {
        final Map<String, String> params;
        final Store.User user;
        /** The token was ended by a later login of its account on another device. */
        final boolean replaced;

        Call(Map<String, String> params, Store.User user, boolean replaced) {
            this.params = params;
            this.user = user;
            this.replaced = replaced;
        }

        String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The signed-in user, or for endpoints that need one the error: logged in elsewhere, login expired, or account restricted. */
        Store.User login() {
            if (user == null && replaced) throw new ApiError(LOGGED_IN_ELSEWHERE, "您的账号已在其他设备登录，如非本人操作，请尽快联系客服");
            if (user == null) throw new ApiError(LOGIN_EXPIRED, "登录已过期，请重新登录");
            if (user.restricted != null) throw new ApiError(ACCOUNT_RESTRICTED, user.restricted);
            return user;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new HashMap<>();
    final Store store;
    /** The older version's Thor model API (its tables). */
    Thor thor;
    /** The Qiniu storage stand-in (its upload tokens). */
    Upload upload;
    private HttpServer server;
    private ExecutorService executor;

    public ApiServer() {
        store = Store.load();
        Catalog.register(this);
        Account.register(this);
        Membership.register(this);
        Wechat.register(this);
        Profile.register(this);
        Tags.register(this);
        Switches.register(this);
        Search.register(this);
        Topics.register(this);
        Study.register(this);
        Courses.register(this);
        Coupons.register(this);
        Orders.register(this);
        Messages.register(this);
        OpenCourses.register(this);
        Mine.register(this);
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Starts a server on 127.0.0.1; port 0 picks any free port. */
    public static ApiServer start(int port) {
        ApiServer api = new ApiServer();
        try {
            api.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
        api.executor = Executors.newCachedThreadPool();
        api.server.setExecutor(api.executor);
        api.server.createContext("/", api::exchange);
        Downloads.register(api.server);
        Upload.register(api, api.server);
        Vod.register(api, api.server);
        Thor.register(api, api.server);
        Uc.register(api, api.server);
        api.server.start();
        return api;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code issued to this phone and still unused, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            Store.Sms sms = store.sms.get(phone);
            return sms == null ? null : sms.code();
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        try {
            String path = "/" + ex.getRequestURI().getPath();
            int at = path.indexOf("/s/");
            Handler handler = at < 0 ? null : routes.get(path.substring(at + 1));
            if (handler == null) throw new ApiError(FAIL, "接口不存在");
            Map<String, String> params = params(ex);
            Object data;
            synchronized (store) {
                String token = token(ex, params);
                data = handler.handle(new Call(params, store.userByToken(token), store.replacedTokens.contains(token)));
            }
            body.put("code", 0);
            body.put("msg", data instanceof Reply r ? r.msg() : "success");
            body.put("data", data instanceof Reply r ? r.data() : data);
        } catch (ApiError e) {
            body.put("code", e.code);
            body.put("msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            body.put("code", FAIL);
            body.put("msg", "服务器错误");
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") || body.startsWith("{")) {
            if (!body.isEmpty()) {
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    JsonElement v = e.getValue();
                    if (v.isJsonNull()) continue;
                    if (v.isJsonArray()) {
                        List<String> items = new ArrayList<>();
                        v.getAsJsonArray().forEach(i -> items.add(i.isJsonPrimitive() ? i.getAsString() : i.toString()));
                        params.put(e.getKey(), String.join(",", items));
                    } else {
                        params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            }
        } else {
            parseForm(body, params);
        }
        return params;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            if (!k.isEmpty()) into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String token(HttpExchange ex, Map<String, String> params) {
        String token = ex.getRequestHeaders().getFirst("token");
        if (token == null || token.isEmpty()) token = params.get("token");
        if (token == null || token.isEmpty()) {
            for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
                for (String cookie : header.split(";")) {
                    String[] kv = cookie.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("token")) token = kv[1];
                }
            }
        }
        return token;
    }

    /** An ordered map from key, value pairs. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    /** One page of rows as {data, pager}; page counts from 1, page_size 0 or less means all rows. */
    static Map<String, Object> page(List<?> rows, Call call, int defaultSize) {
        int size = call.params.containsKey("page_size") ? call.num("page_size", defaultSize) : defaultSize;
        int page = Math.max(1, call.num("page", 1));
        if (size <= 0) size = Math.max(1, rows.size());
        int from = Math.min(rows.size(), (page - 1) * size);
        int pages = (rows.size() + size - 1) / size;
        return map("data", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))),
                "pager", map("current_page", page, "page_count", pages, "page_size", size, "result_count", rows.size()));
    }

    public static void main(String[] args) {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in API server at " + api.baseUrl());
    }
}
