/* Stand-in for the app's backend (the real server can't be had): the server's in-memory state. Catalogue data
 * comes from seed.json, whose relative times ("@+2d 19:00", "@-20d") are fixed against today when loaded;
 * accounts, sessions, SMS codes, coupons and devices are kept here per user. Callers hold the Store's lock. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final long SMS_TTL = 5 * 60_000L;
    static final long SESSION_TTL = 30L * 24 * 3600_000L;
    private static final Pattern RELATIVE = Pattern.compile("@([+-]\\d+)d(?: (\\d\\d):(\\d\\d))?");

    record Sms(String code, long issuedAt) {
    }

    record Session(int userId, long expiresAt) {
    }

    /** A membership order; selected stays null until its courses are picked. Seeded ones carry when and what was paid. */
    static final class Order {
        final int id;
        List<Integer> selected;
        String payTime = "", money = "";

        Order(int id, List<Integer> selected) {
            this.id = id;
            this.selected = selected;
        }
    }

    static final class User {
        final int id;
        final JsonObject profile;
        int logins;
        boolean regCouponsGiven;
        /** Why the account is restricted (seed "restricted"); null when it is not. */
        String restricted;
        final Set<Integer> paid = new HashSet<>();
        final List<Order> orders = new ArrayList<>();
        final List<JsonObject> coupons = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();
        final Set<Integer> readMessages = new HashSet<>();
        /** Followed areas (s/user/modify tag_ids), in the order given; profile "tags" holds their names. */
        final List<Integer> tagIds = new ArrayList<>();
        /** Switches the user has set (s/user/setswitch), key -> "0" | "1"; unset ones keep their default. */
        final Map<String, String> switches = new HashMap<>();
        /** Bought collections whose "new lessons" mark this user has cleared (s/course/updateNewStatus). */
        final Set<Integer> newSeen = new HashSet<>();

        User(int id, JsonObject profile) {
            this.id = id;
            this.profile = profile;
        }
    }

    final List<JsonObject> areas, courses, banners, openCourses, offlineCourses, coupons, messages, inAppMessages;
    /** Lesson discussion posts (Topics): seeded ones, then those added through s/topic/add. */
    final List<JsonObject> topics;
    /** Goods sold in open-course live rooms (OpenCourses) and the discount statistics reported on them. */
    final List<JsonObject> openGoods, discountReports = new ArrayList<>();
    final JsonObject goods, texts, config;
    /** Nut-coin top-up packs (Mine, s/order/geticons). */
    final List<JsonObject> coinPacks;
    /** The profile form's choices (s/user/options items): gender, ext_title, ext_education, ext_addr tree, ext_comtype. */
    final JsonObject userOptions;
    final Map<Integer, JsonObject> instructors = new HashMap<>();
    final Map<Integer, JsonObject> courseById = new HashMap<>();
    final Map<Integer, JsonObject> lessons = new HashMap<>();
    final Map<Integer, User> users = new HashMap<>();
    final Map<String, User> usersByTel = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** Tokens ended by a later login of the same account (one device at a time). */
    final Set<String> replacedTokens = new HashSet<>();
    final Map<String, Sms> sms = new HashMap<>();
    /** Orders placed at checkout (Orders), by id, in the order they were placed. */
    final Map<Integer, Orders.Order> payOrders = new java.util.LinkedHashMap<>();
    final List<JsonObject> devices = new ArrayList<>();
    /** WeChat users handed out by s/user/wechatinfo, by unionid (Wechat). */
    final Map<String, Map<String, Object>> wechatUsers = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    private int nextId = 10001;

    private Store(JsonObject seed) {
        areas = list(seed, "areas");
        courses = list(seed, "courses");
        banners = list(seed, "banners");
        openCourses = list(seed, "open_courses");
        offlineCourses = list(seed, "offline_courses");
        coupons = list(seed, "coupons");
        messages = list(seed, "messages");
        coinPacks = list(seed, "coin_packs");
        inAppMessages = list(seed, "inapp_messages");
        topics = list(seed, "topics");
        openGoods = list(seed, "open_course_goods");
        goods = seed.getAsJsonObject("member_goods");
        texts = seed.getAsJsonObject("texts");
        config = seed.getAsJsonObject("config");
        userOptions = seed.getAsJsonObject("user_options");
        for (JsonObject t : list(seed, "instructors")) instructors.put(i(t, "id"), t);
        for (JsonObject c : courses) {
            courseById.put(i(c, "id"), c);
            for (JsonObject l : lessonsOf(c)) {
                l.addProperty("course_id", i(c, "id"));
                lessons.put(i(l, "id"), l);
            }
        }
        for (JsonObject u : list(seed, "users")) {
            JsonObject profile = u.deepCopy();
            profile.remove("paid_courses");
            profile.remove("member_orders");
            profile.remove("coupons");
            profile.remove("restricted");
            User user = new User(i(u, "id"), profile);
            if (u.has("restricted")) user.restricted = s(u, "restricted");
            for (String tag : s(profile, "tags").split(",")) {
                areas.stream().filter(t -> s(t, "name").equals(tag)).forEach(t -> user.tagIds.add(i(t, "id")));
            }
            user.logins = 1;
            user.regCouponsGiven = true;
            u.getAsJsonArray("paid_courses").forEach(e -> user.paid.add(e.getAsInt()));
            for (JsonObject o : list(u, "member_orders")) {
                Order order = new Order(i(o, "id"), o.has("selected") ? ints(o.getAsJsonArray("selected")) : null);
                order.payTime = s(o, "pay_time");
                order.money = s(o, "money");
                user.orders.add(order);
            }
            for (int id : ints(u.getAsJsonArray("coupons"))) {
                coupons.stream().filter(t -> i(t, "coupon_id") == id).forEach(t -> grantCoupon(user, t));
            }
            users.put(user.id, user);
            usersByTel.put(s(profile, "tel"), user);
        }
    }

    static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            JsonElement seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            resolveTimes(seed);
            return new Store(seed.getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("cannot read stubserver/seed.json", e);
        }
    }

    /** Replaces "@+Nd HH:mm" with a date-time N days from today and "@+Nd" with a date, throughout the tree. */
    private static void resolveTimes(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement v = entry.getValue();
                if (isRelative(v)) entry.setValue(new JsonPrimitive(relative(v.getAsString())));
                else resolveTimes(v);
            }
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int k = 0; k < array.size(); k++) {
                if (isRelative(array.get(k))) array.set(k, new JsonPrimitive(relative(array.get(k).getAsString())));
                else resolveTimes(array.get(k));
            }
        }
    }

    private static boolean isRelative(JsonElement v) {
        return v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && RELATIVE.matcher(v.getAsString()).matches();
    }

    private static String relative(String text) {
        Matcher m = RELATIVE.matcher(text);
        m.matches();
        LocalDate day = LocalDate.now().plusDays(Long.parseLong(m.group(1)));
        if (m.group(2) == null) return day.toString();
        return day.atTime(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))).format(DATE_TIME);
    }

    // ---- small helpers ----

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o.has(key)) o.getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    static List<Integer> ints(JsonArray array) {
        List<Integer> out = new ArrayList<>();
        array.forEach(e -> out.add(e.getAsInt()));
        return out;
    }

    static String s(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static int i(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }

    static long millis(String dateTime) {
        return LocalDateTime.parse(dateTime, DATE_TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static String format(long millis, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    int newId() {
        return nextId++;
    }

    static List<JsonObject> lessonsOf(JsonObject course) {
        if (course.has("lessons")) return list(course, "lessons");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject chapter : list(course, "chapters")) out.addAll(list(chapter, "lessons"));
        return out;
    }

    // ---- accounts ----

    User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Session session = sessions.get(token);
        if (session == null) return null;
        if (session.expiresAt() < System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        return users.get(session.userId());
    }

    String issueToken(User user) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        for (Map.Entry<String, Session> e : sessions.entrySet()) {
            if (e.getValue().userId() == user.id) replacedTokens.add(e.getKey());
        }
        sessions.keySet().removeAll(replacedTokens);
        sessions.put(token, new Session(user.id, System.currentTimeMillis() + SESSION_TTL));
        return token;
    }

    User createUser(String tel) {
        JsonObject p = new JsonObject();
        p.addProperty("tel", tel);
        // UserInfoBean.nickname is the bound WeChat's nickname: none yet
        p.addProperty("nickname", "");
        p.addProperty("real_name", "");
        p.addProperty("avatar", "");
        p.addProperty("gender", 0);
        p.addProperty("tags", "");
        for (String key : new String[]{"title", "edu", "address", "company_name", "company_nature", "start_work_date"}) {
            p.addProperty(key, "");
        }
        p.addProperty("subscriber_enddate", "");
        p.addProperty("add_time", LocalDateTime.now().format(DATE_TIME));
        p.addProperty("member_type", "1");
        p.addProperty("level", 1);
        User user = new User(newId(), p);
        users.put(user.id, user);
        usersByTel.put(tel, user);
        return user;
    }

    /** Gives the user a coupon made from a seed template, valid for the template's valid_days. */
    JsonObject grantCoupon(User user, JsonObject template) {
        JsonObject c = template.deepCopy();
        c.remove("valid_days");
        c.remove("on_register");
        c.addProperty("id", newId());
        c.addProperty("coupon_status", 0);
        c.addProperty("coupon_status_desc", "未使用");
        c.addProperty("expire_time", LocalDate.now().plusDays(i(template, "valid_days")).atTime(23, 59, 59).format(DATE_TIME));
        c.addProperty("selected", 0);
        c.addProperty("isOpen", false);
        c.addProperty("isCoupon_unavailable", false);
        c.addProperty("coupon_rule_show", true);
        c.addProperty("discount_money", 0);
        c.addProperty("groupTitle", "");
        user.coupons.add(c);
        return c;
    }

    /** 0 never subscribed, 1 active until subscriber_enddate, 2 expired. */
    static int subscriberStatus(User user) {
        String end = s(user.profile, "subscriber_enddate");
        if (end.isEmpty()) return 0;
        return LocalDate.parse(end).isBefore(LocalDate.now()) ? 2 : 1;
    }

    static boolean couponUsable(JsonObject coupon) {
        return i(coupon, "coupon_status") == 0 && millis(s(coupon, "expire_time")) > System.currentTimeMillis();
    }
}
