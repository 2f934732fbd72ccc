/* Stand-in for the app's backend (the real server can't be had): the public catalogue endpoints (texts,
 * config, home feed, course areas and lists, open and offline courses) and the row shapes the app's beans read. */
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.ApiServer.map;
import static stubserver.ApiServer.page;
import static stubserver.Store.i;
import static stubserver.Store.millis;
import static stubserver.Store.s;

/**
 * Serves the public catalogue routes: about text and config, banners, course areas, course lists,
 * live lessons by day, and open and offline courses. The routes read the seeded JSON held in Store
 * and turn records into the row maps the app reads through courseRow, lessonRow, openRow and
 * offlineRow, with most lists cut by ApiServer.page. Live, open and offline statuses are worked
 * out from the current clock on every request rather than stored. pay_status comes from owns,
 * which counts a bought course, or a course picked on an order while the membership is active.
 */
final class Catalog {
    private static final String WEEKDAYS = "一二三四五六日";

    static void register(ApiServer api) {
        Store st = api.store;
        api.route("s/common/text", c -> {
            JsonObject text = c.str("t").isEmpty() ? null : st.texts.getAsJsonObject(c.str("t"));
            if (text == null) throw new ApiServer.ApiError(ApiServer.FAIL, "参数错误");
            if (c.str("t").equals("au")) {
                // 关于我们给出已发布的版本(版本配置的 versionName),有新版时该页显示检查更新
                text = text.deepCopy();
                text.addProperty("version", s(st.config.getAsJsonObject("android_squirrel_version"), "versionName"));
            }
            return text;
        });
        api.route("s/config/get", c -> {
            JsonObject config = c.str("config_type").isEmpty() ? null : st.config.getAsJsonObject(c.str("config_type"));
            if (config == null) throw new ApiServer.ApiError(ApiServer.FAIL, "配置不存在");
            return Downloads.absoluteUrls(api, config);
        });
        api.route("s/main/slideShowList", c -> st.banners);
        api.route("s/course/areaList", c -> {
            List<JsonObject> areas = new ArrayList<>(st.areas);
            areas.sort(Comparator.comparingInt((JsonObject a) -> -i(a, "priority")));
            return areas;
        });
        // Courses in the user's followed areas first, then by sales.
        api.route("s/main/recommendCourseList", c -> {
            List<String> tags = c.user == null || !Switches.on(c.user, Switches.RECOMMEND) ? List.of() : List.of(s(c.user.profile, "tags").split(","));
            List<JsonObject> list = new ArrayList<>(st.courses);
            list.sort(Comparator.comparingInt((JsonObject o) -> tags.contains(s(o, "area")) ? 0 : 1)
                    .thenComparingInt(o -> -i(o, "pay_cnt")));
            return page(rows(st, list, c.user), c, 5);
        });
        api.route("s/course/hotCourseList", c -> {
            List<JsonObject> list = new ArrayList<>(st.courses);
            list.sort(Comparator.comparingInt((JsonObject o) -> -i(o, "pay_cnt")));
            return page(rows(st, list, c.user), c, 20);
        });
        api.route("s/course/newCourseList", c -> page(rows(st, newestFirst(st.courses), c.user), c, 20));
        api.route("s/course/courseList", c -> {
            String area = c.str("course_area");
            List<JsonObject> list = newestFirst(st.courses);
            if (!area.isEmpty()) list.removeIf(o -> !s(o, "area").equals(area));
            return page(rows(st, list, c.user), c, 10);
        });
        // Live lessons not yet over, soonest first.
        api.route("s/course/beginsCourseList", c -> {
            long now = System.currentTimeMillis();
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject l : liveLessons(st)) {
                if (liveEnd(l) > now) out.add(lessonRow(st, l, c.user));
            }
            int size = c.num("page_size", 0);
            return size > 0 && out.size() > size ? out.subList(0, size) : out;
        });
        // Live lessons of the seven days from today, one group per day.
        api.route("s/course/weekCourseList", c -> {
            LocalDate today = LocalDate.now();
            Map<LocalDate, List<Map<String, Object>>> days = new LinkedHashMap<>();
            for (JsonObject l : liveLessons(st)) {
                LocalDate day = LocalDateTime.parse(s(l, "live"), Store.DATE_TIME).toLocalDate();
                if (!day.isBefore(today) && day.isBefore(today.plusDays(7))) {
                    days.computeIfAbsent(day, d -> new ArrayList<>()).add(lessonRow(st, l, c.user));
                }
            }
            List<Object> out = new ArrayList<>();
            days.forEach((day, list) -> out.add(map("week", map("week_str",
                    day.getMonthValue() + "月" + day.getDayOfMonth() + "日 " + weekday(day)), "data", list)));
            return out;
        });
        // Not finished first (soonest first), then finished (latest first); instructor_id > 0 filters.
        api.route("s/opencourse/list", c -> {
            long now = System.currentTimeMillis();
            List<JsonObject> list = new ArrayList<>(st.openCourses);
            int teacher = c.num("instructor_id", 0);
            if (teacher > 0) list.removeIf(o -> i(o, "instructor_id") != teacher);
            list.sort(Comparator.comparingInt((JsonObject o) -> millis(s(o, "stop")) < now ? 1 : 0)
                    .thenComparingLong(o -> millis(s(o, "stop")) < now ? -millis(s(o, "start")) : millis(s(o, "start"))));
            List<Object> rows = new ArrayList<>();
            for (JsonObject o : list) rows.add(openRow(st, o));
            return page(rows, c, 10);
        });
        api.route("s/offline/courselist", c -> {
            List<JsonObject> list = new ArrayList<>(st.offlineCourses);
            int teacher = c.num("instructor_id", 0);
            if (teacher > 0) list.removeIf(o -> !Store.ints(o.getAsJsonArray("instructor_ids")).contains(teacher));
            list.sort(Comparator.comparingInt((JsonObject o) -> offlineStatus(o) == 2 ? 1 : 0)
                    .thenComparingLong(o -> offlineStatus(o) == 2 ? -millis(s(o, "start_time")) : millis(s(o, "start_time"))));
            List<Object> rows = new ArrayList<>();
            for (JsonObject o : list) rows.add(offlineRow(st, o));
            return page(rows, c, 10);
        });
    }

    private static List<JsonObject> newestFirst(List<JsonObject> courses) {
        List<JsonObject> list = new ArrayList<>(courses);
        list.sort(Comparator.comparingLong((JsonObject o) -> -millis(s(o, "online_time"))));
        return list;
    }

    static List<Object> rows(Store st, List<JsonObject> courses, Store.User user) {
        List<Object> out = new ArrayList<>();
        for (JsonObject c : courses) out.add(courseRow(st, c, user));
        return out;
    }

    /** Bought, or picked with an active membership. */
    static boolean owns(Store.User user, int courseId) {
        if (user == null) return false;
        if (user.paid.contains(courseId)) return true;
        if (Store.subscriberStatus(user) != 1) return false;
        for (Store.Order o : user.orders) if (o.selected != null && o.selected.contains(courseId)) return true;
        return false;
    }

    /** A theme (2) or package (3) as a list row: DataListBean, HomeRecommendCourseListBean.DataBean, OnlineListBean. */
    static Map<String, Object> courseRow(Store st, JsonObject c, Store.User user) {
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<JsonObject> teachers = new ArrayList<>();
        for (int id : Store.ints(c.getAsJsonArray("instructor_ids"))) {
            JsonObject t = st.instructors.get(id);
            ids.add(String.valueOf(id));
            names.add(s(t, "name"));
            teachers.add(t);
        }
        long online = millis(s(c, "online_time"));
        long latest = millis(s(c, "latest_time"));
        return map("id", i(c, "id"), "full_id", i(c, "id"), "name", s(c, "name"), "image", s(c, "image"),
                "price", s(c, "price"), "origin_price", s(c, "origin_price"), "pay_cnt", i(c, "pay_cnt"),
                "is_hot", i(c, "is_hot"), "is_latest", i(c, "is_latest"), "tag_name", s(c, "tag_name"),
                "squirrel_course_type", i(c, "type"), "squirrel_course_type_name", i(c, "type") == 2 ? "专题" : "体系",
                "online_time", String.valueOf(online / 1000), "online_time_date", Store.format(online, "yyyy-MM-dd"),
                "latest_time", String.valueOf(latest / 1000), "latest_time_date", Store.format(latest, "yyyy-MM-dd"),
                "order_id", 0, "is_have_discount", 0, "discount_sourse_price_detail", List.of(),
                "instructor_ids", ids, "instructor_list", teachers, "instructor_name", String.join("、", names),
                "attach_json", map("instructor_ids", String.join(",", ids), "title", s(teachers.get(0), "occupation"),
                        "telephone", "", "image", s(teachers.get(0), "image_url"), "tags", s(c, "area")),
                "pay_status", owns(user, i(c, "id")) ? 1 : 0);
    }

    static List<JsonObject> liveLessons(Store st) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : st.lessons.values()) if (l.has("live")) list.add(l);
        list.sort(Comparator.comparingLong(l -> millis(s(l, "live"))));
        return list;
    }

    private static long liveEnd(JsonObject lesson) {
        return millis(s(lesson, "live")) + i(lesson, "minutes") * 60_000L;
    }

    private static String weekday(LocalDate day) {
        return "周" + WEEKDAYS.charAt(day.getDayOfWeek().getValue() - 1);
    }

    /** A live lesson: BeginsCourseBean and the week list's OpenAndOfflineCourseBean.DataBean. */
    static Map<String, Object> lessonRow(Store st, JsonObject l, Store.User user) {
        JsonObject course = st.courseById.get(i(l, "course_id"));
        JsonObject teacher = st.instructors.get(i(l, "instructor_id"));
        long start = millis(s(l, "live"));
        long now = System.currentTimeMillis();
        int status = now < start ? 0 : now < liveEnd(l) ? 1 : 2;
        LocalDate day = LocalDateTime.parse(s(l, "live"), Store.DATE_TIME).toLocalDate();
        long daysAway = day.toEpochDay() - LocalDate.now().toEpochDay();
        String weekday = weekday(day);
        return map("id", i(l, "id"), "live_id", i(l, "id"), "name", s(l, "name"), "image", s(course, "image"),
                "instructor_id", i(teacher, "id"), "instructor_name", s(teacher, "name"), "instructor_avatar", s(teacher, "avatar"),
                "start_time", s(l, "live"), "date_str", daysAway == 0 ? "今天" : daysAway == 1 ? "明天" : Store.format(start, "M月d日"),
                "hour_time", Store.format(start, "HH:mm"), "week_str", weekday, "w", weekday.substring(1),
                "status", status, "status_str", status == 0 ? "未开始" : status == 1 ? "直播中" : "已结束",
                "price", (double) i(l, "price"), "origin_price", i(l, "price"),
                "pay_status", i(l, "price") == 0 || owns(user, i(course, "id")) ? 1 : 0,
                "polyv_vid", s(l, "polyv_vid"), "polyv_status", status == 2 ? 1 : 0, "squirrel_course_type", 3,
                "is_online", 1, "is_latest", 0, "is_special", 0, "show_status", 1, "talk_status", 0, "course_id", i(course, "id"));
    }

    /** 1 not started, 2 starting within 30 minutes, 3 live, 4 finished. */
    static int openStatus(JsonObject o) {
        long now = System.currentTimeMillis();
        long start = millis(s(o, "start"));
        return now < start - 30 * 60_000L ? 1 : now < start ? 2 : now < millis(s(o, "stop")) ? 3 : 4;
    }

    /** An open (live) course: HomeOpenCourseListBean.DataBean and OpenAndOfflineCourseBean.DataBean. */
    static Map<String, Object> openRow(Store st, JsonObject o) {
        JsonObject teacher = st.instructors.get(i(o, "instructor_id"));
        long start = millis(s(o, "start"));
        long stop = millis(s(o, "stop"));
        int status = openStatus(o);
        int reserve = i(o, "reserve_cnt");
        String day = Store.format(start, "M月d日");
        String hours = Store.format(start, "HH:mm") + "-" + Store.format(stop, "HH:mm");
        return map("id", s(o, "id"), "channelid", s(o, "channelid"), "sessionid", s(o, "sessionid"),
                "sessionname", s(o, "sessionname"), "name", s(o, "sessionname"), "splashImg", s(o, "splashImg"),
                "image", s(o, "splashImg"), "introduce", s(o, "introduce"),
                "instructor_id", String.valueOf(i(o, "instructor_id")), "instructor_info", teacher,
                "instructor_name", s(teacher, "name"), "instructor_avatar", s(teacher, "avatar"),
                "reserve_cnt", String.valueOf(reserve),
                "reserve_cnt_text", reserve >= 10000 ? (reserve / 10000) + "万+预约" : reserve + "人预约",
                "starttime", String.valueOf(start / 1000), "starttime_text", day,
                "starttime_set", String.valueOf(start / 1000), "starttime_set_text", day + " " + Store.format(start, "HH:mm"),
                "stoptime", String.valueOf(stop / 1000), "stoptime_text", hours,
                "endtime", String.valueOf(stop / 1000), "endtime_text", hours,
                "status", status, "status_text", new String[]{"", "直播未开始", "即将开始", "直播中", "已结束"}[status],
                "vid", s(o, "vid"), "playback_status", s(o, "vid").isEmpty() ? "0" : "2",
                "live_viewer_cnt", status == 3 ? String.valueOf(reserve / 3) : "0", "visitor_cnt", "",
                "isup", "yes", "editor", "", "creator", "", "publisher", "", "business_json", List.of(),
                "h5_share_json", map("title", s(o, "sessionname"), "desc", s(o, "introduce"), "imageUrl", s(o, "splashImg"),
                        "link", "https://h5.example/nut/open/" + s(o, "channelid")));
    }

    /** 0 sign-up not open, 1 signing up, 2 over, 3 full. */
    static int offlineStatus(JsonObject o) {
        long now = System.currentTimeMillis();
        if (now > millis(s(o, "signup_endtime")) || now > millis(s(o, "start_time"))) return 2;
        if (i(o, "singup_cnt") >= i(o, "singup_cnt_limit")) return 3;
        return now < millis(s(o, "signup_starttime")) ? 0 : 1;
    }

    /** An offline course: HomeOfflineCourseListBean.DataBean and OpenAndOfflineCourseBean.DataBean. */
    static Map<String, Object> offlineRow(Store st, JsonObject o) {
        List<JsonObject> teachers = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int id : Store.ints(o.getAsJsonArray("instructor_ids"))) {
            teachers.add(st.instructors.get(id));
            names.add(s(st.instructors.get(id), "name"));
        }
        int status = offlineStatus(o);
        return map("id", i(o, "id"), "name", s(o, "name"), "image", s(o, "image"), "area", s(o, "area"),
                "address", s(o, "address"), "start_time", s(o, "start_time"), "end_time", s(o, "end_time"),
                "signup_starttime", s(o, "signup_starttime"), "signup_endtime", s(o, "signup_endtime"),
                "singup_cnt", i(o, "singup_cnt"), "singup_cnt_limit", i(o, "singup_cnt_limit"),
                "status", status, "status_str", new String[]{"报名未开始", "报名中", "已结束", "名额已满"}[status],
                "instructor", String.join("、", names), "instructor_info", teachers.get(0), "instructor_list", teachers,
                "price", o.get("price"), "origin_price", o.get("origin_price"));
    }
}
