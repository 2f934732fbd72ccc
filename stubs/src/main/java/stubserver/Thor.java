/* Stand-in for the older app version's (com.norvatec.college) "Thor" generic model API (the real server can't be had),
 * served by this server under /thor/. Each model type is a table of JSON rows seeded from thor-seed.json.
 *
 * Wire format (the app's sal/thor classes as fastjson writes them: enums by name, Date as epoch millis, null map
 * values left out). POST /thor/<modelType>/<get|count|group|add|mod|del>, JSON body = one wrapper:
 *   {"optid": 9101, "version": "3.0", "extra": {"memberId": 9101, "mtExpire": 300}, <one of>
 *    "queryRequest": {"fields": ["id", "instructor_realName"], "conditions": [{"func": "EQ", "field": "isOnline",
 *                     "values": [true]}], "optionOrderby": {"orderby": {"addTime": true}}, "limits": {"limit": [0, 3]},
 *                     "extra": {...}}                                                           (get)
 *    "countRequest": {"conditions": [...]}                                                      (count)
 *    "groupByRequest": {"conditions": [...], "groupByFields": ["role"], "groupFuncMap": {"COUNT": "id"}} (group)
 *    "addRequests": [{"fields": {"realName": "x"}}]  "modRequests": [{"id": 1, "fields": {...}, "resFields": [...]}]
 *    "delRequests": [{"id": 1} | {"conditions": [...]}]}                                        (add / mod / del)
 * Header "signature" (RSA of a timestamped key with the app's public key; unreadable here without the private key)
 * must be present, else the body is "UNAUTHORIZED REQUEST!". Answer: {"status": 200, "data": ...} or
 * {"status": 400, "error": {"errorCode": n, "errorMessage": "..."}}; data is the row list (get), the count (count),
 * the group rows (group; each the group-by fields plus one value per function, keyed by its name, e.g. "COUNT"), or
 * {id: row} (add, with "errorInfo": {index: {field: error}} for refused requests; mod; del).
 * Conditions all hold together (AND; func AND takes nested conditions as values); a field "a_b" is field b of the row
 * that relation a of this row names: "xxx" -> the row whose id is "xxxId"; plural "xxxs" -> the rows listed in "xxxIds",
 * or else the rows of that model that name this row in "<model>Id" / "<model>Ids". A field condition holds when any
 * value at that path does (SQL-like: a missing value matches nothing but ISNULL). Order "orderby" {field: desc},
 * nulls first; limits [offset, num]; fields absent or empty = all the row's own fields; a bare relation = its rows
 * with all their own fields. config/get answers [{"configs": {name: value as a JSON string}}] for the configNames
 * asked: the server's config (seed.json "config", the same entries the current version reads) or thor-seed.json's.
 * wechatPay/add stands in for WeChat Pay's unified order: it records an unpaid squirrelCashFlow row (course, package or
 * theme) and answers the signed PayReq parameters (appId, partnerid, prepayid, packageStr, nonceStr, timeStamp, sign);
 * nothing here ever pays it (only test code, WechatPayNotify), except a zero-money order, done at once (no appId).
 * Paying gives the buyer a squirrelCourseMemberMapping (role 2) for each course bought (a package's chapters' courses,
 * a theme's courses) and the package/theme member mapping. A squirrelCourseTopic added with mainTopicId is listed in
 * that topic's childTopicIds; topics come only from members of the course; a squirrelCourseAttractionMemberMapping
 * needs its attraction running, and one unlocking for oneself a paying member, who becomes a student (admit()).
 * Seeded strings starting "download/" are files of this server (Downloads).
 * qiniu/getToken answers [a Qiniu upload token] (Upload) for the member named by optid. A squirrelCourse mod that sets
 * recordUrl (a teacher publishing a recording) also records it and squirrelCoursewareAction on the course's
 * squirrelCourseLive row (made when missing), which the play page reads. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Thor {
    static final String PREFIX = "/thor/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern RELATIVE = Pattern.compile("@([+-]\\d+)d(?: (\\d\\d):(\\d\\d))?( sec)?");
    /** Relations whose model is not named by the field itself. */
    private static final Map<String, String> TARGETS = Map.ofEntries(
            Map.entry("instructor", "squirrelMember"), Map.entry("instructors", "squirrelMember"),
            Map.entry("payedMembers", "squirrelMember"), Map.entry("supportSquirrelMember", "squirrelMember"),
            Map.entry("squirrelMtInstructor", "squirrelMember"), Map.entry("squirrelCourses", "squirrelCourse"),
            Map.entry("squirrelCourseChapters", "squirrelCourseChapter"),
            Map.entry("squirrelCourseThemes", "squirrelCourseTheme"),
            Map.entry("squirrelCourseQuestions", "squirrelCourseQuestion"), Map.entry("childTopics", "squirrelCourseTopic"),
            Map.entry("replyImMessage", "squirrelImMessage"));

    /** A refused request: its code and message go into the error. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private record Rel(boolean one, List<JsonObject> rows) {
    }

    private final ApiServer api;
    final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final JsonObject config;
    private final byte[] signKey = new byte[32];

    private Thor(ApiServer api, JsonObject seed) {
        this.api = api;
        api.store.random.nextBytes(signKey);
        this.config = seed.getAsJsonObject("config");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("tables").entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            e.getValue().getAsJsonArray().forEach(r -> rows.add(r.getAsJsonObject()));
            tables.put(e.getKey(), rows);
        }
    }

    static void register(ApiServer api, HttpServer server) {
        JsonObject seed = seed();
        localUrls(seed, api.baseUrl());
        Thor thor = api.thor = new Thor(api, seed);
        server.createContext(PREFIX, thor::exchange);
        Im.register(api, thor, server);
    }

    /** thor-seed.json with its relative times resolved. */
    static JsonObject seed() {
        try (InputStream in = Thor.class.getResourceAsStream("thor-seed.json")) {
            JsonElement seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            resolveTimes(seed);
            return seed.getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read stubserver/thor-seed.json", e);
        }
    }

    private static void resolveTimes(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement v = entry.getValue();
                Matcher m = v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() ? RELATIVE.matcher(v.getAsString()) : null;
                if (m != null && m.matches()) {
                    LocalDate day = LocalDate.now().plusDays(Long.parseLong(m.group(1)));
                    LocalDateTime at = m.group(2) == null ? day.atStartOfDay() : day.atTime(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
                    long millis = at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                    entry.setValue(new JsonPrimitive(m.group(4) == null ? millis : millis / 1000));
                } else {
                    resolveTimes(v);
                }
            }
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(Thor::resolveTimes);
        }
    }

    /** "download/..." strings as this server's addresses. */
    private static void localUrls(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement v = entry.getValue();
                if (v.isJsonPrimitive() && v.getAsString().startsWith(Downloads.PREFIX.substring(1))) entry.setValue(new JsonPrimitive(base + v.getAsString()));
                else localUrls(v, base);
            }
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> localUrls(x, base));
        }
    }

    /** Answers the body, or "UNAUTHORIZED REQUEST!" when the signature header is missing. Shared with Uc. */
    static void answer(HttpExchange ex, Function<JsonObject, JsonObject> handler) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        String signature = ex.getRequestHeaders().getFirst("signature");
        String out;
        if (signature == null || signature.isBlank()) {
            out = "UNAUTHORIZED REQUEST!";
        } else {
            JsonObject request;
            try {
                request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                ex.sendResponseHeaders(400, -1);
                ex.close();
                return;
            }
            out = GSON.toJson(handler.apply(request));
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The older client never retries (retryOnConnectionFailure false): a kept-alive connection that this server drops
        // between two calls failed the next call ("unexpected end of stream"), so each answer closes its connection.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(bytes);
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().substring(PREFIX.length()).split("/");
        answer(ex, req -> {
            JsonObject out = new JsonObject();
            try {
                if (parts.length != 2) throw new Refused(404, "接口不存在");
                synchronized (this) {
                    out = handle(parts[0], parts[1], req);
                }
            } catch (Refused e) {
                out.add("status", new JsonPrimitive(400));
                out.add("error", error(e.code, e.getMessage()));
            } catch (RuntimeException e) {
                e.printStackTrace();
                out.add("status", new JsonPrimitive(400));
                out.add("error", error(500, "服务器错误"));
            }
            return out;
        });
    }

    private static JsonObject error(int code, String msg) {
        JsonObject e = new JsonObject();
        e.addProperty("errorCode", code);
        e.addProperty("errorMessage", msg);
        return e;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("status", 200);
        out.add("data", data);
        return out;
    }

    private JsonObject handle(String model, String op, JsonObject req) {
        imAccounts();
        try {
            return handleModel(model, op, req);
        } finally {
            imAccounts();
        }
    }

    /** Every member is a user of the IM service (Im): TIMUsername "squirrel_member_<id>" and a rongyunUser row with the token. */
    private void imAccounts() {
        List<JsonObject> users = tables.computeIfAbsent("rongyunUser", k -> new ArrayList<>());
        for (JsonObject m : tables.get("squirrelMember")) {
            long id = m.get("id").getAsLong();
            if (!m.has("TIMUsername")) m.addProperty("TIMUsername", Im.USER_PREFIX + id);
            if (users.stream().noneMatch(u -> u.get("userId").getAsLong() == id)) {
                JsonObject u = new JsonObject();
                u.addProperty("id", users.size() + 1);
                u.addProperty("userId", id);
                u.addProperty("token", Im.newToken(api.store.random));
                users.add(u);
            }
        }
    }

    /** The row of the model whose field has this value (for Im). */
    synchronized JsonObject find(String model, String field, String value) {
        imAccounts();
        for (JsonObject row : tables.getOrDefault(model, List.of())) {
            if (row.has(field) && row.get(field).getAsString().equals(value)) return row;
        }
        return null;
    }

    /** Adds a row to the model (for Im). */
    synchronized void insert(String model, JsonObject row) {
        JsonArray requests = new JsonArray();
        JsonObject request = new JsonObject();
        request.add("fields", row);
        requests.add(request);
        add(tables.computeIfAbsent(model, k -> new ArrayList<>()), requests);
    }

    private JsonObject handleModel(String model, String op, JsonObject req) {
        if (model.equals("config") && op.equals("get")) return ok(configs(obj(req, "queryRequest")));
        if (model.equals("wechatPay") && op.equals("add")) return wechatPay(arr(req, "addRequests"));
        if (model.equals("qiniu") && op.equals("getToken")) return ok(uploadToken(req));
        List<JsonObject> table = tables.get(model);
        if (table == null) throw new Refused(404, "未知的数据类型 " + model);
        switch (op) {
            case "get": {
                JsonObject q = obj(req, "queryRequest");
                List<JsonObject> rows = filter(model, table, arr(q, "conditions"));
                order(model, rows, obj(obj(q, "optionOrderby"), "orderby"));
                JsonArray limit = arr(obj(q, "limits"), "limit");
                if (limit.size() > 0) {
                    int offset = limit.size() > 1 ? limit.get(0).getAsInt() : 0;
                    int num = limit.get(limit.size() - 1).getAsInt();
                    rows = rows.subList(Math.min(offset, rows.size()), Math.min(rows.size(), offset + num));
                }
                List<String> fields = strings(arr(q, "fields"));
                JsonElement mtExpire = obj(q, "extra").has("mtExpire") ? obj(q, "extra").get("mtExpire") : obj(req, "extra").get("mtExpire");
                JsonArray data = new JsonArray();
                for (JsonObject row : rows) {
                    JsonObject r = project(model, row, fields);
                    // a preview of a web (MT) course gets the token time the request asks for, in seconds
                    if (mtExpire != null && r.has("mtPlayUrl")) r.add("mtTokenExpire", mtExpire);
                    data.add(r);
                }
                return ok(data);
            }
            case "count":
                return ok(new JsonPrimitive(filter(model, table, arr(obj(req, "countRequest"), "conditions")).size()));
            case "group":
                return ok(group(model, table, obj(req, "groupByRequest")));
            case "add":
                return add(table, arr(req, "addRequests"));
            case "mod": {
                JsonObject data = new JsonObject();
                for (JsonElement e : arr(req, "modRequests")) {
                    JsonObject m = e.getAsJsonObject();
                    JsonObject row = m.has("id") ? byId(table, m.get("id").getAsLong()) : null;
                    if (row == null) continue;
                    for (Map.Entry<String, JsonElement> f : obj(m, "fields").entrySet()) {
                        if (!f.getKey().equals("id")) row.add(f.getKey(), f.getValue().deepCopy());
                    }
                    if (model.equals("squirrelCourse") && obj(m, "fields").has("recordUrl")) publishRecord(row);
                    data.add(row.get("id").getAsString(), project(model, row, strings(arr(m, "resFields"))));
                }
                if (data.size() == 0) throw new Refused(404, "要修改的数据不存在");
                return ok(data);
            }
            case "del": {
                JsonObject data = new JsonObject();
                for (JsonElement e : arr(req, "delRequests")) {
                    JsonObject d = e.getAsJsonObject();
                    List<JsonObject> gone;
                    if (d.has("id") && !d.get("id").isJsonNull()) {
                        JsonObject row = byId(table, d.get("id").getAsLong());
                        gone = row == null ? List.of() : List.of(row);
                    } else if (arr(d, "conditions").size() > 0) {
                        gone = filter(model, table, arr(d, "conditions"));
                    } else {
                        throw new Refused(400, "删除需要 id 或条件");
                    }
                    for (JsonObject row : gone) {
                        table.remove(row);
                        data.add(row.get("id").getAsString(), row);
                    }
                }
                return ok(data);
            }
            default:
                throw new Refused(404, "接口不存在");
        }
    }

    private JsonObject add(List<JsonObject> table, JsonArray requests) {
        JsonObject data = new JsonObject();
        JsonObject errors = new JsonObject();
        for (int k = 0; k < requests.size(); k++) {
            JsonObject row = obj(requests.get(k).getAsJsonObject(), "fields").deepCopy();
            if (row.has("id") && !row.get("id").isJsonNull()) {
                if (byId(table, row.get("id").getAsLong()) != null) {
                    JsonObject e = new JsonObject();
                    e.add("id", error(409, "id 已存在"));
                    errors.add(String.valueOf(k), e);
                    continue;
                }
            } else {
                row.addProperty("id", table.stream().mapToLong(r -> r.get("id").getAsLong()).max().orElse(0) + 1);
            }
            if (!row.has("addTime")) row.addProperty("addTime", System.currentTimeMillis());
            admit(table, row);
            table.add(row);
            JsonObject main = row.has("mainTopicId") && table == tables.get("squirrelCourseTopic") ? byId(table, row.get("mainTopicId").getAsLong()) : null;
            if (main != null) {
                if (!main.has("childTopicIds")) main.add("childTopicIds", new JsonArray());
                main.getAsJsonArray("childTopicIds").add(row.get("id"));
            }
            data.add(row.get("id").getAsString(), row.deepCopy());
        }
        JsonObject out = ok(data);
        if (data.size() == 0 && requests.size() > 0) {
            out.addProperty("status", 400);
            out.add("error", error(409, "添加失败"));
        }
        if (errors.size() > 0) out.add("errorInfo", errors);
        return out;
    }

    /** qiniu/getToken: a Qiniu upload token (Upload) for the member the request's optid names. */
    private JsonArray uploadToken(JsonObject req) {
        JsonElement optid = req.get("optid");
        if (optid == null || optid.isJsonNull() || byId(tables.get("squirrelMember"), optid.getAsLong()) == null) throw new Refused(401, "未登录");
        JsonArray data = new JsonArray();
        data.add(api.upload.token(optid.getAsLong()));
        return data;
    }

    /** A recording published on a course (recordUrl, squirrelCoursewareAction) is what its squirrelCourseLive row plays back. */
    private void publishRecord(JsonObject course) {
        List<JsonObject> lives = tables.computeIfAbsent("squirrelCourseLive", k -> new ArrayList<>());
        JsonObject live = lives.stream().filter(l -> cmp(l.get("squirrelCourseId"), course.get("id")) == 0).findFirst().orElse(null);
        if (live == null) {
            live = new JsonObject();
            live.addProperty("id", lives.stream().mapToLong(r -> r.get("id").getAsLong()).max().orElse(0) + 1);
            live.add("squirrelCourseId", course.get("id"));
            lives.add(live);
        }
        for (String f : List.of("recordUrl", "squirrelCoursewareAction")) {
            if (course.has(f)) live.add(f, course.get(f).deepCopy());
        }
    }

    /** WeChat Pay's unified order: an unpaid cash flow and the signed PayReq parameters; a zero-money order is paid at once. */
    private JsonObject wechatPay(JsonArray requests) {
        JsonObject data = new JsonObject();
        List<JsonObject> flows = tables.get("squirrelCashFlow");
        for (JsonElement e : requests) {
            JsonObject pay = obj(e.getAsJsonObject(), "fields").deepCopy();
            if (!pay.has("squirrelMemberId") || pay.get("squirrelMemberId").isJsonNull()) throw new Refused(400, "缺少下单用户");
            double money = pay.has("money") && !pay.get("money").isJsonNull() ? pay.get("money").getAsDouble() : 0;
            JsonObject flow = new JsonObject();
            flow.addProperty("id", flows.stream().mapToLong(r -> r.get("id").getAsLong()).max().orElse(0) + 1);
            for (String f : List.of("squirrelMemberId", "squirrelCourseId", "squirrelCoursePackageId", "squirrelCourseThemeId", "type")) {
                if (pay.has(f) && !pay.get(f).isJsonNull()) flow.add(f, pay.get(f));
            }
            flow.add("money", number(money));
            flow.addProperty("status", 0);
            flow.addProperty("addTime", System.currentTimeMillis());
            byte[] bytes = new byte[14];
            api.store.random.nextBytes(bytes);
            flow.addProperty("prepayId", "wx" + HexFormat.of().formatHex(bytes));
            flows.add(flow);
            pay.addProperty("id", flow.get("id").getAsLong());
            pay.addProperty("cashflowId", flow.get("id").getAsLong());
            if (money <= 0) {
                fulfil(flow);
            } else {
                Map<String, String> p = new TreeMap<>(Map.of("appid", Orders.APP_ID, "partnerid", Orders.PARTNER_ID,
                        "prepayid", str(flow, "prepayId"), "package", "Sign=WXPay", "noncestr", str(flow, "prepayId").substring(2, 18),
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
                StringBuilder text = new StringBuilder();
                p.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
                try {
                    Mac mac = Mac.getInstance("HmacSHA256");
                    mac.init(new SecretKeySpec(signKey, "HmacSHA256"));
                    pay.addProperty("sign", HexFormat.of().formatHex(mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))).toUpperCase());
                } catch (GeneralSecurityException x) {
                    throw new IllegalStateException(x);
                }
                pay.addProperty("appId", p.get("appid"));
                pay.addProperty("partnerid", p.get("partnerid"));
                pay.addProperty("prepayid", p.get("prepayid"));
                pay.addProperty("packageStr", p.get("package"));
                pay.addProperty("nonceStr", p.get("noncestr"));
                pay.addProperty("timeStamp", p.get("timestamp"));
            }
            data.add(flow.get("id").getAsString(), pay);
        }
        return ok(data);
    }

    /** A paid cash flow: the buyer becomes a member (role 2) of each course bought, and of the package or theme. */
    void fulfil(JsonObject flow) {
        flow.addProperty("status", 1);
        long uid = flow.get("squirrelMemberId").getAsLong();
        List<Long> courses = new ArrayList<>();
        if (flow.has("squirrelCourseId")) courses.add(flow.get("squirrelCourseId").getAsLong());
        for (String series : List.of("squirrelCoursePackage", "squirrelCourseTheme")) {
            if (!flow.has(series + "Id")) continue;
            JsonObject row = byId(tables.get(series), flow.get(series + "Id").getAsLong());
            if (row == null) continue;
            List<JsonElement> ids = values(series, row, series.equals("squirrelCoursePackage") ? "squirrelCourseChapters_squirrelCourseIds" : "squirrelCourseIds");
            ids.forEach(id -> courses.add(id.getAsLong()));
            JsonObject m = new JsonObject();
            m.add(series + "Id", row.get("id"));
            m.addProperty("squirrelMemberId", uid);
            m.addProperty("status", 1);
            add(tables.get(series + "MemberMapping"), wrap(m));
        }
        for (long course : courses) enrol(course, uid);
    }

    /** The member's mapping to the course (any role), or null. */
    private JsonObject courseMember(JsonElement course, JsonElement uid) {
        for (JsonObject m : tables.get("squirrelCourseMemberMapping")) {
            if (cmp(m.get("squirrelCourseId"), course) == 0 && cmp(m.get("squirrelMemberId"), uid) == 0) return m;
        }
        return null;
    }

    /** The member becomes a student (role 2) of the course unless already in it. */
    private void enrol(long course, long uid) {
        if (courseMember(new JsonPrimitive(course), new JsonPrimitive(uid)) != null) return;
        JsonObject m = new JsonObject();
        m.addProperty("squirrelCourseId", course);
        m.addProperty("squirrelMemberId", uid);
        m.addProperty("role", 2);
        add(tables.get("squirrelCourseMemberMapping"), wrap(m));
    }

    /** Rules of a new row. A course topic (or reply, under a topic of the same course) only from a member of the course.
     *  An attraction (share-to-unlock) mapping only for its course while it runs; unlocking for oneself (member and
     *  supporter the same) only for a paying member (a paid cash flow with money), who then is a student of the course. */
    private void admit(List<JsonObject> table, JsonObject row) {
        if (table == tables.get("squirrelCourseTopic")) {
            if (courseMember(row.get("squirrelCourseId"), row.get("squirrelMemberId")) == null) throw new Refused(403, "只有购买过课程的学员才能参与课程讨论");
            JsonObject main = row.has("mainTopicId") && row.get("mainTopicId").getAsLong() != 0 ? byId(table, row.get("mainTopicId").getAsLong()) : row;
            if (main == null || cmp(main.get("squirrelCourseId"), row.get("squirrelCourseId")) != 0) throw new Refused(404, "回复的讨论不存在");
        } else if (table == tables.get("squirrelCourseAttractionMemberMapping")) {
            JsonElement id = row.get("squirrelCourseAttractionId");
            JsonObject attraction = id == null || id.isJsonNull() ? null : byId(tables.get("squirrelCourseAttraction"), id.getAsLong());
            if (attraction == null || cmp(attraction.get("squirrelCourseId"), row.get("squirrelCourseId")) != 0
                    || attraction.get("deadline").getAsLong() < System.currentTimeMillis()) throw new Refused(404, "助力活动已结束");
            if (cmp(row.get("squirrelMemberId"), row.get("supportSquirrelMemberId")) != 0) return;
            boolean paying = tables.get("squirrelCashFlow").stream().anyMatch(f -> cmp(f.get("squirrelMemberId"), row.get("squirrelMemberId")) == 0
                    && cmp(f.get("status"), new JsonPrimitive(1)) == 0 && cmp(f.get("money"), new JsonPrimitive(0)) > 0);
            if (!paying) throw new Refused(403, "付费学员才能免费解锁,请邀请好友助力");
            row.addProperty("isUseful", true);
            enrol(row.get("squirrelCourseId").getAsLong(), row.get("squirrelMemberId").getAsLong());
        }
    }

    private static JsonArray wrap(JsonObject fields) {
        JsonObject r = new JsonObject();
        r.add("fields", fields);
        JsonArray a = new JsonArray();
        a.add(r);
        return a;
    }

    private JsonArray group(String model, List<JsonObject> table, JsonObject g) {
        List<String> by = strings(arr(g, "groupByFields"));
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject row : filter(model, table, arr(g, "conditions"))) {
            JsonArray key = new JsonArray();
            for (String f : by) key.add(first(model, row, f));
            groups.computeIfAbsent(key.toString(), x -> new ArrayList<>()).add(row);
        }
        JsonArray out = new JsonArray();
        for (List<JsonObject> rows : groups.values()) {
            JsonObject o = new JsonObject();
            for (String f : by) o.add(f, first(model, rows.get(0), f));
            for (Map.Entry<String, JsonElement> fn : obj(g, "groupFuncMap").entrySet()) {
                String field = fn.getValue().getAsString();
                List<Double> nums = new ArrayList<>();
                long present = 0;
                for (JsonObject row : rows) {
                    JsonElement v = first(model, row, field);
                    if (v.isJsonNull()) continue;
                    present++;
                    Double n = num(v);
                    if (n != null) nums.add(n);
                }
                switch (fn.getKey()) {
                    case "COUNT" -> o.addProperty("COUNT", present);
                    case "SUM" -> o.add("SUM", number(nums.stream().mapToDouble(Double::doubleValue).sum()));
                    case "MAX" -> o.add("MAX", nums.isEmpty() ? JsonNull.INSTANCE : number(nums.stream().max(Double::compare).get()));
                    case "MIN" -> o.add("MIN", nums.isEmpty() ? JsonNull.INSTANCE : number(nums.stream().min(Double::compare).get()));
                    default -> throw new Refused(400, "不支持的分组函数 " + fn.getKey());
                }
            }
            out.add(o);
        }
        return out;
    }

    private JsonArray configs(JsonObject q) {
        JsonObject configs = new JsonObject();
        for (JsonElement c : arr(q, "conditions")) {
            if (!"configNames".equals(str(c.getAsJsonObject(), "field"))) continue;
            for (JsonElement n : arr(c.getAsJsonObject(), "values")) {
                String name = n.getAsString();
                JsonElement value;
                synchronized (api.store) {
                    value = api.store.config.has(name) ? Downloads.absoluteUrls(api, api.store.config.getAsJsonObject(name)) : config.get(name);
                }
                if (value != null) configs.addProperty(name, value.isJsonPrimitive() ? value.getAsString() : GSON.toJson(value));
            }
        }
        JsonObject row = new JsonObject();
        row.add("configs", configs);
        JsonArray data = new JsonArray();
        data.add(row);
        return data;
    }

    // ---- conditions, relations, order, fields ----

    private List<JsonObject> filter(String model, List<JsonObject> table, JsonArray conditions) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table) if (holdsAll(model, row, conditions)) out.add(row);
        return out;
    }

    private boolean holdsAll(String model, JsonObject row, JsonArray conditions) {
        for (JsonElement c : conditions) if (!holds(model, row, c.getAsJsonObject())) return false;
        return true;
    }

    private boolean holds(String model, JsonObject row, JsonObject c) {
        String func = str(c, "func");
        JsonArray values = arr(c, "values");
        if (func.equals("AND")) return holdsAll(model, row, values);
        List<JsonElement> got = values(model, row, str(c, "field"));
        switch (func) {
            case "ISNULL":
                return got.isEmpty();
            case "ISNOTNULL":
                return !got.isEmpty();
            case "EQ", "NE", "IN", "LIKE", "BETWEEN", "GT", "GE", "LT", "LE":
                break;
            default:
                throw new Refused(400, "不支持的条件 " + func);
        }
        if (!func.equals("IN") && values.isEmpty()) throw new Refused(400, "条件 " + func + " 缺少值");
        for (JsonElement v : got) {
            JsonElement a = values.isEmpty() ? JsonNull.INSTANCE : values.get(0);
            boolean hit = switch (func) {
                case "EQ" -> cmp(v, a) == 0;
                case "NE" -> cmp(v, a) != 0 && cmp(v, a) != Integer.MIN_VALUE;
                case "IN" -> {
                    boolean in = false;
                    for (JsonElement x : values) in |= cmp(v, x) == 0;
                    yield in;
                }
                case "LIKE" -> v.isJsonPrimitive() && a.isJsonPrimitive() && v.getAsString().matches(like(a.getAsString()));
                case "BETWEEN" -> values.size() > 1 && cmp(v, a) >= 0 && cmp(v, values.get(1)) <= 0;
                case "GT" -> cmp(v, a) > 0;
                case "GE" -> cmp(v, a) >= 0;
                case "LT" -> cmp(v, a) < 0 && cmp(v, a) != Integer.MIN_VALUE;
                default -> cmp(v, a) <= 0 && cmp(v, a) != Integer.MIN_VALUE;
            };
            if (hit) return true;
        }
        return false;
    }

    /** An SQL LIKE pattern (% any run, _ one character) as a regex. */
    private static String like(String pattern) {
        StringBuilder re = new StringBuilder("(?s)");
        for (char ch : pattern.toCharArray()) {
            re.append(ch == '%' ? ".*" : ch == '_' ? "." : Pattern.quote(String.valueOf(ch)));
        }
        return re.toString();
    }

    /** Numbers, booleans (1/0), numeric strings and "yyyy-MM-dd HH:mm:ss" dates (millis) compare as numbers. */
    private static Double num(JsonElement v) {
        if (!v.isJsonPrimitive()) return null;
        JsonPrimitive p = v.getAsJsonPrimitive();
        if (p.isNumber()) return p.getAsDouble();
        if (p.isBoolean()) return p.getAsBoolean() ? 1.0 : 0.0;
        String s = p.getAsString();
        if (s.matches("-?\\d+(\\.\\d+)?")) return Double.parseDouble(s);
        if (s.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")) return (double) Store.millis(s);
        return null;
    }

    private static JsonPrimitive number(double d) {
        return d == Math.rint(d) ? new JsonPrimitive((long) d) : new JsonPrimitive(d);
    }

    /** Compares two values; a null on either side never compares equal (Integer.MIN_VALUE). */
    private static int cmp(JsonElement a, JsonElement b) {
        if (a == null || b == null || a.isJsonNull() || b.isJsonNull()) return Integer.MIN_VALUE;
        Double x = num(a), y = num(b);
        if (x != null && y != null) return Double.compare(x, y);
        return a.isJsonPrimitive() && b.isJsonPrimitive() ? Integer.signum(a.getAsString().compareTo(b.getAsString())) : Integer.MIN_VALUE;
    }

    /** The non-null values at a field path ("a_b_c"), through relations and lists. */
    private List<JsonElement> values(String model, JsonObject row, String path) {
        List<JsonElement> out = new ArrayList<>();
        int cut = path.indexOf('_');
        String head = cut < 0 ? path : path.substring(0, cut);
        JsonElement own = row.get(head);
        if (cut < 0 && own != null && !own.isJsonNull()) {
            if (own.isJsonArray()) own.getAsJsonArray().forEach(e -> {
                if (!e.isJsonNull()) out.add(e);
            });
            else out.add(own);
            return out;
        }
        Rel rel = related(model, row, head);
        if (rel == null) return out;
        for (JsonObject r : rel.rows()) {
            if (cut < 0) out.add(r);
            else out.addAll(values(target(head), r, path.substring(cut + 1)));
        }
        return out;
    }

    private JsonElement first(String model, JsonObject row, String path) {
        List<JsonElement> v = values(model, row, path);
        return v.isEmpty() ? JsonNull.INSTANCE : v.get(0);
    }

    private String target(String field) {
        String t = TARGETS.getOrDefault(field, field);
        return tables.containsKey(t) ? t : null;
    }

    /** The rows relation field names for row, or null when field is no relation. */
    private Rel related(String model, JsonObject row, String field) {
        String target = target(field);
        if (target == null) return null;
        List<JsonObject> rows = tables.get(target);
        List<JsonObject> out = new ArrayList<>();
        if (!field.endsWith("s")) {
            JsonElement id = row.get(field + "Id");
            JsonObject r = id == null || id.isJsonNull() ? null : byId(rows, id.getAsLong());
            if (r != null) out.add(r);
            return new Rel(true, out);
        }
        JsonElement ids = row.get(field.substring(0, field.length() - 1) + "Ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject r = byId(rows, id.getAsLong());
                if (r != null) out.add(r);
            }
            return new Rel(false, out);
        }
        JsonElement id = row.get("id");
        for (JsonObject r : rows) {
            boolean names = cmp(r.get(model + "Id"), id) == 0;
            JsonElement list = r.get(model + "Ids");
            if (list != null && list.isJsonArray()) for (JsonElement x : list.getAsJsonArray()) names |= cmp(x, id) == 0;
            if (names) out.add(r);
        }
        return new Rel(false, out);
    }

    private void order(String model, List<JsonObject> rows, JsonObject orderby) {
        Comparator<JsonObject> by = null;
        for (Map.Entry<String, JsonElement> o : orderby.entrySet()) {
            Comparator<JsonObject> c = (a, b) -> {
                JsonElement x = first(model, a, o.getKey()), y = first(model, b, o.getKey());
                if (x.isJsonNull() || y.isJsonNull()) return Boolean.compare(!x.isJsonNull(), !y.isJsonNull());
                int r = cmp(x, y);
                return r == Integer.MIN_VALUE ? 0 : r;
            };
            if (o.getValue().getAsBoolean()) c = c.reversed();
            by = by == null ? c : by.thenComparing(c);
        }
        if (by != null) rows.sort(by);
    }

    /** The asked fields of row; relations as nested rows (to-one) or lists. */
    private JsonObject project(String model, JsonObject row, List<String> fields) {
        if (fields.isEmpty()) return row.deepCopy();
        JsonObject out = new JsonObject();
        Map<String, List<String>> nested = new LinkedHashMap<>();
        for (String f : fields) {
            int cut = f.indexOf('_');
            String head = cut < 0 ? f : f.substring(0, cut);
            if (cut < 0 && row.has(head)) out.add(head, row.get(head).deepCopy());
            else if (cut < 0 && target(head) != null) nested.computeIfAbsent(head, x -> new ArrayList<>());
            else if (cut >= 0) nested.computeIfAbsent(head, x -> new ArrayList<>()).add(f.substring(cut + 1));
        }
        for (Map.Entry<String, List<String>> n : nested.entrySet()) {
            Rel rel = related(model, row, n.getKey());
            if (rel == null) continue;
            JsonArray list = new JsonArray();
            for (JsonObject r : rel.rows()) list.add(project(target(n.getKey()), r, n.getValue()));
            if (!rel.one()) out.add(n.getKey(), list);
            else if (list.size() > 0) out.add(n.getKey(), list.get(0));
        }
        return out;
    }

    private static JsonObject byId(List<JsonObject> rows, long id) {
        for (JsonObject r : rows) if (r.has("id") && r.get("id").getAsLong() == id) return r;
        return null;
    }

    // ---- JSON helpers (absent or null reads as empty) ----

    static JsonObject obj(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v != null && v.isJsonObject() ? v.getAsJsonObject() : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v != null && v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
    }

    static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsString()));
        return out;
    }
}
