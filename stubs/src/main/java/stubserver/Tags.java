/* Stand-in for the app's backend (the real server can't be had): the followed-areas list (s/user/tags). Every
 * course area of the catalogue (seed.json "areas", by priority like s/course/areaList) is a tag; "selected" is
 * "1" for the areas the user follows (Store.User.tagIds, set by s/user/modify tag_ids), else "0". */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.ApiServer.map;
import static stubserver.Store.i;
import static stubserver.Store.s;

final class Tags {
    private static final String DESC = "选择你关注的领域，我们将为你推荐相关课程";

    static void register(ApiServer api) {
        Store st = api.store;
        api.route("s/user/tags", c -> {
            Store.User user = c.login();
            List<JsonObject> areas = new ArrayList<>(st.areas);
            areas.sort(Comparator.comparingInt((JsonObject a) -> -i(a, "priority")));
            List<Object> items = new ArrayList<>();
            for (JsonObject a : areas) {
                items.add(map("id", i(a, "id"), "name", s(a, "name"),
                        "selected", user.tagIds.contains(i(a, "id")) ? "1" : "0"));
            }
            return map("desc", DESC, "items", items);
        });
    }
}
