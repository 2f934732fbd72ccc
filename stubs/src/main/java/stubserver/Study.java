/* Stand-in for the app's backend (the real server can't be had): a single lesson's detail (s/course/courseInfo, with
 * the viewer's pay status) and the learning records kept while a lesson plays (s/study/saveRecord, s/study/upPosition)
 * and listed afterwards (s/study/recordList). */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.ApiServer.map;
import static stubserver.ApiServer.page;
import static stubserver.Store.i;
import static stubserver.Store.s;

final class Study {
    /** A user's record of one lesson: where they got to (seconds) and when. */
    static final class Record {
        final int id;
        final int lessonId;
        int themeId;
        int packageId;
        int position;
        final long created;
        long updated;

        Record(int id, int lessonId, long now) {
            this.id = id;
            this.lessonId = lessonId;
            this.created = now;
            this.updated = now;
        }
    }

    static void register(ApiServer api) {
        Store st = api.store;
        Map<Store.User, List<Record>> records = new HashMap<>();

        api.route("s/course/courseInfo", c -> {
            JsonObject lesson = st.lessons.get(c.num("course_id", 0));
            if (lesson == null) throw new ApiServer.ApiError(ApiServer.FAIL, "课程不存在");
            return lessonInfo(st, lesson, c.user);
        });

        // One record per lesson and user: playing it again moves the same record to the top.
        api.route("s/study/saveRecord", c -> {
            Store.User user = c.login();
            JsonObject lesson = st.lessons.get(c.num("course_id", 0));
            if (lesson == null) throw new ApiServer.ApiError(ApiServer.FAIL, "课程不存在");
            List<Record> mine = records.computeIfAbsent(user, u -> new ArrayList<>());
            Record record = mine.stream().filter(r -> r.lessonId == i(lesson, "id")).findFirst().orElse(null);
            long now = System.currentTimeMillis();
            if (record == null) {
                record = new Record(st.newId(), i(lesson, "id"), now);
                mine.add(record);
            }
            record.themeId = c.num("theme_id", 0);
            record.packageId = c.num("package_id", 0);
            record.position = Math.max(0, c.num("position", 0));
            record.updated = now;
            return map("record_id", record.id);
        });

        api.route("s/study/upPosition", c -> {
            Store.User user = c.login();
            int id = c.num("record_id", 0);
            Record record = records.getOrDefault(user, List.of()).stream().filter(r -> r.id == id).findFirst().orElse(null);
            if (record == null) throw new ApiServer.ApiError(ApiServer.FAIL, "学习记录不存在");
            record.position = Math.max(0, c.num("position", record.position));
            record.updated = System.currentTimeMillis();
            return 1;
        });

        api.route("s/study/recordList", c -> {
            Store.User user = c.login();
            List<Record> mine = new ArrayList<>(records.getOrDefault(user, List.of()));
            mine.sort((a, b) -> Long.compare(b.updated, a.updated));
            List<Object> rows = new ArrayList<>();
            for (Record r : mine) rows.add(recordRow(st, r, user));
            return page(rows, c, 10);
        });
    }

    /** Free, bought on its own, or its course owned (bought or picked with a membership). */
    static boolean ownsLesson(Store.User user, JsonObject lesson) {
        return i(lesson, "price") == 0 || Catalog.owns(user, i(lesson, "id")) || Catalog.owns(user, i(lesson, "course_id"));
    }

    /** CourseDetailsBean: pay_status 1 owned (or free), 0 to be bought; the lesson's course comes as related_course. */
    static Map<String, Object> lessonInfo(Store st, JsonObject lesson, Store.User user) {
        JsonObject course = st.courseById.get(i(lesson, "course_id"));
        JsonObject teacher = st.instructors.get(i(lesson, "instructor_id"));
        JsonObject notice = st.texts.getAsJsonObject("purchage");
        Map<String, Object> related = Catalog.courseRow(st, course, user);
        double coursePrice = Double.parseDouble(s(course, "price"));
        double boughtLessons = 0;
        for (JsonObject l : Store.lessonsOf(course)) {
            if (user != null && user.paid.contains(i(l, "id"))) boughtLessons += i(l, "price");
        }
        related.put("discount_sourse_price_detail", map("cal_price", Catalog.owns(user, i(course, "id")) ? 0 : Math.max(0, coursePrice - boughtLessons),
                "origin_price", coursePrice, "paid_money", boughtLessons, "pay_status", Catalog.owns(user, i(course, "id")) ? 1 : 0));
        String start = lesson.has("live") ? s(lesson, "live") : s(course, "online_time");
        return map("id", i(lesson, "id"), "name", s(lesson, "name"), "image", s(course, "image"),
                "desc", s(course, "desc"), "price", String.format(Locale.US, "%.2f", (double) i(lesson, "price")), "origin_price", "",
                "pay_status", ownsLesson(user, lesson) ? 1 : 0, "status", 1, "status_str", "已开课", "start_time", start,
                "polyv_vid", s(lesson, "polyv_vid"), "squirrel_course_type", 3, "squirrel_course_type_name", "单节课",
                "talk_status", 1, "total_paycnt", i(course, "pay_cnt"), "instructor_id", i(teacher, "id"), "instructor_Info", teacher,
                "instructor_title", "讲师介绍", "correlation_title", "所属课程", "related_course", List.of(related),
                "purchase_title", s(notice, "title"), "purchase_summary", s(notice, "html"),
                "share_poster_image", s(teacher, "share_poster_image"),
                "h5_share_json", map("title", s(lesson, "name"), "desc", s(course, "name"), "imageUrl", s(course, "image"),
                        "link", "https://h5.example/nut/course.html?id=" + i(lesson, "id")));
    }

    /** LearningRecordBean.DataBean: positions and durations in seconds. */
    private static Map<String, Object> recordRow(Store st, Record r, Store.User user) {
        JsonObject lesson = st.lessons.get(r.lessonId);
        JsonObject course = st.courseById.get(i(lesson, "course_id"));
        int duration = i(lesson, "minutes") * 60;
        return map("id", r.id, "member_id", user.id, "course_id", r.lessonId, "theme_id", r.themeId, "package_id", r.packageId,
                "course_type", i(course, "type"), "course_type_name", i(course, "type") == 2 ? "专题课" : "体系课",
                "name", s(course, "name"), "single_name", s(lesson, "name"), "image", s(course, "image"),
                "instructor_info", st.instructors.get(i(lesson, "instructor_id")),
                "position", r.position, "position_format", clock(r.position),
                "course_duration", duration, "course_duration_format", clock(duration),
                "create_at_date", Store.format(r.created, "yyyy-MM-dd"));
    }

    private static String clock(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
