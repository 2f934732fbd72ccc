/* Stand-in for the app's backend (the real server can't be had): a teacher's page (s/instructor/instructorInfo and
 * the teacher's collections, s/course/instructorCourseList), a collection's detail and catalogue (theme 专题 type 2:
 * s/course/courseThemeInfo + themeCourseList, a flat lesson list; package 体系 type 3: coursePackageInfo +
 * packageCourseList, lessons by chapter) with the viewer's ownership and prices, and the per-user
 * "new lessons" mark of a bought collection (s/course/updateNewStatus).
 * A collection's pay_status: 0 not bought, 1 bought (or picked with a membership), 2 some lessons bought singly
 * (the rest is paid as the difference). Members get the seed's member_rate off every collection. */
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.ApiServer.map;
import static stubserver.ApiServer.page;
import static stubserver.Store.i;
import static stubserver.Store.millis;
import static stubserver.Store.s;

final class Courses {

    static void register(ApiServer api) {
        Store st = api.store;
        api.route("s/instructor/instructorInfo", c -> {
            JsonObject teacher = st.instructors.get(c.num("instructor_id", 0));
            if (teacher == null) throw new ApiServer.ApiError(ApiServer.FAIL, "讲师不存在");
            return teacher;
        });
        // The teacher's collections, newest first; all of them unless a page_size is given.
        api.route("s/course/instructorCourseList", c -> {
            int teacher = c.num("instructor_id", 0);
            List<JsonObject> list = new ArrayList<>(st.courses);
            list.removeIf(o -> !Store.ints(o.getAsJsonArray("instructor_ids")).contains(teacher));
            list.sort(Comparator.comparingLong((JsonObject o) -> -millis(s(o, "online_time"))));
            return page(Catalog.rows(st, list, c.user), c, 0);
        });
        api.route("s/course/courseThemeInfo", c -> detail(st, collection(st, c.num("course_theme_id", 0), 2), c.user));
        api.route("s/course/coursePackageInfo", c -> detail(st, collection(st, c.num("course_package_id", 0), 3), c.user));
        api.route("s/course/themeCourseList", c -> {
            JsonObject course = collection(st, c.num("course_theme_id", 0), 2);
            Map<String, Object> out = catalogue(st, course, c.user);
            out.put("course_list", lessonRows(st, Store.list(course, "lessons"), c.user, 1));
            return out;
        });
        api.route("s/course/packageCourseList", c -> {
            JsonObject course = collection(st, c.num("course_package_id", 0), 3);
            Map<String, Object> out = catalogue(st, course, c.user);
            List<Object> chapters = new ArrayList<>();
            int number = 1;
            for (JsonObject chapter : Store.list(course, "chapters")) {
                List<JsonObject> lessons = Store.list(chapter, "lessons");
                chapters.add(map("id", chapters.size() + 1, "chapter_no", chapters.size() + 1, "chapter_name", s(chapter, "name"),
                        "course_list", lessonRows(st, lessons, c.user, number)));
                number += lessons.size();
            }
            out.put("chapter_course_list", chapters);
            return out;
        });
        // The bought collection's "new lessons" mark, cleared for this user once its catalogue is opened.
        api.route("s/course/updateNewStatus", c -> {
            JsonObject course = st.courseById.get(c.num("course_id", 0));
            if (course == null) throw new ApiServer.ApiError(ApiServer.FAIL, "课程不存在");
            if (c.user != null) c.user.newSeen.add(i(course, "id"));
            return null;
        });
    }

    /** A bought collection still shows its "new lessons" mark to this user. */
    static boolean isNew(Store.User user, JsonObject course) {
        return i(course, "is_latest") == 1 && (user == null || !user.newSeen.contains(i(course, "id")));
    }

    private static JsonObject collection(Store st, int id, int type) {
        JsonObject course = st.courseById.get(id);
        if (course == null || i(course, "type") != type) throw new ApiServer.ApiError(ApiServer.FAIL, "课程不存在");
        return course;
    }

    /** 0 not bought, 1 bought or picked with a membership, 2 some of its lessons bought singly. */
    static int payStatus(Store st, JsonObject course, Store.User user) {
        if (Catalog.owns(user, i(course, "id"))) return 1;
        return paidLessons(course, user) > 0 ? 2 : 0;
    }

    /** What the user paid for this collection's lessons bought singly. */
    private static double paidLessons(JsonObject course, Store.User user) {
        double paid = 0;
        if (user == null) return paid;
        for (JsonObject l : Store.lessonsOf(course)) if (user.paid.contains(i(l, "id"))) paid += i(l, "price");
        return paid;
    }

    private static double memberRate(Store st) {
        return st.goods.get("member_rate").getAsDouble();
    }

    private static double money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** CourseDetailsBean of a theme or package. */
    private static Map<String, Object> detail(Store st, JsonObject course, Store.User user) {
        Map<String, Object> row = Catalog.courseRow(st, course, user);
        double price = Double.parseDouble(s(course, "price"));
        double memberPrice = money(price * memberRate(st));
        JsonObject notice = st.texts.getAsJsonObject("purchage");
        JsonObject teacher = st.instructors.get(Store.ints(course.getAsJsonArray("instructor_ids")).get(0));
        row.putAll(map("desc", s(course, "desc"), "area", s(course, "area"), "area_name", s(course, "area"),
                "total_paycnt", i(course, "pay_cnt"), "payed_cnt", String.valueOf(i(course, "pay_cnt")),
                "instructor_title", "讲师介绍", "course_list_title", "课程目录", "is_latest", isNew(user, course) ? 1 : 0,
                "pay_status", payStatus(st, course, user), "status", 1,
                "purchase_title", s(notice, "title"), "purchase_summary", s(notice, "html"),
                "subscriber_price", memberPrice, "subscriber_discount_rate", memberRate(st),
                "subscriber_discount_rate_show", rateText(st), "discount_amount", money(price - memberPrice),
                "subscriber_status", user == null ? 0 : Store.subscriberStatus(user),
                "share_poster_image", s(teacher, "share_poster_image"),
                "h5_share_json", map("title", s(course, "name"), "desc", s(course, "desc"), "imageUrl", s(course, "image"),
                        "link", "https://h5.example/nut/collection.html?id=" + i(course, "id"))));
        return row;
    }

    /** The member rate in tenths, as a discount reads: 0.9 gives "9". */
    static String tenths(Store st) {
        return BigDecimal.valueOf(memberRate(st) * 10).stripTrailingZeros().toPlainString();
    }

    static String rateText(Store st) {
        return tenths(st) + "折";
    }

    /** CourseListDataBean without its lists: the viewer's pay status and the price still to pay. */
    private static Map<String, Object> catalogue(Store st, JsonObject course, Store.User user) {
        int status = payStatus(st, course, user);
        double price = Double.parseDouble(s(course, "price"));
        double paid = paidLessons(course, user);
        double memberPrice = money(price * memberRate(st));
        int singles = 0;
        List<JsonObject> lessons = Store.lessonsOf(course);
        for (JsonObject l : lessons) singles += i(l, "price");
        long bought = user == null ? 0 : lessons.stream().filter(l -> user.paid.contains(i(l, "id"))).count();
        Map<String, Object> detail = map("subscriber_status", user == null ? 0 : Store.subscriberStatus(user),
                "pay_status", status == 1 ? 1 : 0, "origin_price", price, "use_cache", status == 2 ? 1 : 0,
                "use_details", status == 2 ? 1 : 0, "cal_detail", "", "cal_discount_price", (int) paid,
                "cal_price", money(Math.max(0, price - paid)), "paid_money", paid,
                "subscriber_discount_rate", memberRate(st), "subscriber_discount_rate_show", rateText(st),
                "subscriber_price", memberPrice, "discount_amount", money(price - memberPrice),
                "course_list", lessonRows(st, lessons, user, 1));
        return map("squirrel_course_type", i(course, "type"), "squirrel_course_type_name", i(course, "type") == 2 ? "专题" : "体系",
                "pay_status", status, "total_single_origin_price", singles,
                "tips", status == 2 ? "已单独购买" + bought + "节课，补齐差价即可解锁全部课程" : "",
                "discount_course_price_detail", detail);
    }

    /** CourseListBean rows numbered from first; pay_status and has_pay 1 when the viewer may watch the lesson. */
    private static List<Object> lessonRows(Store st, List<JsonObject> lessons, Store.User user, int first) {
        List<Object> rows = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonObject l : lessons) {
            JsonObject full = st.lessons.get(i(l, "id"));
            JsonObject teacher = st.instructors.get(i(full, "instructor_id"));
            boolean upcoming = full.has("live") && millis(s(full, "live")) > now;
            int owned = Study.ownsLesson(user, full) ? 1 : 0;
            rows.add(map("id", i(full, "id"), "squirrel_course_id", i(full, "id"), "name", s(full, "name"),
                    "number", String.format(Locale.US, "%02d", first + rows.size()),
                    "instructor_id", i(teacher, "id"), "instructor_name", s(teacher, "name"), "instructor_avatar", s(teacher, "avatar"),
                    "polyv_vid", s(full, "polyv_vid"), "bitrate", Vod.RATES, "price", (double) i(full, "price"),
                    "origin_price", (double) i(full, "price"), "has_pay", owned, "pay_status", owned,
                    "status", upcoming ? "0" : "1", "status_str", upcoming ? "未开课" : "已开课",
                    "squirrel_course_type", 3, "is_online", 1, "show_status", 1, "talk_status", 1));
        }
        return rows;
    }
}
