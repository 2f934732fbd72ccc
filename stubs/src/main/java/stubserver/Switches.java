/* Stand-in for the app's backend (the real server can't be had): the settings endpoints — the user's switches
 * (personalised recommendation, which s/main/recommendCourseList honours) and changing the account's phone with
 * an SMS code sent to the new number (s/sms/getappsmscode type 2). */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.ApiServer.map;
import static stubserver.Store.s;

final class Switches {
    static final String RECOMMEND = "recommend";
    /** The switches every user has: key -> description (HTML); each is on until the user turns it off. */
    private static final Map<String, String> KNOWN = new LinkedHashMap<>();

    static {
        KNOWN.put(RECOMMEND, "开启后，将根据你关注的领域和学习记录为你推荐课程。<br>关闭后，首页推荐将不再参考你的个人信息，仅按课程热度展示。");
    }

    static void register(ApiServer api) {
        Store st = api.store;
        api.route("s/user/switchlist", c -> {
            Store.User user = c.login();
            List<Object> rows = new ArrayList<>();
            for (String key : KNOWN.keySet()) rows.add(row(user, key, ""));
            return rows;
        });
        api.route("s/user/setswitch", c -> {
            Store.User user = c.login();
            String key = c.str("key");
            String value = c.str("value");
            if (!KNOWN.containsKey(key) || !(value.equals("0") || value.equals("1"))) fail("参数错误");
            user.switches.put(key, value);
            return row(user, key, "设置成功");
        });
        // The new phone must be free and proven by the code sent to it.
        api.route("s/user/changephone", c -> {
            Store.User user = c.login();
            String phone = Account.phone(c, "newphone");
            Account.checkFree(st, user, phone);
            Account.checkCode(st, phone, c.str("vercode"));
            st.sms.remove(phone);
            st.usersByTel.remove(s(user.profile, "tel"));
            st.usersByTel.put(phone, user);
            user.profile.addProperty("tel", phone);
            if (user.profile.has("telephone")) user.profile.addProperty("telephone", phone);
            return Account.userInfo(user);
        });
    }

    /** Whether the user has the switch on (a signed-out visitor has the defaults). */
    static boolean on(Store.User user, String key) {
        return user == null || !"0".equals(user.switches.get(key));
    }

    /** One SwitchDataBean. */
    private static Map<String, Object> row(Store.User user, String key, String msg) {
        return map("key", key, "value", on(user, key) ? "1" : "0", "desc", KNOWN.get(key), "msg", msg);
    }

    private static void fail(String msg) {
        throw new ApiServer.ApiError(ApiServer.FAIL, msg);
    }
}
