/* Stand-in for the app's backend (the real server can't be had): the per-user endpoints — SMS codes, phone
 * login, user info, push (unread count, in-app messages, device tokens) and coupons. Membership is in Membership. */
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import static stubserver.ApiServer.map;
import static stubserver.Store.i;
import static stubserver.Store.millis;
import static stubserver.Store.s;

final class Account {
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    static void register(ApiServer api) {
        Store st = api.store;
        api.route("s/sms/getappsmscode", c -> {
            String phone = phone(c, "phone");
            if (c.num("type", 1) == 2) checkFree(st, c.login(), phone);
            // four digits: the app's VerificationCodeView holds four
            String code = String.format("%04d", st.random.nextInt(10_000));
            st.sms.put(phone, new Store.Sms(code, System.currentTimeMillis()));
            System.out.println("SMS code for " + phone + ": " + code);
            return new ApiServer.Reply(null, "验证码已发送");
        });
        api.route("s/member/login", c -> {
            if ("wx".equals(c.str("mode"))) return Wechat.login(st, c);
            boolean wsms = "wsms".equals(c.str("mode"));
            if (!"sms".equals(c.str("mode")) && !wsms) fail("暂不支持该登录方式");
            String phone = phone(c, "phone");
            checkCode(st, phone, c.str("code"));
            if (wsms) Wechat.checkBindable(st, st.usersByTel.get(phone), c);
            st.sms.remove(phone);
            Store.User user = st.usersByTel.get(phone);
            boolean created = user == null;
            if (created) user = st.createUser(phone);
            if (wsms) Wechat.bind(user, c);
            user.logins++;
            user.profile.addProperty("last_action_time", LocalDateTime.now().format(Store.DATE_TIME));
            JsonObject info = userInfo(user);
            info.addProperty("token", st.issueToken(user));
            info.addProperty("isnew", created ? 1 : 0);
            info.addProperty("login_tips", created ? "注册成功，欢迎加入坚果学院" : "登录成功");
            return info;
        });
        api.route("s/user/info", c -> userInfo(c.login()));

        api.route("s/push/msgunread", c -> {
            int unread = 0;
            if (c.user != null) {
                for (JsonObject m : messages(st, c.user)) if (!c.user.readMessages.contains(i(m, "id"))) unread++;
            }
            return map("unread_cnt", unread, "unread_cnt_show", unread == 0 ? "" : unread > 99 ? "99+" : String.valueOf(unread));
        });
        api.route("s/push/applicationlist", c -> {
            List<JsonObject> live = new ArrayList<>();
            for (JsonObject m : st.inAppMessages) if (millis(s(m, "end_time")) > System.currentTimeMillis()) live.add(m);
            return map("data", live);
        });
        api.route("s/push/deviceadd", c -> {
            String token = c.str("ym_device_token");
            if (token.isEmpty()) fail("参数错误");
            JsonObject device = st.devices.stream().filter(d -> s(d, "device_token").equals(token)).findFirst().orElse(null);
            if (device == null) {
                device = new JsonObject();
                device.addProperty("id", st.newId());
                device.addProperty("device_token", token);
                device.addProperty("device_os", "android");
                device.addProperty("create_at", System.currentTimeMillis() / 1000);
                device.addProperty("member_id", 0);
                st.devices.add(device);
            }
            if (c.user != null) device.addProperty("member_id", c.user.id);
            return device;
        });

        // Usable coupons of the user that apply to the page (Coupons.fits).
        api.route("s/coupon/hascoupon", c -> {
            int count = 0;
            int best = 0;
            if (c.user != null) {
                for (JsonObject cp : c.user.coupons) {
                    boolean fits = Coupons.fits(cp, c.num("page_type", -1), c.num("page_id", -1));
                    if (fits && Store.couponUsable(cp)) {
                        count++;
                        if (i(cp, "coupon_type") != 2) best = Math.max(best, i(cp, "discount_amount"));
                    }
                }
            }
            String tip = count == 0 ? "" : "有" + count + "张优惠券可用";
            return map("has_coupon", count > 0 ? 1 : 0, "coupon_tip", tip,
                    "coupon_tip_subscribe", count == 0 ? "" : best > 0 ? "优惠券最高可减" + best + "元" : tip);
        });
        // The new-user coupons, handed out once per account.
        api.route("s/coupon/regcoupon", c -> {
            Store.User user = c.login();
            List<JsonObject> granted = new ArrayList<>();
            String msgId = "";
            if (!user.regCouponsGiven) {
                user.regCouponsGiven = true;
                for (JsonObject t : st.coupons) if (t.get("on_register").getAsBoolean()) granted.add(st.grantCoupon(user, t));
                JsonObject msg = new JsonObject();
                msg.addProperty("id", st.newId());
                msg.addProperty("title", "新人优惠券已到账");
                msg.addProperty("content", "您有" + granted.size() + "张新人优惠券已放入账户，快去使用吧。");
                msg.addProperty("push_time", LocalDateTime.now().format(Store.DATE_TIME));
                user.messages.add(msg);
                msgId = String.valueOf(i(msg, "id"));
            }
            return map("data", map("coupon_list", granted, "msgid", msgId));
        });
    }

    private static void fail(String msg) {
        throw new ApiServer.ApiError(ApiServer.FAIL, msg);
    }

    static String phone(ApiServer.Call c, String key) {
        String phone = c.str(key);
        if (!PHONE.matcher(phone).matches()) fail("请输入正确的手机号");
        return phone;
    }

    /** A phone the user moves to must belong to no account yet. */
    static void checkFree(Store st, Store.User user, String phone) {
        Store.User owner = st.usersByTel.get(phone);
        if (owner == user) fail("新手机号不能与当前手机号相同");
        if (owner != null) fail("该手机号已被其他账号使用");
    }

    /** The code last sent to phone must be the given one and still valid; an expired one is dropped. The caller uses it up. */
    static void checkCode(Store st, String phone, String code) {
        Store.Sms sms = st.sms.get(phone);
        if (sms == null) fail("请先获取验证码");
        if (System.currentTimeMillis() - sms.issuedAt() > Store.SMS_TTL) {
            st.sms.remove(phone);
            fail("验证码已过期，请重新获取");
        }
        if (!sms.code().equals(code)) fail("验证码错误");
    }

    /** The UserInfoBean fields of an account (the token is added by login only). */
    static JsonObject userInfo(Store.User user) {
        JsonObject info = user.profile.deepCopy();
        info.addProperty("id", user.id);
        if (!info.has("telephone")) info.addProperty("telephone", s(info, "tel"));
        info.addProperty("coupon_cnt", (int) user.coupons.stream().filter(Store::couponUsable).count());
        info.addProperty("subscriber_status", Store.subscriberStatus(user));
        info.addProperty("isnew", 0);
        return info;
    }

    /** Broadcast messages already pushed, then the user's own. */
    static List<JsonObject> messages(Store st, Store.User user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.messages) if (millis(s(m, "push_time")) <= System.currentTimeMillis()) out.add(m);
        out.addAll(user.messages);
        return out;
    }
}
