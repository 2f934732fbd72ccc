/* Stand-in for the app's backend (the real server can't be had): a lesson's discussion (s/topic/lists, s/topic/add).
 * A post is {id, course_id (the lesson), member_id, content, add_time, parent_id, piclist}; parent_id is 0 for a main
 * post, else the post replied to. Lists page over main posts, newest first, each carrying its replies (oldest first)
 * in "extend". Writing needs a login, a lesson whose talk_status is not 0 (absent means open) and a lesson the user
 * may watch: free (price 0) or owned as Catalog.owns reads it (the lesson's collection or the lesson itself). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.ApiServer.map;
import static stubserver.Store.i;
import static stubserver.Store.s;

final class Topics {

    static void register(ApiServer api) {
        Store st = api.store;
        api.route("s/topic/lists", c -> {
            JsonObject lesson = lesson(st, c);
            List<JsonObject> mains = new ArrayList<>();
            for (JsonObject t : st.topics) {
                if (i(t, "course_id") == i(lesson, "id") && i(t, "parent_id") == 0) mains.add(t);
            }
            mains.sort(Comparator.comparingLong((JsonObject t) -> -Store.millis(s(t, "add_time"))).thenComparingInt(t -> -i(t, "id")));
            List<Object> rows = new ArrayList<>();
            for (JsonObject t : mains) rows.add(row(st, t));
            return ApiServer.page(rows, c, 10);
        });
        api.route("s/topic/add", c -> {
            Store.User user = c.login();
            JsonObject lesson = lesson(st, c);
            if (talkStatus(lesson) == 0) throw new ApiServer.ApiError(ApiServer.FAIL, "讨论区已关闭");
            if (i(lesson, "price") != 0 && !Catalog.owns(user, i(lesson, "course_id")) && !Catalog.owns(user, i(lesson, "id"))) {
                throw new ApiServer.ApiError(ApiServer.FAIL, "购买课程后才可参与讨论");
            }
            if (c.str("content").isEmpty()) throw new ApiServer.ApiError(ApiServer.FAIL, "评论内容不能为空");
            int parentId = c.num("parent_id", 0);
            if (parentId > 0) {
                JsonObject parent = byId(st, parentId);
                if (parent == null || i(parent, "course_id") != i(lesson, "id")) throw new ApiServer.ApiError(ApiServer.FAIL, "评论不存在");
            }
            JsonObject t = new JsonObject();
            t.addProperty("id", st.newId());
            t.addProperty("course_id", i(lesson, "id"));
            t.addProperty("member_id", user.id);
            t.addProperty("content", c.str("content"));
            t.addProperty("add_time", LocalDateTime.now().format(Store.DATE_TIME));
            t.addProperty("parent_id", Math.max(0, parentId));
            JsonArray pics = new JsonArray();
            for (String url : c.str("piclist").split(",")) if (!url.isBlank()) pics.add(url.trim());
            t.add("piclist", pics);
            st.topics.add(t);
            return row(st, t);
        });
    }

    /** A lesson's talk_status: 0 closed, 1 open (the default when the seed gives none). */
    static int talkStatus(JsonObject lesson) {
        return lesson.has("talk_status") ? i(lesson, "talk_status") : 1;
    }

    private static JsonObject lesson(Store st, ApiServer.Call c) {
        JsonObject lesson = st.lessons.get(c.num("course_id", 0));
        if (lesson == null) throw new ApiServer.ApiError(ApiServer.FAIL, "课程不存在");
        return lesson;
    }

    private static JsonObject byId(Store st, int id) {
        for (JsonObject t : st.topics) if (i(t, "id") == id) return t;
        return null;
    }

    /** The main post a post belongs to (itself for a main post). */
    private static JsonObject main(Store st, JsonObject t) {
        while (i(t, "parent_id") != 0) t = byId(st, i(t, "parent_id"));
        return t;
    }

    /** A post as SingleClassDiscussionListBean.DataBean: a reply to the main post itself has parent_topic_id 0 and
     * no to_member_info; a reply to a reply names that reply and its author. A main post carries its replies. */
    private static Map<String, Object> row(Store st, JsonObject t) {
        JsonObject parent = i(t, "parent_id") == 0 ? null : byId(st, i(t, "parent_id"));
        boolean toReply = parent != null && i(parent, "parent_id") != 0;
        List<Object> replies = new ArrayList<>();
        if (parent == null) {
            for (JsonObject r : st.topics) {
                if (i(r, "parent_id") != 0 && i(main(st, r), "id") == i(t, "id")) replies.add(row(st, r));
            }
        }
        List<String> pics = new ArrayList<>();
        if (t.has("piclist")) t.getAsJsonArray("piclist").forEach(e -> pics.add(e.getAsString()));
        return map("id", i(t, "id"), "squirrel_course_id", i(t, "course_id"), "squirrel_member_id", i(t, "member_id"),
                "member_info", member(st, i(t, "member_id")), "content", s(t, "content"), "piclist_json", pics,
                "add_time", s(t, "add_time"), "top_timestamp", String.valueOf(Store.millis(s(t, "add_time")) / 1000),
                "main_topic_id", parent == null ? 0 : i(main(st, t), "id"), "parent_topic_id", toReply ? i(parent, "id") : 0,
                "to_member_info", toReply ? member(st, i(parent, "member_id")) : null,
                "has_reply", replies.isEmpty() ? 0 : 1, "extend", replies);
    }

    /** SingleClassDiscussionListBean.MemberInfoBean; member_type_text marks an active member. */
    private static Map<String, Object> member(Store st, int id) {
        Store.User u = st.users.get(id);
        JsonObject p = u == null ? new JsonObject() : u.profile;
        return map("id", String.valueOf(id), "real_name", s(p, "real_name"), "avatar", s(p, "avatar"),
                "member_type", i(p, "member_type"), "member_type_text", u != null && Store.subscriberStatus(u) == 1 ? "会员" : "");
    }
}
