/* Stand-in for the app's backend (the real server can't be had): open courses and the goods sold in their live
 * rooms. s/opencourse/courseinfo is one open course (push and link clicks open its live room), s/opencourse/goodslist
 * the goods of a channel, s/opencourse/coursegoodinfo one good priced for the user: its discount (type "2" flash
 * sale, "3" group buy) runs from start_time to end_time (status 2 not started, 3 on, 4 over) and sells a theme
 * (course_type 1), a package (2), a lesson (3), an offline course sign-up (4) or the membership (5). pay_status: 1 can
 * buy, 2 some lessons bought (pays the difference), 4 bought. Checkout prices a good as page_type 11 (page_id is its
 * product_id) through quote(); what a paid order hands over is the course behind it (target()). s/discount/reportinfo
 * records a statistics event and s/discount/updatereport adds the time on page to one. s/offline/courseinfo is an
 * offline course's detail page (sign-up state, member price for courses the seed marks member_price). */
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.ApiServer.map;
import static stubserver.ApiServer.page;
import static stubserver.Store.i;
import static stubserver.Store.millis;
import static stubserver.Store.s;

final class OpenCourses {
    private static final String[] TYPE_NAMES = {"", "专题课", "体系课", "单节课", "报名课", "会员"};

    static void register(ApiServer api) {
        Store st = api.store;
        api.route("s/opencourse/courseinfo", c -> {
            JsonObject o = st.openCourses.stream().filter(x -> s(x, "id").equals(c.str("id"))).findFirst().orElse(null);
            if (o == null) throw new ApiServer.ApiError(ApiServer.FAIL, "公开课不存在");
            return Catalog.openRow(st, o);
        });
        api.route("s/opencourse/goodslist", c -> {
            List<JsonObject> list = new ArrayList<>(st.openGoods);
            list.removeIf(g -> !s(g, "channelid").equals(c.str("channelid")));
            list.sort(Comparator.comparingInt(g -> i(g, "sort_num")));
            List<Object> rows = new ArrayList<>();
            for (JsonObject g : list) {
                JsonObject course = course(st, g);
                rows.add(map("id", i(g, "id"), "product_id", i(g, "product_id"), "product_name", s(g, "name"),
                        "product_type", i(g, "course_type"), "product_status", status(g), "channelid", c.num("channelid", 0),
                        "sessionid", i(g, "opencourse_id"), "sort_num", i(g, "sort_num"), "rank", i(g, "sort_num"),
                        "cover_image", s(course, "image"), "product_price", (double) i(g, "price"),
                        "product_origin_price", originPrice(st, g) / 100.0, "features", g.get("features"),
                        "btn_text", "去抢购", "link", "", "ext_params", "", "polyv_productid", String.valueOf(i(g, "product_id"))));
            }
            return page(rows, c, 10);
        });
        api.route("s/opencourse/coursegoodinfo", c -> {
            JsonObject g = st.openGoods.stream().filter(x -> i(x, "id") == c.num("goods_id", 0)).findFirst().orElse(null);
            if (g == null) throw new ApiServer.ApiError(ApiServer.FAIL, "商品不存在");
            return goodInfo(st, g, c.user);
        });
        // An offline course's detail page: sign-up state for the user, member price where the seed gives one.
        api.route("s/offline/courseinfo", c -> {
            JsonObject o = st.offlineCourses.stream().filter(x -> i(x, "id") == c.num("course_id", 0)).findFirst().orElse(null);
            if (o == null) throw new ApiServer.ApiError(ApiServer.FAIL, "课程不存在");
            return offlineInfo(st, o, c.user);
        });
        api.route("s/discount/reportinfo", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("id", st.newId());
            for (String key : new String[]{"discount_id", "parent_id"}) r.addProperty(key, c.num(key, 0));
            for (String key : new String[]{"event_type", "entry_type", "platform_type", "ip", "isp"}) r.addProperty(key, c.str(key));
            JsonObject params = new JsonObject();
            for (String key : new String[]{"opencourse_id", "goods_id", "need_recharge", "purchase_type", "order_id", "order_status"}) {
                if (!c.str(key).isEmpty()) params.addProperty(key, c.str(key));
            }
            r.add("event_params", params);
            r.addProperty("member_id", c.user == null ? 0 : c.user.id);
            r.addProperty("create_at", System.currentTimeMillis() / 1000);
            st.discountReports.add(r);
            return r;
        });
        api.route("s/discount/updatereport", c -> {
            JsonObject r = st.discountReports.stream().filter(x -> i(x, "id") == c.num("id", 0)).findFirst().orElse(null);
            if (r == null) throw new ApiServer.ApiError(ApiServer.FAIL, "记录不存在");
            r.addProperty("time_on_page", i(r, "time_on_page") + c.num("time_on_page", 0));
            r.addProperty("discount_status", c.num("discount_status", 0));
            return r;
        });
    }

    /** Detail status: 0 sign-up not open, 1 open (signup_status 1 when the user signed up), 2 full, 3 over. */
    private static Map<String, Object> offlineInfo(Store st, JsonObject o, Store.User user) {
        int id = i(o, "id");
        int status = new int[]{0, 1, 3, 2}[Catalog.offlineStatus(o)];
        boolean signedUp = false;
        for (Orders.Order order : st.payOrders.values()) {
            int course = order.pageType == 11 ? target(st, order.pageId) : order.pageId;
            signedUp |= user != null && order.userId == user.id && order.type.equals("2") && course == id && order.status.equals(Orders.PAID);
        }
        String desc = status == 1 ? (signedUp ? "已报名" : "立即报名") : new String[]{"报名未开始", "", "名额已满", "报名已结束"}[status];
        long price = o.get("price").getAsLong() * 100;
        double rate = st.goods.get("member_rate").getAsDouble();
        boolean memberPrice = i(o, "member_price") == 1;
        Map<String, Object> row = Catalog.offlineRow(st, o);
        row.putAll(map("price", Orders.money(price), "status", status, "status_desc", desc, "signup_status", signedUp ? 1 : 0,
                "subscriber_price", memberPrice ? Math.round(price * rate) / 100.0 : -1,
                "subscriber_status", user == null ? 0 : Store.subscriberStatus(user),
                "subscriber_discount_rate_show", Courses.tenths(st), "discount_amount", memberPrice ? Math.round(price * (1 - rate)) / 100.0 : 0,
                "path", "pages/offline/detail?id={0}", "poster_image", s(o, "image"), "extend", map("poster_image", s(o, "image")),
                "share_poster_image", s(o, "image"), "h5_share_json", map("title", s(o, "name"), "desc", s(o, "address"),
                        "imageUrl", s(o, "image"), "link", "https://h5.example/nut/offline/" + id)));
        return row;
    }

    static JsonObject good(Store st, int productId) {
        return st.openGoods.stream().filter(g -> i(g, "product_id") == productId).findFirst().orElse(null);
    }

    /** The course a good sells: the offline course of a sign-up, else the theme, package or lesson. */
    static JsonObject course(Store st, JsonObject g) {
        int id = i(g, "course_id");
        return switch (i(g, "course_type")) {
            case 4 -> st.offlineCourses.stream().filter(o -> i(o, "id") == id).findFirst().orElseThrow();
            case 3 -> st.lessons.get(id);
            case 5 -> st.goods.getAsJsonObject("goods_info");
            default -> st.courseById.get(id);
        };
    }

    /** The page a paid order of this good (product_id) hands over: the course id. */
    static int target(Store st, int productId) {
        JsonObject g = good(st, productId);
        return g == null ? 0 : i(g, "course_id");
    }

    /** 1 preparing (no dates yet), 2 not started, 3 on, 4 over. */
    static int status(JsonObject g) {
        if (s(g, "start_time").isEmpty()) return 1;
        long now = System.currentTimeMillis();
        return now < millis(s(g, "start_time")) ? 2 : now < millis(s(g, "end_time")) ? 3 : 4;
    }

    /** The usual price of what the good sells, in cents. */
    private static long originPrice(Store st, JsonObject g) {
        JsonObject course = course(st, g);
        return switch (i(g, "course_type")) {
            case 3 -> i(course, "price") * 100L;
            case 4 -> course.get("price").getAsLong() * 100;
            case 5 -> Math.round(Double.parseDouble(s(course, "money")) * 100);
            default -> Math.round(Double.parseDouble(s(course, "price")) * 100);
        };
    }

    /** pay_status for the user and the lessons of a collection the user bought singly (cents). */
    private static int payStatus(Store st, JsonObject g, Store.User user, long[] paidLessons) {
        if (user == null) return 1;
        int id = i(g, "course_id");
        switch (i(g, "course_type")) {
            case 1, 2 -> {
                if (Catalog.owns(user, id)) return 4;
                for (JsonObject l : Store.lessonsOf(course(st, g))) {
                    if (user.paid.contains(i(l, "id"))) paidLessons[0] += i(l, "price") * 100L;
                }
                return paidLessons[0] > 0 ? 2 : 1;
            }
            case 3 -> {
                return Study.ownsLesson(user, course(st, g)) ? 4 : 1;
            }
            case 4 -> {
                for (Orders.Order o : st.payOrders.values()) {
                    if (o.userId == user.id && o.pageType == 11 && o.pageId == i(g, "product_id") && o.status.equals(Orders.PAID)) return 4;
                }
                return 1;
            }
            default -> {
                return 1;
            }
        }
    }

    private static Map<String, Object> goodInfo(Store st, JsonObject g, Store.User user) {
        JsonObject course = course(st, g);
        int type = i(g, "course_type");
        JsonObject teacher = st.instructors.get(type == 4 || type == 1 || type == 2
                ? Store.ints(course.getAsJsonArray("instructor_ids")).get(0) : i(course, "instructor_id"));
        long[] paidLessons = {0};
        int payStatus = payStatus(st, g, user, paidLessons);
        long price = i(g, "price") * 100L;
        List<Object> lessons = new ArrayList<>();
        if (type == 1 || type == 2) {
            for (JsonObject l : Store.lessonsOf(course)) {
                lessons.add(map("id", i(l, "id"), "name", s(l, "name"), "price", (double) i(l, "price"),
                        "has_pay", user != null && user.paid.contains(i(l, "id")) ? 1 : 0));
            }
        }
        int full = type == 4 && Catalog.offlineStatus(course) == 3 ? 1 : 0;
        String detailType = s(g, "detail_type");
        Map<String, Object> discount = map("id", String.valueOf(i(g, "product_id")), "name", s(g, "name"),
                "discount_detail_type", detailType, "discount_detail_type_text", detailType.equals("3") ? "团购" : "秒杀",
                "discount_detail_id", String.valueOf(i(g, "id")), "discount_type", "1", "price", String.valueOf(i(g, "price")),
                "status", status(g), "start_time", s(g, "start_time"), "end_time", s(g, "end_time"),
                "required_number", i(g, "required_number"), "purchased_number", i(g, "purchased_number"),
                "people_in_charge_id", 0, "other_status", full);
        Map<String, Object> courseInfo = map("course_type", type, "course_type_name", TYPE_NAMES[type],
                "id", String.valueOf(i(g, "course_id")), "name", s(course, "name"), "payed_cnt", String.valueOf(i(course, "pay_cnt")),
                "has_pay", payStatus == 4 ? 1 : 0, "origin_price", originPrice(st, g) / 100.0, "price", i(g, "price"),
                "area_name", s(course, "area"), "is_latest", i(course, "is_latest"), "is_hot", i(course, "is_hot"));
        return map("id", String.valueOf(i(g, "id")), "product_id", i(g, "product_id"), "product_type", type,
                "name", s(g, "name"), "course_name", s(course, "name"), "course_desc", s(course, "desc"),
                "postermode", 0, "poster_image", "", "banner_list", List.of(s(course, "image")),
                "video_url", "", "video_title", "", "video_position", 1, "course_detail_type", 1, "course_detail", "",
                "teacher_id", String.valueOf(i(teacher, "id")), "teacher_name", s(teacher, "name"),
                "teacher_title", s(teacher, "occupation"), "teacher_photo", s(teacher, "avatar"),
                "teacher_introduce", s(teacher, "info"), "feature_desc", "", "effect_desc", "", "target_desc", "",
                "discount_desc", detailType.equals("3") ? "满" + i(g, "required_number") + "人成团，名额有限" : "限时秒杀，活动结束恢复原价",
                "purchase_benefits", "", "purchase_summary", s(st.texts.getAsJsonObject("purchage"), "title"),
                "share_title", s(g, "name"), "share_image", s(course, "image"), "share_detail", s(course, "desc"),
                "add_time", LocalDateTime.now().format(Store.DATE_TIME),
                "discount_price_detail", map("origin_price", originPrice(st, g) / 100.0,
                        "cal_price", Math.max(0, price - paidLessons[0]) / 100.0, "paid_money", paidLessons[0] / 100.0,
                        "pay_status", payStatus, "use_details", 0, "use_cache", 0, "discount_amount", 0,
                        "subscriber_price", -1, "subscriber_status", user == null ? 0 : Store.subscriberStatus(user),
                        "subscriber_discount_rate", 100, "subscriber_discount_rate_show", "",
                        "discount_info", discount, "course_info", courseInfo, "course_list", lessons));
    }

    /** Checkout of a good (page_type 11): its discount price, less the lessons of a collection already bought. */
    static void quote(Store st, Store.User user, int productId, Orders.Quote q) {
        JsonObject g = good(st, productId);
        if (g == null) throw new ApiServer.ApiError(ApiServer.FAIL, "商品不存在");
        if (status(g) != 3) throw new ApiServer.ApiError(ApiServer.FAIL, status(g) == 4 ? "活动已结束" : "活动未开始");
        long[] paidLessons = {0};
        if (payStatus(st, g, user, paidLessons) == 4) throw new ApiServer.ApiError(ApiServer.FAIL, "您已购买该商品");
        JsonObject course = course(st, g);
        int type = i(g, "course_type");
        if (type == 4 && Catalog.offlineStatus(course) != 1) throw new ApiServer.ApiError(ApiServer.FAIL, "当前不可报名");
        q.courseType = type;
        q.name = s(g, "name");
        q.price = i(g, "price") * 100L;
        q.paidLessons = paidLessons[0];
        if (type == 1 || type == 2) {
            for (JsonObject l : Store.lessonsOf(course)) {
                boolean paid = user.paid.contains(i(l, "id"));
                (paid ? q.purchased : q.unPurchased).add(map("id", String.valueOf(i(l, "id")), "name", s(l, "name"),
                        "price", (double) i(l, "price"), "has_pay", paid ? 1 : 0));
            }
            q.payStatus = q.purchased.isEmpty() ? 0 : 2;
        }
        q.info = map("course_type", type, "course_type_name", TYPE_NAMES[type], "id", productId, "name", q.name,
                "price", Orders.money(q.price), "origin_price", Orders.money(originPrice(st, g)),
                "start_time", s(course, "start_time"), "address", s(course, "address"), "tag", s(g, "name"));
    }
}
