/* Stand-in for the older app version's (com.norvatec.college) "UC" user centre (the real one can't be had), served by
 * this server under /uc/: POST /uc/<model>/<action> with a JSON map of the app's field names, the same "signature"
 * header rule as Thor. Answer {"status": 0, "data": ...} or {"status": 1, "errorCode": n, "errorMsg": "..."}.
 *   captcha/get {telephone, type: sms|voice}: a four-digit code, kept like the current version's SMS codes
 *     (ApiServer.lastSmsCode) and printed "SMS code for <phone>: NNNN"; the same phone and type again within 60 s
 *     answers 109, a fourth SMS to a phone in a day 113 (voice has no daily limit).
 *   user/fetch {role, username, captcha, loginType: CAPTCHA} logs in by phone and the code last sent to it (used up;
 *     wrong, expired or none: 102), making a UC user for a phone it does not know; {wechatid, loginType: WECHAT} logs
 *     in the user bound to that WeChat id (none: 502). user/login is fetch without making users (unknown: 502).
 *   The answer is the operator: userid (its optId, the user's squirrelMember id in Thor), token, username, telephone and the
 *   WeChat fields. Users are seeded from thor-seed.json "ucUsers". */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class Uc {
    static final String PREFIX = "/uc/";
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    private final ApiServer api;
    private final List<JsonObject> users = new ArrayList<>();
    /** When a code was last sent, by phone + "/" + type. */
    private final Map<String, Long> lastSent = new HashMap<>();
    /** When SMS codes were sent, by phone. */
    private final Map<String, List<Long>> smsSent = new HashMap<>();

    private Uc(ApiServer api) {
        this.api = api;
        Thor.arr(Thor.seed(), "ucUsers").forEach(u -> users.add(u.getAsJsonObject()));
    }

    static void register(ApiServer api, HttpServer server) {
        Uc uc = new Uc(api);
        server.createContext(PREFIX, uc::exchange);
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(PREFIX.length());
        Thor.answer(ex, req -> {
            JsonObject out = new JsonObject();
            try {
                JsonElement data;
                synchronized (api.store) {
                    data = switch (path) {
                        case "captcha/get" -> captcha(Thor.str(req, "telephone"), Thor.str(req, "type"));
                        case "user/fetch" -> login(req, true);
                        case "user/login" -> login(req, false);
                        default -> throw new Thor.Refused(404, "接口不存在");
                    };
                }
                out.addProperty("status", 0);
                out.add("data", data);
            } catch (Thor.Refused e) {
                out.addProperty("status", 1);
                out.addProperty("errorCode", e.code);
                out.addProperty("errorMsg", e.getMessage());
            }
            return out;
        });
    }

    private JsonElement captcha(String phone, String type) {
        if (!PHONE.matcher(phone).matches()) throw new Thor.Refused(100, "手机号码格式不正确");
        if (!type.equals("sms") && !type.equals("voice")) throw new Thor.Refused(100, "验证码类型不正确");
        long now = System.currentTimeMillis();
        Long last = lastSent.get(phone + "/" + type);
        if (last != null && now - last < 60_000) throw new Thor.Refused(109, "短信已发送，请1分钟以后操作");
        List<Long> today = smsSent.computeIfAbsent(phone, p -> new ArrayList<>());
        long dayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        today.removeIf(t -> t < dayStart);
        if (type.equals("sms") && today.size() >= 3) throw new Thor.Refused(113, "短信验证码一天不允许超过3次");
        if (type.equals("sms")) today.add(now);
        lastSent.put(phone + "/" + type, now);
        String code = String.format("%04d", api.store.random.nextInt(10_000));
        api.store.sms.put(phone, new Store.Sms(code, now));
        System.out.println("SMS code for " + phone + ": " + code + (type.equals("voice") ? " (voice)" : ""));
        return null;
    }

    private JsonElement login(JsonObject req, boolean fetch) {
        JsonObject user;
        if (Thor.str(req, "loginType").equals("WECHAT")) {
            String id = Thor.str(req, "wechatid");
            user = users.stream().filter(u -> !id.isEmpty() && id.equals(Thor.str(u, "wechatid"))).findFirst().orElse(null);
        } else if (Thor.str(req, "loginType").equals("CAPTCHA")) {
            String phone = Thor.str(req, "username");
            Store.Sms sms = api.store.sms.get(phone);
            if (sms != null && System.currentTimeMillis() - sms.issuedAt() > Store.SMS_TTL) {
                api.store.sms.remove(phone);
                sms = null;
            }
            if (sms == null || !sms.code().equals(Thor.str(req, "captcha"))) throw new Thor.Refused(102, "验证码错误");
            api.store.sms.remove(phone);
            user = users.stream().filter(u -> phone.equals(Thor.str(u, "telephone"))).findFirst().orElse(null);
            if (user == null && fetch) {
                user = new JsonObject();
                user.addProperty("optId", users.stream().mapToLong(u -> u.get("optId").getAsLong()).max().orElse(0) + 1);
                user.addProperty("telephone", phone);
                user.addProperty("username", phone);
                users.add(user);
            }
        } else {
            throw new Thor.Refused(100, "不支持的登录方式");
        }
        if (user == null) throw new Thor.Refused(502, "登录失败，没找到该条用户信息");
        JsonObject operator = user.deepCopy();
        operator.add("userid", operator.remove("optId"));
        byte[] token = new byte[16];
        api.store.random.nextBytes(token);
        operator.addProperty("token", HexFormat.of().formatHex(token));
        return operator;
    }
}
