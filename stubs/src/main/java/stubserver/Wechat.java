/* Stand-in for the app's backend (the real server can't be had): WeChat sign-in and binding. WeChat's own
 * OAuth server can't be had either, so the auth code the app gets from WeChat stands for one WeChat user:
 * s/user/wechatinfo derives that user's openid, unionid, nickname and head image from the code (the same
 * code always gives the same user) and remembers the identities it handed out. The binding is kept on the
 * account's profile: "unionid" (empty when unbound) and "nickname", which in UserInfoBean is the bound
 * WeChat's nickname (SettingsActivity reads an empty nickname as "not bound"). Login mode wx answers 11001
 * for an unbound WeChat; mode wsms (SMS code, checked in Account) binds the phone's account and answers
 * 11002 when that account is bound to another WeChat. */
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.util.HexFormat;
import java.util.Map;

import static stubserver.ApiServer.map;
import static stubserver.Store.s;

final class Wechat {
    static final int WECHAT_UNBOUND = 11001;
    static final int PHONE_BOUND_TO_OTHER_WECHAT = 11002;

    static void register(ApiServer api) {
        Store st = api.store;
        api.route("s/user/wechatinfo", c -> {
            String code = c.str("jscode");
            if (code.isEmpty()) fail("微信授权失败，请重试");
            String hex = HexFormat.of().formatHex(sha256("wechat:" + code));
            Map<String, Object> who = map("openid", "oWx" + hex.substring(0, 25), "unionid", "oUn" + hex.substring(25, 50),
                    "nickname", "微信用户" + hex.substring(50, 54).toUpperCase(),
                    "headimgurl", "https://img.example/nut/wx/" + hex.substring(54) + ".png");
            st.wechatUsers.put((String) who.get("unionid"), who);
            return who;
        });
        api.route("s/member/bindwechat", c -> {
            Store.User user = c.login();
            String unionid = known(st, c);
            Store.User owner = boundTo(st, unionid);
            if (owner == user) return Account.userInfo(user);
            if (owner != null) fail("该微信已绑定其他账号");
            if (!s(user.profile, "unionid").isEmpty()) fail("当前账号已绑定微信，请先解绑");
            bind(user, c);
            return Account.userInfo(user);
        });
        api.route("s/member/unbindwechat", c -> {
            Store.User user = c.login();
            if (s(user.profile, "unionid").isEmpty()) fail("当前账号未绑定微信");
            user.profile.addProperty("unionid", "");
            user.profile.addProperty("nickname", "");
            return Account.userInfo(user);
        });
    }

    /** s/member/login mode=wx: the account bound to this WeChat logs in; an unbound WeChat answers 11001. */
    static Object login(Store st, ApiServer.Call c) {
        Store.User user = boundTo(st, known(st, c));
        if (user == null) throw new ApiServer.ApiError(WECHAT_UNBOUND, "该微信尚未绑定手机号，请先绑定");
        user.logins++;
        user.profile.addProperty("last_action_time", LocalDateTime.now().format(Store.DATE_TIME));
        JsonObject info = Account.userInfo(user);
        info.addProperty("token", st.issueToken(user));
        info.addProperty("isnew", 0);
        info.addProperty("login_tips", "登录成功");
        return info;
    }

    /** s/member/login mode=wsms, before the SMS code is used: the phone's account (null if new) must be free to bind. */
    static void checkBindable(Store st, Store.User phoneUser, ApiServer.Call c) {
        String unionid = known(st, c);
        String bound = phoneUser == null ? "" : s(phoneUser.profile, "unionid");
        if (!bound.isEmpty() && !bound.equals(unionid)) {
            throw new ApiServer.ApiError(PHONE_BOUND_TO_OTHER_WECHAT, "该手机号已绑定其他微信");
        }
        Store.User owner = boundTo(st, unionid);
        if (owner != null && owner != phoneUser) fail("该微信已绑定其他账号");
    }

    /** Binds the WeChat of the request (unionid, nickname, headimgurl) to the account; a missing avatar takes the head image. */
    static void bind(Store.User user, ApiServer.Call c) {
        user.profile.addProperty("unionid", c.str("unionid"));
        user.profile.addProperty("nickname", c.str("nickname"));
        if (s(user.profile, "avatar").isEmpty()) user.profile.addProperty("avatar", c.str("headimgurl"));
    }

    /** The request's unionid, which must be one that s/user/wechatinfo handed out. */
    private static String known(Store st, ApiServer.Call c) {
        String unionid = c.str("unionid");
        if (unionid.isEmpty()) fail("参数错误");
        if (!st.wechatUsers.containsKey(unionid)) fail("微信授权已失效，请重新授权");
        return unionid;
    }

    private static Store.User boundTo(Store st, String unionid) {
        for (Store.User u : st.users.values()) if (unionid.equals(s(u.profile, "unionid"))) return u;
        return null;
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void fail(String msg) {
        throw new ApiServer.ApiError(ApiServer.FAIL, msg);
    }
}
