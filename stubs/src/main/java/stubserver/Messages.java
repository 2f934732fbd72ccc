/* Stand-in for the app's backend (the real server can't be had): the message centre — the signed-in user's
 * messages newest first with their read state (s/push/msglist) and marking one read (s/push/msgread). The
 * unread count and device tokens are in Account. */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Store.i;
import static stubserver.Store.s;

final class Messages {

    static void register(ApiServer api) {
        Store st = api.store;
        api.route("s/push/msglist", c -> {
            Store.User user = c.login();
            List<JsonObject> rows = new ArrayList<>();
            int unread = 0;
            for (JsonObject m : Account.messages(st, user)) {
                boolean read = user.readMessages.contains(i(m, "id"));
                if (!read) unread++;
                int type = m.has("page_type") ? i(m, "page_type") : 0;
                JsonObject row = new JsonObject();
                row.addProperty("id", String.valueOf(i(m, "id")));
                row.addProperty("message_id", String.valueOf(i(m, "id")));
                row.addProperty("member_id", String.valueOf(user.id));
                row.addProperty("title", s(m, "title"));
                row.addProperty("content", s(m, "content"));
                row.addProperty("icon", s(m, "icon"));
                row.addProperty("page_type", type);
                row.addProperty("page_id", m.has("page_id") ? i(m, "page_id") : 0);
                row.addProperty("page_url", s(m, "page_url"));
                // a URL message (type 9) leads somewhere only with its URL
                row.addProperty("is_jumpable", type != 0 && (type != 9 || !s(m, "page_url").isEmpty()) ? 1 : 0);
                row.addProperty("is_read", read ? 1 : 0);
                row.addProperty("push_time", s(m, "push_time"));
                row.addProperty("create_at", s(m, "push_time"));
                row.addProperty("read_time", "");
                rows.add(row);
            }
            rows.sort(Comparator.comparing((JsonObject r) -> s(r, "push_time")).reversed());
            Map<String, Object> page = ApiServer.page(rows, c, 10);
            page.put("new_rows", unread);
            return page;
        });
        // msgid 0 (a push without a message-centre entry) only acknowledges the push
        api.route("s/push/msgread", c -> {
            int id = c.num("msgid", 0);
            if (c.user != null && id != 0) {
                boolean known = Account.messages(st, c.user).stream().anyMatch(m -> i(m, "id") == id);
                if (!known) throw new ApiServer.ApiError(ApiServer.FAIL, "消息不存在");
                c.user.readMessages.add(id);
            }
            return new ApiServer.Reply(null, "已读");
        });
    }
}
