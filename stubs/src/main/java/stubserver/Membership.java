/* Stand-in for the app's backend (the real server can't be had): membership (s/subscribe/*). Each user's membership
 * status follows subscriber_enddate (Store.subscriberStatus: 0 never, 1 active, 2 expired); each paid membership
 * order (Store.Order) gives one pick of the goods' included courses (package_course_number packages and
 * theme_course_number themes), which stays open until s/subscribe/addSubscribeCourse fills it. Picks only count while
 * the membership is active. Past live playbacks are listed to anyone and played to active members only; the order
 * records are the user's paid membership orders, newest first. s/subscribe/addOrder is checkout (Orders). */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.ApiServer.map;
import static stubserver.ApiServer.page;
import static stubserver.Store.i;
import static stubserver.Store.millis;
import static stubserver.Store.s;

final class Membership {

    static void register(ApiServer api) {
        Store st = api.store;
        JsonObject goods = st.goods;
        api.route("s/subscribe/goodsInfo", c -> map("goods_info", goods.get("goods_info"), "member_rights", goods.get("member_rights"),
                "purchase_notes", s(goods, "purchase_notes"), "service_agreement", s(goods, "service_agreement"),
                "h5_share_json", goods.get("h5_share_json"), "share_poster_image", s(goods, "share_poster_image")));
        api.route("s/subscribe/playbacklist", c -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject p : playbacks(goods)) rows.add(playbackRow(st, p));
            return page(rows, c, 10);
        });
        api.route("s/subscribe/playbackdetail", c -> {
            Store.User user = c.login();
            JsonObject p = playbacks(goods).stream().filter(o -> s(o, "id").equals(c.str("playback_id"))).findFirst().orElse(null);
            if (p == null) fail("回放不存在");
            if (Store.subscriberStatus(user) != 1) fail("往期回放为会员专享，开通会员后即可观看");
            Map<String, Object> row = playbackRow(st, p);
            row.putAll(map("channelid", i(p, "channelid"), "instructor_id", i(p, "instructor_id"), "introduce", s(p, "introduce"),
                    "sign", "", "ts", System.currentTimeMillis() / 1000));
            return row;
        });
        // The member's picked courses and how many picks (unpicked orders) remain.
        api.route("s/subscribe/memberSubscribeCourse", c -> {
            Store.User user = c.login();
            boolean active = Store.subscriberStatus(user) == 1;
            return map("select_num", active ? pendingOrders(user) : 0, "data", active ? picked(st, user) : List.of());
        });
        api.route("s/subscribe/subscribeCourseList", c -> {
            Store.User user = c.login();
            boolean active = Store.subscriberStatus(user) == 1;
            if (c.num("show_type", 0) == 2) {
                Map<String, Object> result = page(active ? picked(st, user) : List.of(), c, 10);
                result.put("select_num", active ? pendingOrders(user) : 0);
                return result;
            }
            if (c.num("show_type", 0) != 1) fail("参数错误");
            Store.Order order = pendingOrder(user);
            int packages = i(goods, "package_course_number");
            int themes = i(goods, "theme_course_number");
            return map("order_id", order.id, "package_course_number", packages, "theme_course_number", themes,
                    "total_course_number", packages + themes, "data", List.of(
                            section(st, user, "体系课", packages, true, Store.ints(goods.getAsJsonArray("package_ids"))),
                            section(st, user, "专题课", themes, false, Store.ints(goods.getAsJsonArray("theme_ids")))));
        });
        // Fills the order's pick: exactly the quota of each kind, member courses of that kind not owned yet.
        api.route("s/subscribe/addSubscribeCourse", c -> {
            Store.User user = c.login();
            Store.Order order = pendingOrder(user);
            if (order.id != c.num("order_id", 0)) fail("该订单已选课或不存在");
            Set<Integer> taken = taken(user);
            List<Integer> chosen = new ArrayList<>();
            chosen.addAll(ids(c.str("package_id_arr"), i(goods, "package_course_number"), Store.ints(goods.getAsJsonArray("package_ids")), taken, "体系课"));
            chosen.addAll(ids(c.str("theme_id_arr"), i(goods, "theme_course_number"), Store.ints(goods.getAsJsonArray("theme_ids")), taken, "专题课"));
            order.selected = chosen;
            return new ApiServer.Reply(null, "选课成功");
        });
        // The user's paid membership orders: those paid in the app (Orders) and the seeded ones.
        api.route("s/subscribe/orderList", c -> {
            Store.User user = c.login();
            String name = s(goods.getAsJsonObject("goods_info"), "name");
            List<Object> rows = new ArrayList<>();
            for (int k = user.orders.size() - 1; k >= 0; k--) {
                Store.Order o = user.orders.get(k);
                Orders.Order paid = st.payOrders.get(o.id);
                String time = paid != null ? paid.created : o.payTime;
                String money = paid != null ? Orders.money(paid.amount) : o.money;
                rows.add(map("id", o.id, "title", name, "pay_time_date", time.substring(0, 16), "show_money", money));
            }
            return page(rows, c, 10);
        });
    }

    private static void fail(String msg) {
        throw new ApiServer.ApiError(ApiServer.FAIL, msg);
    }

    private static List<JsonObject> playbacks(JsonObject goods) {
        List<JsonObject> list = Store.list(goods, "playbacks");
        list.sort(Comparator.comparingLong((JsonObject p) -> -millis(s(p, "start"))));
        return list;
    }

    /** The member's oldest order whose courses are not picked yet. */
    private static Store.Order pendingOrder(Store.User user) {
        if (Store.subscriberStatus(user) != 1) fail("开通会员后才能选课");
        Store.Order order = user.orders.stream().filter(o -> o.selected == null).findFirst().orElse(null);
        if (order == null) fail("暂无待选课的会员订单");
        return order;
    }

    /** The picked ids of one kind ("4,13"): as many as the quota, each a member course of that kind the user lacks. */
    private static List<Integer> ids(String text, int quota, List<Integer> allowed, Set<Integer> taken, String kind) {
        Set<Integer> out = new LinkedHashSet<>();
        for (String id : text.split(",")) {
            if (id.isBlank()) continue;
            int n;
            try {
                n = Integer.parseInt(id.trim());
            } catch (NumberFormatException e) {
                throw new ApiServer.ApiError(ApiServer.FAIL, "参数错误");
            }
            if (!allowed.contains(n)) fail("所选课程不在会员可选范围内");
            if (taken.contains(n)) fail("所选课程已拥有，请重新选择");
            out.add(n);
        }
        if (out.size() != quota) fail("请选择" + quota + "门" + kind);
        return new ArrayList<>(out);
    }

    private static int pendingOrders(Store.User user) {
        return (int) user.orders.stream().filter(o -> o.selected == null).count();
    }

    /** Courses the user owns already: bought, or picked in an earlier order. */
    private static Set<Integer> taken(Store.User user) {
        Set<Integer> taken = new HashSet<>(user.paid);
        for (Store.Order o : user.orders) if (o.selected != null) taken.addAll(o.selected);
        return taken;
    }

    private static List<Object> picked(Store st, Store.User user) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (Store.Order o : user.orders) if (o.selected != null) ids.addAll(o.selected);
        List<Object> rows = new ArrayList<>();
        for (int id : ids) {
            Map<String, Object> row = Catalog.courseRow(st, st.courseById.get(id), user);
            row.put("isBought", true);
            rows.add(row);
        }
        return rows;
    }

    /** One MemberSelectCourseBean.DataBean: a quota and the member courses of one kind; owned ones are marked bought
     *  (pay_status 1 when paid for, 0 when picked). */
    private static Map<String, Object> section(Store st, Store.User user, String name, int quota, boolean open, List<Integer> ids) {
        Set<Integer> taken = taken(user);
        List<Object> rows = new ArrayList<>();
        for (int id : ids) {
            Map<String, Object> row = Catalog.courseRow(st, st.courseById.get(id), user);
            row.put("isBought", taken.contains(id));
            row.put("pay_status", user.paid.contains(id) ? 1 : 0);
            rows.add(row);
        }
        return map("type", name, "name", name, "course_number", quota, "select_number", 0, "is_open", open, "online_list", rows);
    }

    /** MemberOpenCoursePlaybackData: every field a string. */
    private static Map<String, Object> playbackRow(Store st, JsonObject p) {
        JsonObject teacher = st.instructors.get(i(p, "instructor_id"));
        return map("id", s(p, "id"), "channelid", s(p, "channelid"), "session_name", s(p, "session_name"),
                "polyv_session_id", s(p, "polyv_session_id"), "polyv_vid", s(p, "polyv_vid"), "splash_img", s(p, "splash_img"),
                "instructor_id", String.valueOf(i(p, "instructor_id")), "instructor_name", s(teacher, "name"),
                "instructor_txt", s(teacher, "occupation"), "start_time", s(p, "start"), "end_time", s(p, "end"),
                "create_time", s(p, "end"), "start_time_txt", Store.format(millis(s(p, "start")), "M月d日 HH:mm"),
                "is_online", "1", "polyv_status", "1", "polyv_status_txt", "回放已生成", "status_txt", "已结束");
    }
}
