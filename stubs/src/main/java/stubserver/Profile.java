/* Stand-in for the app's backend (the real server can't be had): the profile form — its choices (s/user/options,
 * seed.json "user_options") and the profile update (s/user/modify). Each value sent is checked against those
 * choices (gender 1/2, title, education, company nature, the province/city/county tree, followed-area ids) and
 * stored on the user, so s/user/info returns it; a request with any wrong value changes nothing. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.ApiServer.map;
import static stubserver.Store.i;
import static stubserver.Store.s;

final class Profile {

    static void register(ApiServer api) {
        Store st = api.store;
        api.route("s/user/options", c -> map("items", st.userOptions));
        api.route("s/user/modify", c -> {
            Store.User user = c.login();
            JsonObject changes = new JsonObject();
            if (c.params.containsKey("avatar")) {
                String avatar = c.str("avatar");
                if (!avatar.startsWith("http://") && !avatar.startsWith("https://")) fail("头像地址无效");
                changes.addProperty("avatar", avatar);
            }
            if (c.params.containsKey("real_name")) {
                changes.addProperty("real_name", text(c, "real_name", 20, "姓名"));
            }
            if (c.params.containsKey("gender")) {
                int gender = c.num("gender", 0);
                if (!hasValue(st, "gender", gender)) fail("性别参数错误");
                changes.addProperty("gender", gender);
            }
            if (c.params.containsKey("title")) changes.addProperty("title", option(st, c, "title", "ext_title", "职称"));
            if (c.params.containsKey("edu")) changes.addProperty("edu", option(st, c, "edu", "ext_education", "学历"));
            if (c.params.containsKey("company_nature")) {
                changes.addProperty("company_nature", option(st, c, "company_nature", "ext_comtype", "单位性质"));
            }
            if (c.params.containsKey("company_name")) {
                changes.addProperty("company_name", text(c, "company_name", 50, "单位名称"));
            }
            if (c.params.containsKey("address")) changes.addProperty("address", text(c, "address", 100, "地址"));
            if (c.params.containsKey("start_work_date")) {
                String date = c.str("start_work_date");
                try {
                    if (LocalDate.parse(date).isAfter(LocalDate.now())) fail("参加工作时间不能晚于今天");
                } catch (DateTimeParseException e) {
                    fail("参加工作时间格式错误");
                }
                changes.addProperty("start_work_date", date);
            }
            if (c.params.containsKey("province_name") || c.params.containsKey("city_name") || c.params.containsKey("county_name")) {
                region(st, c, user, changes);
            }
            if (c.params.containsKey("tag_ids")) {
                List<Integer> ids = tagIds(st, c.str("tag_ids"));
                List<String> names = new ArrayList<>();
                for (int id : ids) {
                    st.areas.stream().filter(a -> i(a, "id") == id).forEach(a -> names.add(s(a, "name")));
                }
                changes.addProperty("tags", String.join(",", names));
                user.tagIds.clear();
                user.tagIds.addAll(ids);
            }
            if (changes.size() == 0) fail("没有需要修改的资料");
            for (String key : changes.keySet()) user.profile.add(key, changes.get(key));
            return map("id", user.id, "user_id", user.id);
        });
    }

    private static void fail(String msg) {
        throw new ApiServer.ApiError(ApiServer.FAIL, msg);
    }

    /** A required free-text field of at most max characters. */
    private static String text(ApiServer.Call c, String key, int max, String label) {
        String value = c.str(key);
        if (value.isEmpty()) fail(label + "不能为空");
        if (value.length() > max) fail(label + "不能超过" + max + "个字");
        return value;
    }

    /** A value whose comma-separated parts (titles may be several) must each name one of the options of group. */
    private static String option(Store st, ApiServer.Call c, String key, String group, String label) {
        String value = c.str(key);
        parts:
        for (String part : value.split(",", -1)) {
            for (JsonElement o : options(st, group)) {
                if (s(o.getAsJsonObject(), "name").equals(part)) continue parts;
            }
            fail("请选择正确的" + label);
        }
        return value;
    }

    private static boolean hasValue(Store st, String group, int value) {
        for (JsonElement o : options(st, group)) {
            if (i(o.getAsJsonObject(), "value") == value) return true;
        }
        return false;
    }

    private static Iterable<JsonElement> options(Store st, String group) {
        return st.userOptions.getAsJsonObject(group).getAsJsonArray("options");
    }

    /** Province, city and county must be one path of the ext_addr tree; a city without counties takes none. */
    private static void region(Store st, ApiServer.Call c, Store.User user, JsonObject changes) {
        String province = c.params.containsKey("province_name") ? c.str("province_name") : s(user.profile, "province_name");
        String city = c.params.containsKey("city_name") ? c.str("city_name") : s(user.profile, "city_name");
        String county = c.str("county_name");
        JsonObject p = child(options(st, "ext_addr"), province);
        JsonObject ct = p == null ? null : child(p.getAsJsonArray("children"), city);
        if (ct == null) fail("请选择正确的省市");
        boolean hasCounties = ct.has("children") && ct.getAsJsonArray("children").size() > 0;
        if (hasCounties ? child(ct.getAsJsonArray("children"), county) == null : !county.isEmpty()) fail("请选择正确的区县");
        changes.addProperty("province_name", province);
        changes.addProperty("city_name", city);
        changes.addProperty("county_name", county);
    }

    private static JsonObject child(Iterable<JsonElement> nodes, String label) {
        if (nodes == null || label.isEmpty()) return null;
        for (JsonElement n : nodes) {
            if (s(n.getAsJsonObject(), "label").equals(label)) return n.getAsJsonObject();
        }
        return null;
    }

    /** "3,7" -> [3, 7]: followed-area ids, each an area of the catalogue, repeats dropped; "" follows none. */
    private static List<Integer> tagIds(Store st, String text) {
        Set<Integer> ids = new LinkedHashSet<>();
        if (text.isEmpty()) return new ArrayList<>();
        for (String part : text.split(",")) {
            int id;
            try {
                id = Integer.parseInt(part.trim());
            } catch (NumberFormatException e) {
                fail("关注领域参数错误");
                return null;
            }
            if (st.areas.stream().noneMatch(a -> i(a, "id") == id)) fail("关注领域不存在");
            ids.add(id);
        }
        return new ArrayList<>(ids);
    }
}
