/* Stand-in for the app's backend (the real server can't be had): checkout and orders. The settlement
 * (s/coupon/settlecourseinfo, s/coupon/settleinfo) prices a page for the user: a lesson (page_type 1), a collection
 * (3 theme, 4 package: lessons already bought singly are taken off, active members get the seed's member_rate),
 * an offline course sign-up (5) or the membership (7), then the chosen coupon (member_coupon_id: 0 lets the server
 * pick the best one, -1 none). Orders (s/order/addorder, s/order/addsignup, s/subscribe/addOrder) are priced the same
 * way and start unpaid with WeChat Pay parameters from the stand-in for WeChat Pay's unified order; an order costing
 * nothing is fulfilled at once (pay_status 1). WeChat Pay itself is billing and is not rebuilt: nothing here ever
 * learns of a payment, so orders stay unpaid (s/order/orderinfo hasPayed 0) until cancelled (s/order/cancel);
 * fulfil() is what a payment notification would run. s/order/checkorder re-checks an unpaid order's coupon before
 * paying again; s/order/mycourseList lists what the user bought; s/discount/signupdetail and signupsucc are the
 * sign-up form's course with the user's earlier forms and a paid sign-up, s/user/getarealist its region choices. order_type: 1 course, 2 sign-up, 3 membership. */
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static stubserver.ApiServer.map;
import static stubserver.ApiServer.page;
import static stubserver.Store.i;
import static stubserver.Store.s;

final class Orders {
    static final String UNPAID = "unpaid", PAID = "paid", CANCELLED = "cancelled";
    /** The app's WeChat app id (its placeholder) and the stand-in merchant. */
    static final String APP_ID = "YOUR_WECHAT_APP_ID", PARTNER_ID = "1900000109";

    static final class Order {
        final int id;
        final int userId;
        /** "1" course, "2" sign-up, "3" membership. */
        final String type;
        /** The page bought: its page_type and id. */
        final int pageType, pageId;
        final long amount;
        /** The user's coupon (its id), or null. */
        final JsonObject coupon;
        final String created = LocalDateTime.now().format(Store.DATE_TIME);
        final String prepayId;
        /** Sign-up form (type 2) or membership dates (type 3). */
        final Map<String, Object> extra = new LinkedHashMap<>();
        String status = UNPAID;

        Order(int id, int userId, String type, int pageType, int pageId, long amount, JsonObject coupon, String prepayId) {
            this.id = id;
            this.userId = userId;
            this.type = type;
            this.pageType = pageType;
            this.pageId = pageId;
            this.amount = amount;
            this.coupon = coupon;
            this.prepayId = prepayId;
        }
    }

    /** A priced page: what it is, its price and what comes off it. Money in cents. courseType (SettleCourseInfoBean):
     *  1 theme (page_type 3), 2 package (4), 3 lesson (1), 4 offline, 5 membership. */
    static final class Quote {
        int courseType;
        long price, paidLessons, memberDeduct, couponDeduct;
        int payStatus;
        JsonObject coupon;
        final List<Object> available = new ArrayList<>(), unavailable = new ArrayList<>();
        final List<Object> purchased = new ArrayList<>(), unPurchased = new ArrayList<>();
        Map<String, Object> info;
        boolean memberPrice;
        String name;

        long total() {
            return Math.max(0, price - paidLessons - memberDeduct - couponDeduct);
        }
    }

    static void register(ApiServer api) {
        Store st = api.store;
        byte[] signKey = new byte[32];
        st.random.nextBytes(signKey);

        api.route("s/coupon/settlecourseinfo", c -> quote(st, c.login(), c.num("page_type", 0), c.num("page_id", 0), -1).info);
        api.route("s/coupon/settleinfo", c -> {
            int pageType = c.num("page_type", 0), pageId = c.num("page_id", 0);
            Quote q = quote(st, c.login(), pageType, pageId, c.num("member_coupon_id", 0));
            return map("cal_price", money(q.total()), "coupon_deduct_price", money(q.couponDeduct), "coupon_info", q.coupon,
                    "coupon_list", map("available_data", q.available, "unavailable_data", q.unavailable),
                    "course_list", map("purchased_list", q.purchased, "unPurchased_list", q.unPurchased),
                    "page_id", pageId, "page_type", pageType, "paid_money", money(q.paidLessons), "pay_status", q.payStatus,
                    "subscribe_deduct_price", money(q.memberDeduct), "subscriber_discount_rate", (int) Math.round(memberRate(st) * 100),
                    "subscriber_discount_rate_show", Courses.rateText(st),
                    "subscriber_price", q.memberPrice ? (int) Math.round((q.price - q.paidLessons) * memberRate(st)) : -1,
                    "subscriber_status", Store.subscriberStatus(c.user));
        });
        // product_type 1 lesson, 3/4 collection; course_Ids are the lessons still to buy, as settleinfo listed them.
        api.route("s/order/addorder", c -> {
            Store.User user = c.login();
            int productType = c.num("product_type", 0);
            if (productType != 1 && productType != 3 && productType != 4 && productType != 5) fail("暂不支持该商品");
            if (productType == 5) productType = 11;
            Quote q = quote(st, user, productType, c.num("product_id", 0), c.num("member_coupon_id", -1));
            List<String> toBuy = new ArrayList<>();
            for (Object row : q.unPurchased) toBuy.add(String.valueOf(((Map<?, ?>) row).get("id")));
            if (productType != 1 && !String.join(",", toBuy).equals(c.str("course_Ids"))) fail("课程信息已变更，请重新下单");
            Order order = place(st, user, "1", productType, c.num("product_id", 0), q, signKey);
            return map("order_data", List.of(map("id", order.id, "is_first", 0, "subscribe_enddate", "")),
                    "pay_status", payStatus(order), "app_params", payParams(order, signKey));
        });
        api.route("s/order/addsignup", c -> {
            Store.User user = c.login();
            int pageType = c.str("discount_id").isEmpty() ? 5 : 11;
            int offlineId = c.num(pageType == 5 ? "offline_id" : "discount_id", 0);
            if (offlineId == 0) fail("暂不支持该商品");
            for (String key : new String[]{"member_name", "mobile", "province_name", "company_name"}) {
                if (c.str(key).isEmpty()) fail("请先完善您的报名信息");
            }
            Quote q = quote(st, user, pageType, offlineId, c.num("member_coupon_id", -1));
            Order order = place(st, user, "2", pageType, offlineId, q, signKey);
            for (String key : new String[]{"member_name", "mobile", "province_name", "city_name", "county_name", "company_name"}) {
                order.extra.put(key, c.str(key));
            }
            Map<String, Object> detail = new LinkedHashMap<>(order.extra);
            detail.put("tax_no", "");
            return map("pay_status", payStatus(order), "app_params", payParams(order, signKey), "order_data", map(
                    "id", order.id, "auto_import", 0, "create_at", order.created,
                    "create_info", map("realname", s(user.profile, "real_name"), "userid", user.id, "username", s(user.profile, "tel")),
                    "dental_hardware_money", 0, "discount_id", "", "extra_params", map("signup_detail", detail),
                    "has_hardware_money", "0", "is_online_pay", 1, "offline_course_id", String.valueOf(offlineId),
                    "offline_money", (int) (order.amount / 100), "order_type", 2, "other_receiver", "",
                    "out_trade_no", tradeNo(order), "owner_id", user.id, "pay_status", payStatus(order), "quited", 0, "sid_id", 0));
        });
        api.route("s/subscribe/addOrder", c -> {
            Store.User user = c.login();
            JsonObject goods = st.goods.getAsJsonObject("goods_info");
            Quote q = quote(st, user, 7, c.num("goods_id", 0), c.num("member_coupon_id", -1));
            String end = s(user.profile, "subscriber_enddate");
            LocalDate from = Store.subscriberStatus(user) == 1 ? LocalDate.parse(end).plusDays(1) : LocalDate.now();
            Order order = new Order(st.newId(), user.id, "3", 7, i(goods, "id"), q.total(), q.coupon, prepayId(st));
            order.extra.put("subscribe_startdate", from.toString());
            order.extra.put("subscribe_enddate", from.plusDays(i(goods, "subscribe_num") - 1).toString());
            int first = Store.subscriberStatus(user) == 0 ? 1 : 0;
            st.payOrders.put(order.id, order);
            if (order.amount == 0) fulfil(st, order);
            return map("pay_status", payStatus(order), "app_params", payParams(order, signKey), "order_data", map(
                    "add_time", order.created, "id", order.id, "is_first", first, "is_online_pay", 1, "merchant_id", PARTNER_ID,
                    "money", order.amount / 100.0, "order_no", tradeNo(order), "pay_status", payStatus(order),
                    "people_in_charge_id", 0, "squirrel_member_id", user.id, "subscribe_days", i(goods, "subscribe_num"),
                    "subscribe_enddate", order.extra.get("subscribe_enddate"), "subscribe_num", i(goods, "subscribe_num"),
                    "subscribe_startdate", order.extra.get("subscribe_startdate"), "subscribe_type", s(goods, "subscribe_type"),
                    "trade_channel", "wechat"));
        });
        // Before paying an unpaid order again: it must still be unpaid and its coupon (coupon_id of the template) unused.
        api.route("s/order/checkorder", c -> {
            List<Order> list = orders(st, c);
            for (Order o : list) {
                if (!o.status.equals(UNPAID)) return map("status", 1, "message", o.status.equals(PAID) ? "订单已支付" : "订单已取消，请重新下单");
                if (o.coupon != null && (i(o.coupon, "coupon_id") != c.num("coupon_id", -1) || !Store.couponUsable(o.coupon))) {
                    return map("status", 2, "message", "优惠券已失效，请重新下单");
                }
            }
            return map("status", 0, "message", "ok");
        });
        api.route("s/order/cancel", c -> {
            int affected = 0;
            for (Order o : orders(st, c)) {
                if (o.status.equals(UNPAID)) {
                    o.status = CANCELLED;
                    affected++;
                }
            }
            return map("affectRows", affected, "msg", affected > 0 ? "订单已取消" : "订单状态已变更，无法取消");
        });
        api.route("s/order/orderinfo", c -> {
            List<Order> list = orders(st, c);
            List<Object> rows = new ArrayList<>();
            boolean paid = true;
            for (Order o : list) {
                paid &= o.status.equals(PAID);
                rows.add(map("id", o.id, "order_type", o.type, "order_no", tradeNo(o), "money", money(o.amount), "status", o.status,
                        "pay_status", o.status.equals(PAID) ? 1 : 0, "add_time", o.created));
            }
            return map("hasPayed", paid ? 1 : 0, "orderList", rows);
        });
        // What the user bought, last bought first: lessons and collections from paid orders, then the seed's purchases.
        api.route("s/order/mycourseList", c -> {
            Store.User user = c.login();
            List<Object> rows = new ArrayList<>();
            List<Integer> listed = new ArrayList<>();
            List<Order> paid = new ArrayList<>(st.payOrders.values());
            paid.removeIf(o -> o.userId != user.id || !o.status.equals(PAID) || !o.type.equals("1"));
            for (int k = paid.size() - 1; k >= 0; k--) {
                Order o = paid.get(k);
                int pageId = o.pageType == 11 ? OpenCourses.target(st, o.pageId) : o.pageId;
                listed.add(pageId);
                rows.add(boughtRow(st, user, pageId, o.id, o.created.substring(0, 10), money(o.amount)));
            }
            for (int id : user.paid) {
                if (!listed.contains(id)) rows.add(boughtRow(st, user, id, 0, s(user.profile, "add_time").substring(0, 10), ""));
            }
            return page(rows, c, 10);
        });
        // The sign-up form's region choices: the profile form's address tree.
        api.route("s/user/getarealist", c -> st.userOptions.getAsJsonObject("ext_addr").get("options"));
        // The sign-up form's course (offline_id) and the forms the user filled in before, newest first, once each.
        api.route("s/discount/signupdetail", c -> {
            Store.User user = c.login();
            JsonObject good = c.str("discount_id").isEmpty() ? null : OpenCourses.good(st, c.num("discount_id", 0));
            JsonObject course = offline(st, good == null ? c.num("offline_id", 0) : i(good, "course_id"));
            if (course == null) fail("暂不支持该商品");
            List<Object> history = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            List<Order> placed = new ArrayList<>(st.payOrders.values());
            for (int k = placed.size() - 1; k >= 0; k--) {
                Order o = placed.get(k);
                String key = o.extra.get("member_name") + "|" + o.extra.get("mobile") + "|" + o.extra.get("company_name");
                if (o.userId != user.id || !o.type.equals("2") || seen.contains(key)) continue;
                seen.add(key);
                Map<String, Object> row = new LinkedHashMap<>(o.extra);
                row.put("id", String.valueOf(o.id));
                row.put("member_id", String.valueOf(user.id));
                history.add(row);
            }
            JsonObject notice = st.texts.getAsJsonObject("signup_notice");
            return map("id", String.valueOf(i(course, "id")), "course_id", String.valueOf(i(course, "id")),
                    "name", s(course, "name"), "course_name", s(course, "name"), "start_time", s(course, "start_time"),
                    "address", s(course, "address"), "instructor_name", Catalog.offlineRow(st, course).get("instructor"),
                    "discount_price", money(good == null ? course.get("price").getAsLong() * 100 : i(good, "price") * 100L), "signup_history_list", history,
                    "signup_notice_title", s(notice, "title"), "signup_notice", s(notice, "html"));
        });
        // The sign-up of a paid sign-up order (wechat_cash_id is the order id), with the mini-program path of its code.
        api.route("s/discount/signupsucc", c -> {
            Order o = st.payOrders.get(c.num("wechat_cash_id", 0));
            if (o == null || o.userId != c.login().id || !o.type.equals("2") || !o.status.equals(PAID)) fail("报名信息不存在");
            JsonObject course = offline(st, o.pageType == 11 ? OpenCourses.target(st, o.pageId) : o.pageId);
            Map<String, Object> out = new LinkedHashMap<>(o.extra);
            out.putAll(map("id", String.valueOf(o.id), "course_id", String.valueOf(o.pageId), "course_name", s(course, "name"),
                    "start_time", s(course, "start_time"), "address", s(course, "address"),
                    "instructor_name", Catalog.offlineRow(st, course).get("instructor"),
                    "qrcode", "https://img.example/nut/signup/" + o.id + ".png", "query_str", "id=" + o.id,
                    "path", "pages/signup/detail?id={0}"));
            return out;
        });
    }

    private static void fail(String msg) {
        throw new ApiServer.ApiError(ApiServer.FAIL, msg);
    }

    private static double memberRate(Store st) {
        return st.goods.get("member_rate").getAsDouble();
    }

    static String money(long cents) {
        return String.format(Locale.US, "%.2f", cents / 100.0);
    }

    private static long cents(String yuan) {
        return Math.round(Double.parseDouble(yuan) * 100);
    }

    private static JsonObject offline(Store st, int id) {
        return st.offlineCourses.stream().filter(o -> i(o, "id") == id).findFirst().orElse(null);
    }

    /** The orders named by order_id ("12" or "12,13"), which must be the user's and of order_type. */
    private static List<Order> orders(Store st, ApiServer.Call c) {
        Store.User user = c.login();
        List<Order> list = new ArrayList<>();
        for (String id : c.str("order_id").split(",")) {
            Order o = id.isBlank() ? null : st.payOrders.get(Integer.parseInt(id.trim()));
            if (o == null || o.userId != user.id || !o.type.equals(c.str("order_type"))) fail("订单不存在");
            list.add(o);
        }
        return list;
    }

    /** Prices a page for the user with the chosen coupon (0: the best usable one, -1 or less: none). */
    static Quote quote(Store st, Store.User user, int pageType, int pageId, int couponId) {
        Quote q = new Quote();
        JsonObject teacher;
        switch (pageType) {
            case 1 -> {
                JsonObject lesson = st.lessons.get(pageId);
                if (lesson == null) fail("课程不存在");
                if (Study.ownsLesson(user, lesson)) fail("您已拥有该课程，无需购买");
                JsonObject course = st.courseById.get(i(lesson, "course_id"));
                teacher = st.instructors.get(i(lesson, "instructor_id"));
                q.courseType = 3;
                q.name = s(lesson, "name");
                q.price = i(lesson, "price") * 100L;
                q.unPurchased.add(lessonRow(st, lesson, 1));
                q.info = online(st, q.courseType, course, q.name, money(q.price), "", teacher);
            }
            case 3, 4 -> {
                JsonObject course = st.courseById.get(pageId);
                if (course == null) fail("课程不存在");
                if (Catalog.owns(user, pageId)) fail("您已购买该课程");
                teacher = st.instructors.get(Store.ints(course.getAsJsonArray("instructor_ids")).get(0));
                q.courseType = pageType == 3 ? 1 : 2;
                q.name = s(course, "name");
                q.price = cents(s(course, "price"));
                int number = 1;
                for (JsonObject l : Store.lessonsOf(course)) {
                    JsonObject lesson = st.lessons.get(i(l, "id"));
                    if (user.paid.contains(i(lesson, "id"))) {
                        q.paidLessons += i(lesson, "price") * 100L;
                        q.purchased.add(lessonRow(st, lesson, number++));
                    } else {
                        q.unPurchased.add(lessonRow(st, lesson, number++));
                    }
                }
                q.payStatus = q.purchased.isEmpty() ? 0 : 2;
                q.memberPrice = true;
                if (Store.subscriberStatus(user) == 1) q.memberDeduct = Math.round((q.price - q.paidLessons) * (1 - memberRate(st)));
                q.info = online(st, q.courseType, course, q.name, s(course, "price"), s(course, "origin_price"), teacher);
            }
            case 5 -> {
                JsonObject o = offline(st, pageId);
                if (o == null) fail("课程不存在");
                int status = Catalog.offlineStatus(o);
                if (status != 1) fail(new String[]{"报名尚未开始", "", "报名已结束", "名额已满"}[status]);
                Map<String, Object> row = Catalog.offlineRow(st, o);
                q.courseType = 4;
                q.name = s(o, "name");
                q.price = o.get("price").getAsLong() * 100;
                q.memberPrice = i(o, "member_price") == 1;
                if (q.memberPrice && Store.subscriberStatus(user) == 1) q.memberDeduct = Math.round(q.price * (1 - memberRate(st)));
                q.info = map("course_type", 4, "course_type_name", "线下课", "id", pageId, "name", q.name,
                        "tag", s(o, "area"), "start_time", s(o, "start_time"), "address", s(o, "address"),
                        "signup_status", status, "signup_status_desc", row.get("status_str"),
                        "instructor_list", row.get("instructor_list"), "price", money(q.price),
                        "origin_price", money(o.get("origin_price").getAsLong() * 100));
            }
            case 7 -> {
                JsonObject goods = st.goods.getAsJsonObject("goods_info");
                if (i(goods, "id") != pageId) fail("商品不存在");
                q.courseType = 5;
                q.name = s(goods, "name");
                q.price = cents(s(goods, "money"));
                q.info = map("course_type", 5, "course_type_name", "会员", "id", pageId, "name", q.name,
                        "short_title", s(goods, "short_title"), "description", s(goods, "description"),
                        "short_description", s(goods, "short_description"), "price", s(goods, "money"),
                        "origin_price", s(goods, "original_money"), "subscribe_type", s(goods, "subscribe_type"),
                        "subscribe_num", i(goods, "subscribe_num"));
            }
            case 11 -> OpenCourses.quote(st, user, pageId, q);
            default -> fail("暂不支持该商品");
        }
        long base = q.price - q.paidLessons - q.memberDeduct;
        long best = -1;
        for (JsonObject cp : user.coupons) {
            if (!Store.couponUsable(cp)) continue;
            JsonObject row = cp.deepCopy();
            String reason = Coupons.unusableReason(cp, pageType, pageId, base);
            if (reason != null) {
                row.addProperty("use_tips", reason);
                row.addProperty("isCoupon_unavailable", true);
                q.unavailable.add(row);
                continue;
            }
            long off = Coupons.deduction(cp, base);
            row.addProperty("discount_money", (base - off) / 100.0);
            q.available.add(row);
            if (couponId == 0 ? off > best : i(cp, "id") == couponId) {
                best = off;
                q.coupon = row;
                q.couponDeduct = off;
            }
        }
        if (couponId > 0 && q.coupon == null) fail("该优惠券不可用于当前订单");
        return q;
    }

    /** SettleCourseInfoBean of a lesson or collection. */
    private static Map<String, Object> online(Store st, int courseType, JsonObject course, String name, String price, String originPrice, JsonObject teacher) {
        return map("course_type", courseType, "course_type_name", "线上课", "id", i(course, "id"),
                "name", name, "price", price, "origin_price", originPrice, "is_hot", i(course, "is_hot"),
                "is_latest", i(course, "is_latest"), "tag_desc", s(course, "tag_name"), "payed_cnt", i(course, "pay_cnt"),
                "payed_cnt_desc", i(course, "pay_cnt") + "人已学", "instructor_id", i(teacher, "id"),
                "instructor_image", s(teacher, "avatar"), "instructor_name", s(teacher, "name"),
                "purchase_title", s(st.texts.getAsJsonObject("purchage"), "title"),
                "purchase_summary", s(st.texts.getAsJsonObject("purchage"), "html"));
    }

    /** CourseBean: one lesson of the order. */
    private static Map<String, Object> lessonRow(Store st, JsonObject lesson, int number) {
        JsonObject teacher = st.instructors.get(i(lesson, "instructor_id"));
        double price = i(lesson, "price");
        return map("id", String.valueOf(i(lesson, "id")), "name", s(lesson, "name"), "number", String.format(Locale.US, "%02d", number),
                "price", price, "origin_price", price, "new_price", price, "discount_price", 0.0, "has_pay", 0, "is_discount", 0,
                "is_special", 0, "from_discount", 0, "instructor_id", i(teacher, "id"), "instructor_name", s(teacher, "name"),
                "instructor_avatar", s(teacher, "avatar"));
    }

    private static Order place(Store st, Store.User user, String type, int pageType, int pageId, Quote q, byte[] signKey) {
        Order order = new Order(st.newId(), user.id, type, pageType, pageId, q.total(), q.coupon == null ? null
                : user.coupons.stream().filter(cp -> i(cp, "id") == i(q.coupon, "id")).findFirst().orElseThrow(), prepayId(st));
        st.payOrders.put(order.id, order);
        if (order.amount == 0) fulfil(st, order);
        return order;
    }

    /** What WeChat Pay's payment notification runs: the order is paid, its coupon used, what it bought handed over. */
    static void fulfil(Store st, Order order) {
        Store.User user = st.users.get(order.userId);
        order.status = PAID;
        if (order.coupon != null) Coupons.use(order.coupon);
        int pageId = order.pageType == 11 ? OpenCourses.target(st, order.pageId) : order.pageId;
        switch (order.type) {
            case "1" -> user.paid.add(pageId);
            case "2" -> {
                JsonObject course = offline(st, pageId);
                course.addProperty("singup_cnt", i(course, "singup_cnt") + 1);
            }
            default -> {
                user.profile.addProperty("subscriber_enddate", (String) order.extra.get("subscribe_enddate"));
                user.orders.add(new Store.Order(order.id, null));
            }
        }
    }

    /** 1 when nothing is left to pay (the order is fulfilled), 0 when WeChat Pay must collect it. */
    private static int payStatus(Order order) {
        return order.status.equals(PAID) ? 1 : 0;
    }

    private static String tradeNo(Order order) {
        return order.created.replaceAll("\\D", "") + order.id;
    }

    private static String prepayId(Store st) {
        byte[] bytes = new byte[14];
        st.random.nextBytes(bytes);
        return "wx" + HexFormat.of().formatHex(bytes);
    }

    /** The app_params WeChat Pay's SDK takes (PayReq), signed with this server's key as the merchant would sign them. */
    private static Map<String, Object> payParams(Order order, byte[] signKey) {
        Map<String, String> p = new TreeMap<>(Map.of("appid", APP_ID, "partnerid", PARTNER_ID, "prepayid", order.prepayId,
                "package", "Sign=WXPay", "noncestr", order.prepayId.substring(2, 18),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
        StringBuilder text = new StringBuilder();
        // The string signed here is the sorted pairs, each followed by '&', hashed with the random
        // per-start key from register(). WeChat Pay's v2 signing works differently: it joins the
        // pairs and then appends key= and the merchant's own API key before hashing. So this sign
        // only has the real one's shape and does not match what WeChat Pay computes.
        p.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signKey, "HmacSHA256"));
            p.put("sign", HexFormat.of().formatHex(mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))).toUpperCase());
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new IllegalStateException(e);
        }
        return new LinkedHashMap<>(p);
    }

    /** PayCourseBean.DataBean of a bought collection or lesson. */
    private static Map<String, Object> boughtRow(Store st, Store.User user, int id, int orderId, String date, String money) {
        JsonObject course = st.courseById.get(id);
        Map<String, Object> row;
        if (course != null) {
            row = Catalog.courseRow(st, course, user);
            row.put("isNewCourse", Courses.isNew(user, course) ? 1 : 0);
        } else {
            JsonObject lesson = st.lessons.get(id);
            row = Catalog.courseRow(st, st.courseById.get(i(lesson, "course_id")), user);
            JsonObject teacher = st.instructors.get(i(lesson, "instructor_id"));
            row.putAll(map("id", id, "full_id", id, "name", s(lesson, "name"), "price", (double) i(lesson, "price"),
                    "origin_price", (double) i(lesson, "price"), "squirrel_course_type", 1, "squirrel_course_type_name", "单节",
                    "instructor_ids", List.of(String.valueOf(i(teacher, "id"))), "instructor_list", List.of(teacher),
                    "isNewCourse", 0, "is_latest", 0));
        }
        row.putAll(map("order_id", orderId, "order_date", date, "money", money.isEmpty() ? String.valueOf(row.get("price")) : money));
        return row;
    }
}
