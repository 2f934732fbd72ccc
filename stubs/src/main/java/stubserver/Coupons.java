/* Stand-in for the app's backend (the real server can't be had): the coupon rules (s/coupon/ruledetail), a user's
 * coupons by tab (s/coupon/mycouponlist: type 1 to use, 2 used or expired) and the courses a scope coupon covers
 * (s/coupon/userange). Which page a coupon fits and how much it takes off are decided here for the order endpoints.
 * A coupon's page_type: 1 lesson, 3/4 collection, 5 offline course, 7 membership (page_id 0: any of that kind),
 * 10 the collections in its range_ids, 13 the offline courses in its range_ids, 12 every page type in page_types.
 * coupon_type: 1 full reduction (from min_amount on), 2 discount (discount_rate), 3 cash, 4 exchange (all of it). */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.ApiServer.map;
import static stubserver.ApiServer.page;
import static stubserver.Store.i;
import static stubserver.Store.s;

final class Coupons {
    static final int USED = 1;
    static final int EXPIRED = 2;

    static void register(ApiServer api) {
        Store st = api.store;
        api.route("s/coupon/ruledetail", c -> st.texts.getAsJsonObject("coupon_rule"));
        api.route("s/coupon/mycouponlist", c -> {
            Store.User user = c.login();
            boolean toUse = c.num("type", 1) == 1;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject cp : user.coupons) {
                if (Store.couponUsable(cp) == toUse) rows.add(withStatus(cp));
            }
            rows.sort(toUse ? Comparator.comparing((JsonObject r) -> s(r, "expire_time"))
                    : Comparator.comparing((JsonObject r) -> s(r, "expire_time")).reversed());
            return page(rows, c, 10);
        });
        // The courses a scope coupon (page_type 10 collections, 13 offline courses) covers, as UseRangeBean rows.
        api.route("s/coupon/userange", c -> {
            int type = c.num("page_type", 0);
            int id = c.num("page_id", 0);
            JsonObject scope = st.coupons.stream().filter(t -> i(t, "page_type") == type && i(t, "page_id") == id)
                    .findFirst().orElse(null);
            if (scope == null || (type != 10 && type != 13)) throw new ApiServer.ApiError(ApiServer.FAIL, "适用范围不存在");
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : scope.getAsJsonArray("range_ids")) {
                if (type == 10) {
                    Map<String, Object> row = Catalog.courseRow(st, st.courseById.get(e.getAsInt()), c.user);
                    row.put("instructor_ids", String.join(",", (List<String>) row.get("instructor_ids")));
                    row.put("instructor", row.get("instructor_name"));
                    row.put("instructor_info", ((List<?>) row.get("instructor_list")).get(0));
                    rows.add(row);
                } else {
                    JsonObject o = st.offlineCourses.stream().filter(x -> i(x, "id") == e.getAsInt()).findFirst().orElseThrow();
                    Map<String, Object> row = Catalog.offlineRow(st, o);
                    row.put("squirrel_course_type", 0);
                    rows.add(row);
                }
            }
            Map<String, Object> out = page(rows, c, 10);
            out.put("page_id", id);
            out.put("page_type", type);
            return out;
        });
    }

    /** The coupon as the app shows it: an unused one past its expiry time reads as expired. */
    static JsonObject withStatus(JsonObject coupon) {
        JsonObject row = coupon.deepCopy();
        if (i(row, "coupon_status") == 0 && !Store.couponUsable(row)) {
            row.addProperty("coupon_status", EXPIRED);
            row.addProperty("coupon_status_desc", "已过期");
        }
        return row;
    }

    /** Whether the coupon is meant for this page (lesson, collection, offline course or membership). */
    static boolean fits(JsonObject coupon, int pageType, int pageId) {
        int type = i(coupon, "page_type");
        if (type == 12) return !coupon.has("page_types") || Store.ints(coupon.getAsJsonArray("page_types")).contains(pageType);
        if (type == 10) return (pageType == 3 || pageType == 4) && Store.ints(coupon.getAsJsonArray("range_ids")).contains(pageId);
        if (type == 13) return pageType == 5 && Store.ints(coupon.getAsJsonArray("range_ids")).contains(pageId);
        return type == pageType && (i(coupon, "page_id") == 0 || i(coupon, "page_id") == pageId);
    }

    /** Why a usable coupon can't be used on this order (price in cents), or null when it can. */
    static String unusableReason(JsonObject coupon, int pageType, int pageId, long price) {
        if (!fits(coupon, pageType, pageId)) return "当前商品不可使用该优惠券";
        if (i(coupon, "coupon_type") == 1 && price < i(coupon, "min_amount") * 100L) {
            return "订单未满" + i(coupon, "min_amount") + "元";
        }
        return null;
    }

    /** What the coupon takes off a price (cents), at most the price. */
    static long deduction(JsonObject coupon, long price) {
        long off = switch (i(coupon, "coupon_type")) {
            case 2 -> Math.round(price * (1 - coupon.get("discount_rate").getAsDouble()));
            case 4 -> price;
            default -> i(coupon, "discount_amount") * 100L;
        };
        return Math.min(price, off);
    }

    /** A paid order uses up its coupon. */
    static void use(JsonObject coupon) {
        coupon.addProperty("coupon_status", USED);
        coupon.addProperty("coupon_status_desc", "已使用");
        coupon.addProperty("use_time", LocalDateTime.now().format(Store.DATE_TIME));
    }
}
