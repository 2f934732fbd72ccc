/*
 * Tests the stub backend's generic model endpoints under thor/ and its user-center endpoints under
 * uc/ by sending raw JSON over HTTP to one ApiServer that every test in the class shares. Requests
 * are built as text by small helpers: cond renders one condition, get and count wrap conditions
 * into queryRequest or countRequest bodies, and thor, uc and post send them and parse the reply.
 * The assertions rely on the stub's seeded rows. Some calls change the stub's data (adds, deletes,
 * used captchas), so later assertions in a test depend on the earlier calls.
 */
package com.dralano.nut.college;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 旧版(com.norvatec.college)所用 Thor 通用模型接口与 UC 用户中心的后端替身规则:查询条件、排序与分页、关联字段、
 * 计数、分组、增改删,以及验证码登录的错误码。直接以 HTTP 访问一个单独的替身服务器实例。
 */
public class ThorServerTest {
    /**
     * Static and started once per class, so rows added or changed by one test stay in the server
     * for the tests that run after it.
     */
    private static ApiServer server;

    @BeforeClass
    public static void start() {
        // Port 0 is passed instead of a fixed port; every request address is then built from
        // server.baseUrl().
        server = ApiServer.start(0);
    }

    @AfterClass
    public static void stop() {
        // Shuts down the shared server after the last test of the class.
        server.stop();
    }

    /** 条件(GE/EQ/IN/NE/LIKE/BETWEEN/LT/ISNULL)、排序、分页、关联字段、计数与配置 */
    @Test
    public void queriesFilterOrderPageAndJoin() throws IOException {
        // 首页三个体系课:上线的,按添加时间倒序,取前三
        assertEquals(List.of(63L, 62L, 61L), ids(get("squirrelCoursePackage", "[\"id\"]",
                cond("GE", "id", 0) + "," + cond("EQ", "isOnline", true), "{\"addTime\":true}", "[0,3]")));
        // In the orderby map, true sorts descending: by addTime the online packages come as 63,
        // 62, 61, and limit [1,1] skips one row and takes one, giving 62, the middle of the [0,3]
        // page above.
        assertEquals(List.of(62L), ids(get("squirrelCoursePackage", "[\"id\"]", cond("EQ", "isOnline", true), "{\"addTime\":true}", "[1,1]")));
        // Both conditions share one array, and 805 is asked for by IN yet is absent from the
        // result. The false orderby value sorts ascending by id.
        assertEquals(List.of(801L, 802L), ids(get("squirrelCourse", "[\"id\"]",
                cond("IN", "id", 801, 802, 805) + "," + cond("EQ", "isOnline", true), "{\"id\":false}", null)));
        // With % on both sides, LIKE matches the text anywhere in name.
        assertEquals(List.of(803L, 804L), ids(get("squirrelCourse", "[\"id\"]", cond("LIKE", "name", "%矫治%"), "{\"id\":false}", null)));
        // The order follows status ascending, not id, which is why 804 comes before 801.
        assertEquals(List.of(804L, 801L), ids(get("squirrelCourse", "[\"id\"]",
                cond("NE", "status", 2) + "," + cond("LT", "price", 100), "{\"status\":false}", null)));
        // ISNULL takes no values: cond with no varargs renders "values":[].
        assertEquals(8, count("squirrelCourse", cond("ISNULL", "polyvVid")));

        // 本周课程:经关联字段 squirrelCourse_startTime 筛选,返回嵌套的课程与讲师
        long now = System.currentTimeMillis();
        // Underscored field names reach through relations. The reply nests them as objects
        // (squirrelCourse, then instructor, then realName), as the reads below show.
        JsonArray week = get("squirrelCourseMemberMapping", "[\"id\",\"squirrelCourse_name\",\"squirrelCourse_instructor_realName\"]",
                cond("EQ", "squirrelMemberId", 9102) + "," + cond("BETWEEN", "squirrelCourse_startTime", now - 86_400_000L, now + 86_400_000L), null, null);
        assertEquals(1, week.size());
        JsonObject course = week.get(0).getAsJsonObject().getAsJsonObject("squirrelCourse");
        assertEquals("种植导板的设计与应用", course.get("name").getAsString());
        assertEquals("王建国", course.getAsJsonObject("instructor").get("realName").getAsString());
        // A to-many relation field (squirrelCourses_id) comes back as an array of objects holding
        // only id, which is the shape ids() reads.
        JsonObject theme = get("squirrelCourseTheme", "[\"id\",\"squirrelCourses_id\"]", cond("EQ", "id", 71), null, null).get(0).getAsJsonObject();
        assertEquals(List.of(801L, 802L), ids(theme.getAsJsonArray("squirrelCourses")));

        // 付费用户:有状态 1 且金额大于 0 的流水
        String paid = cond("EQ", "status", 1) + "," + cond("GT", "money", 0);
        // The two strings joined by a comma become three conditions in one array: member, status
        // and money.
        assertEquals(1, count("squirrelCashFlow", cond("EQ", "squirrelMemberId", 9102) + "," + paid));
        assertEquals(0, count("squirrelCashFlow", cond("EQ", "squirrelMemberId", 9101) + "," + paid));

        // config/get is sent through thor directly because its condition names configNames rather
        // than model fields, and get's status-200 check is not applied here.
        JsonObject configs = thor("config/get", "{\"queryRequest\":{\"conditions\":[" + cond("IN", "configNames", "android_squirrel_version", "android_squirrel_common") + "]}}")
                .getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("configs");
        // Config values are JSON stored as strings, so each one is parsed a second time. The apk
        // link must begin with the stub's own base URL.
        assertTrue(JsonParser.parseString(configs.get("android_squirrel_version").getAsString()).getAsJsonObject().get("apkUrl").getAsString().startsWith(server.baseUrl()));
        assertEquals("400-820-1234", JsonParser.parseString(configs.get("android_squirrel_common").getAsString()).getAsJsonObject().get("kfTel").getAsString());
        // HttpURLConnection.getInputStream throws IOException on HTTP error statuses, so this
        // rejected func (SUBIN) has to arrive as a 2xx response whose body carries status 400.
        assertEquals(400, thor("squirrelCourse/get", "{\"queryRequest\":{\"conditions\":[" + cond("SUBIN", "id", 1) + "]}}").get("status").getAsInt());
    }

    /** 新增(给定 id 已存在则拒绝)、修改、按条件删除与分组计数 */
    @Test
    public void addModDelAndGroup() throws IOException {
        JsonObject added = thor("squirrelUserDevice/add", "{\"addRequests\":[{\"fields\":{\"userId\":9190,\"deviceId\":\"t-1\",\"deviceType\":1}}]}");
        // An add without an id gets one assigned. The reply's data object is keyed by the new id
        // as a string, so its first key is parsed back to a long.
        long id = Long.parseLong(added.getAsJsonObject("data").keySet().iterator().next());
        // Only a lower bound is checked, because the assigned value depends on how many adds came
        // before.
        assertTrue(id > 4003);
        // An explicit id that already exists (member 9101) is refused. errorInfo is keyed by the
        // request's index "0" and names the offending field, id.
        JsonObject dup = thor("squirrelMember/add", "{\"addRequests\":[{\"fields\":{\"id\":9101,\"realName\":\"重复\"}}]}");
        assertEquals(400, dup.get("status").getAsInt());
        assertTrue(dup.getAsJsonObject("errorInfo").getAsJsonObject("0").has("id"));

        // resFields chooses which fields the mod reply returns under data, keyed by the row id.
        JsonObject modded = thor("squirrelUserDevice/mod", "{\"modRequests\":[{\"id\":" + id + ",\"fields\":{\"wxNickname\":\"测试\"},\"resFields\":[\"wxNickname\"]}]}");
        assertEquals("测试", modded.getAsJsonObject("data").getAsJsonObject(String.valueOf(id)).get("wxNickname").getAsString());
        // This mod of id 1 must come back with status 400 in the body.
        assertEquals(400, thor("squirrelUserDevice/mod", "{\"modRequests\":[{\"id\":1,\"fields\":{\"deviceName\":\"x\"}}]}").get("status").getAsInt());

        // Deleting by condition removes the one device added above. data holds an entry per
        // deleted row, hence size 1, and the count afterwards is 0.
        assertEquals(1, thor("squirrelUserDevice/del", "{\"delRequests\":[{\"conditions\":[" + cond("EQ", "userId", 9190) + "]}]}").getAsJsonObject("data").size());
        assertEquals(0, count("squirrelUserDevice", cond("EQ", "userId", 9190)));

        JsonArray groups = thor("squirrelCourseMemberMapping/group", "{\"groupByRequest\":{\"groupByFields\":[\"role\"],\"groupFuncMap\":{\"COUNT\":\"id\"}}}").getAsJsonArray("data");
        // Grouping by role with COUNT over id. The first group must serialize to exactly this
        // string, so it may carry no keys other than role and COUNT.
        assertEquals("{\"role\":1,\"COUNT\":7}", groups.get(0).toString());
    }

    /** 签名头必须有;验证码:60 秒内同类型重发 109,错码 102 且用后作废,新手机号建用户,未知微信 502 */
    @Test
    public void captchaLoginErrors() throws IOException {
        // Without the signature header the stub answers plain text, not JSON, so post is called
        // directly and the raw body is compared.
        assertEquals("UNAUTHORIZED REQUEST!", post("uc/captcha/get", "{\"telephone\":\"13700139001\",\"type\":\"sms\"}", false));
        // A seven-digit telephone is rejected with errorCode 100.
        assertEquals(100, uc("captcha/get", "{\"telephone\":\"1370013\",\"type\":\"sms\"}").get("errorCode").getAsInt());

        String phone = "13700139001";
        // The unsigned request above must not count as a send, since this first signed sms request
        // for the same phone succeeds.
        assertEquals(0, uc("captcha/get", "{\"telephone\":\"" + phone + "\",\"type\":\"sms\"}").get("status").getAsInt());
        // A second sms within the window is refused with 109, while a voice request for the same
        // phone still succeeds because the types are counted apart.
        assertEquals(109, uc("captcha/get", "{\"telephone\":\"" + phone + "\",\"type\":\"sms\"}").get("errorCode").getAsInt());
        assertEquals(0, uc("captcha/get", "{\"telephone\":\"" + phone + "\",\"type\":\"voice\"}").get("status").getAsInt());
        String code = server.lastSmsCode(phone);
        // Adds 1 modulo 10000 and pads to four digits, e.g. "0417" becomes "0418" and "9999" wraps
        // to "0000", so the result always differs from the real code.
        String wrong = String.format("%04d", (Integer.parseInt(code) + 1) % 10_000);
        // A wrong attempt returns 102 but leaves the real code usable, as the next line shows.
        assertEquals(102, login(phone, wrong).get("errorCode").getAsInt());
        assertEquals(9101, login(phone, code).getAsJsonObject("data").get("userid").getAsLong());
        // The same code used a second time is refused with 102, because a code is void once it has
        // been used.
        assertEquals(102, login(phone, code).get("errorCode").getAsInt());

        String fresh = "13700139050";
        uc("captcha/get", "{\"telephone\":\"" + fresh + "\",\"type\":\"voice\"}");
        // A phone with no account gets a new user on its first captcha login, with an id above
        // 9105.
        assertTrue(login(fresh, server.lastSmsCode(fresh)).getAsJsonObject("data").get("userid").getAsLong() > 9105);
        // An unknown wechatid gets 502. A known one logs in as its user, 9104.
        assertEquals(502, uc("user/fetch", "{\"role\":\"squirrel\",\"wechatid\":\"wx-none\",\"loginType\":\"WECHAT\"}").get("errorCode").getAsInt());
        assertEquals(9104, uc("user/fetch", "{\"role\":\"squirrel\",\"wechatid\":\"wx-open-9104\",\"loginType\":\"WECHAT\"}").getAsJsonObject("data").get("userid").getAsLong());
    }

    /**
     * Builds a CAPTCHA-type user/fetch body. Phone and code are spliced in unescaped.
     */
    private static JsonObject login(String phone, String code) throws IOException {
        return uc("user/fetch", "{\"role\":\"squirrel\",\"username\":\"" + phone + "\",\"captcha\":\"" + code + "\",\"loginType\":\"CAPTCHA\"}");
    }

    /**
     * Strings are quoted and other values are written via toString, so cond("IN", "id", 801, 802)
     * gives {"func":"IN","field":"id","values":[801,802]}. Booleans come out as bare true or
     * false, and string values are not escaped.
     */
    private static String cond(String func, String field, Object... values) {
        StringBuilder v = new StringBuilder();
        for (Object o : values) v.append(v.length() == 0 ? "" : ",").append(o instanceof String ? "\"" + o + "\"" : o);
        return "{\"func\":\"" + func + "\",\"field\":\"" + field + "\",\"values\":[" + v + "]}";
    }

    /**
     * Omits optionOrderby or limits when the argument is null. The status assertion stops the test
     * here if a query is rejected, so callers only ever see the data array.
     */
    private static JsonArray get(String model, String fields, String conditions, String orderby, String limit) throws IOException {
        String q = "\"fields\":" + fields + ",\"conditions\":[" + conditions + "]"
                + (orderby == null ? "" : ",\"optionOrderby\":{\"orderby\":" + orderby + "}")
                + (limit == null ? "" : ",\"limits\":{\"limit\":" + limit + "}");
        JsonObject answer = thor(model + "/get", "{\"version\":\"3.0\",\"queryRequest\":{" + q + "}}");
        assertEquals(200, answer.get("status").getAsInt());
        return answer.getAsJsonArray("data");
    }

    private static long count(String model, String conditions) throws IOException {
        // The count reply's data is a bare number, read directly as a long.
        return thor(model + "/count", "{\"countRequest\":{\"conditions\":[" + conditions + "]}}").get("data").getAsLong();
    }

    /**
     * Every row must carry an id field. The list keeps the order of the reply.
     */
    private static List<Long> ids(JsonArray rows) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement r : rows) ids.add(r.getAsJsonObject().get("id").getAsLong());
        return ids;
    }

    private static JsonObject thor(String path, String body) throws IOException {
        // Prefixes thor/ and parses the reply as a JSON object. A non-JSON body such as the
        // unsigned answer would fail here.
        return JsonParser.parseString(post("thor/" + path, body, true)).getAsJsonObject();
    }

    private static JsonObject uc(String path, String body) throws IOException {
        // Same as thor but under the uc/ prefix.
        return JsonParser.parseString(post("uc/" + path, body, true)).getAsJsonObject();
    }

    /**
     * When signed is true, sends a fixed signature header value, which is what the stub's signed
     * endpoints look for.
     */
    private static String post(String path, String body, boolean signed) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (signed) c.setRequestProperty("signature", "c2lnbmVk");
        // try-with-resources closes the request stream before the reply is read. The body is
        // written as UTF-8 to match the reply decoding.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for HTTP error statuses, so every error asserted in this class
        // arrives as body content of a successful response.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
