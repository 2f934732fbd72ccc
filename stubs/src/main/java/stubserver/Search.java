/* Stand-in for the app's backend (the real server can't be had): search by title (s/main/searchCourse). The title
 * is matched, ignoring case, against lesson, collection (theme 2 / package 3), teacher, open (live) course and
 * offline course names; rows are SearchBean, ordered by search_type (1 lesson, 2 theme, 3 package, 4 teacher,
 * 5 live, 6 offline), with search_name_red marking each match in red HTML. An empty title finds nothing. */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.ApiServer.map;
import static stubserver.Store.i;
import static stubserver.Store.s;

final class Search {
    private static final String[] TYPE_NAMES = {"", "单节课", "专题课", "体系课", "讲师", "公开课", "线下课"};

    static void register(ApiServer api) {
        Store st = api.store;
        api.route("s/main/searchCourse", c -> {
            String title = c.str("title");
            List<Map<String, Object>> out = new ArrayList<>();
            if (title.isEmpty()) return out;
            List<JsonObject> lessons = new ArrayList<>(st.lessons.values());
            lessons.sort(Comparator.comparingInt(l -> i(l, "id")));
            for (JsonObject l : lessons) add(out, 1, i(l, "id"), s(l, "name"), title);
            for (int type = 2; type <= 3; type++) {
                for (JsonObject o : st.courses) if (i(o, "type") == type) add(out, type, i(o, "id"), s(o, "name"), title);
            }
            List<JsonObject> teachers = new ArrayList<>(st.instructors.values());
            teachers.sort(Comparator.comparingInt(t -> i(t, "id")));
            for (JsonObject t : teachers) add(out, 4, i(t, "id"), s(t, "name"), title);
            for (JsonObject o : st.openCourses) {
                Map<String, Object> row = add(out, 5, Integer.parseInt(s(o, "channelid")), s(o, "sessionname"), title);
                if (row != null) {
                    row.put("channelid", s(o, "channelid"));
                    row.put("search_status", String.valueOf(Catalog.openStatus(o)));
                    row.put("starttime_set", String.valueOf(Store.millis(s(o, "start")) / 1000));
                }
            }
            for (JsonObject o : st.offlineCourses) {
                Map<String, Object> row = add(out, 6, i(o, "id"), s(o, "name"), title);
                if (row != null) row.put("search_status", String.valueOf(Catalog.offlineStatus(o)));
            }
            return out;
        });
    }

    /** Adds a row when name contains title (ignoring case) and returns it, else null. */
    private static Map<String, Object> add(List<Map<String, Object>> out, int type, int id, String name, String title) {
        String lower = name.toLowerCase(Locale.ROOT);
        String key = title.toLowerCase(Locale.ROOT);
        if (!lower.contains(key)) return null;
        StringBuilder red = new StringBuilder();
        int from = 0;
        for (int at = lower.indexOf(key); at >= 0; at = lower.indexOf(key, from)) {
            red.append(escape(name.substring(from, at))).append("<font color=\"#FF0000\">")
                    .append(escape(name.substring(at, at + key.length()))).append("</font>");
            from = at + key.length();
        }
        red.append(escape(name.substring(from)));
        Map<String, Object> row = map("search_id", id, "search_type", type, "search_type_name", TYPE_NAMES[type],
                "search_name", name, "search_name_red", red.toString());
        out.add(row);
        return row;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
