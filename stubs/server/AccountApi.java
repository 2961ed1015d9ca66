// Stand-in for the app's backend server (runs on loopback for the start command and the tests)
package server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static server.StandInServer.HttpError;
import static server.StandInServer.Req;
import static server.StandInServer.Resp;
import static server.StandInServer.error;
import static server.StandInServer.fail;
import static server.StandInServer.obj;
import static server.StandInServer.ok;

/** Log in, tokens, SMS codes, registration and the user's own account. */
final class AccountApi {
    private AccountApi() {}

    static void register(StandInServer s) {
        Store st = s.store;
        s.on("/api/login", r -> login(st, r));
        s.on("/api/onceLogin", r -> onceLogin(st, r));
        // WeChat is not installed here, so no code from it can be valid.
        s.on("/wechat/app/code/login", r -> { throw badCredentials("WeChat code is not valid"); });
        s.on("/wechat/app/token/refresh", r -> refresh(st, r));
        s.on("/reg/check/account", r -> obj("result", 1, "userExist", st.userByAccount(r.p("account")) != null));
        s.on("/api/v3/reg/phone/captcha/get", r -> {
            String phone = r.p("account", "phone", "mobile");
            if (phone == null || !phone.matches("1\\d{10}")) return fail("EC_2001", "手机号码格式不正确");
            st.sendSms(phone);
            return ok(obj("account", phone, "voice", "true".equals(r.p("voice"))));
        });
        s.on("/reg/submit", r -> {
            String account = r.p("account", "phone");
            if (account == null || st.userByAccount(account) != null) return fail("EC_2002", "该账号已注册");
            if (!st.checkSms(account, r.p("phoneCode", "vcode", "code"))) return fail("EC_2003", "验证码错误");
            JSONObject u = st.createUser(account, r.p("password"));
            return withTokens(st, u, ok(st.accountInfo(u)));
        });
        StandInServer.Handler info = r -> ok(st.accountInfo(r.need()));
        s.on("/api/v3/user/info", info);
        s.on("/api/v3/user/account/save", r -> {
            JSONObject u = r.need();
            if (r.p("username", "nickname") != null) u.put("nickname", r.p("username", "nickname"));
            if (r.p("gender") != null) u.put("gender", r.p("gender"));
            return ok(st.accountInfo(u));
        });
        s.on("/api/v3/user/account/update_password", r -> {
            JSONObject u = r.need();
            String old = r.p("oldPwd"), n1 = r.p("newPwd"), n2 = r.p("newPwd1");
            if (u.getString("password") != null && !u.getString("password").equals(old)) return fail("EC_2004", "原密码错误");
            if (n1 == null || !n1.equals(n2)) return fail("EC_2005", "两次输入的密码不一致");
            u.put("password", n1);
            // The old tokens end with the old password; the new ones come back in the data.
            st.revokeTokens(u.getString("id"));
            String[] t = st.issueTokens(u.getString("id"));
            return ok(obj("Www-Authenticate", t[0], "X-Www-Authenticate", t[1]));
        });
        s.on("/api/v3/user/account/update_password_new", r -> {
            JSONObject u = r.need();
            String n1 = r.p("newPwd"), n2 = r.p("newPwd1");
            if (n1 == null || !n1.equals(n2)) return fail("EC_2005", "两次输入的密码不一致");
            u.put("password", n1);
            st.revokeTokens(u.getString("id"));
            String[] t = st.issueTokens(u.getString("id"));
            return ok(obj("Www-Authenticate", t[0], "X-Www-Authenticate", t[1]));
        });
        // Find back a password: no log in, the phone's SMS code proves the account.
        s.on("/api/v3/user/account/find_password", r -> {
            String account = r.p("account", "phone");
            JSONObject u = account == null ? null : st.userByAccount(account);
            if (u == null) return fail("EC_2007", "用户不存在");
            if (!st.checkSms(account, r.p("phoneCode", "vcode", "code"))) return fail("EC_2003", "验证码错误");
            String pwd = r.p("password");
            if (pwd == null) return fail("EC_2008", "密码不能为空");
            u.put("password", pwd);
            st.revokeTokens(u.getString("id"));
            return ok(null);
        });
        s.on("/savephone", r -> {
            JSONObject u = r.need();
            String phone = r.p("phone");
            if (phone == null || !phone.matches("1\\d{10}")) return fail("EC_2001", "手机号码格式不正确");
            JSONObject other = st.userByAccount(phone);
            if (other != null && other != u) return fail("EC_2002", "该手机号已被其他账号使用");
            if (!st.checkSms(phone, r.p("vcode"))) return fail("EC_2003", "验证码错误");
            u.put("account", phone);
            return ok(st.accountInfo(u));
        });
        s.on("/sendemail", r -> {
            JSONObject u = r.need();
            String email = r.p("email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("EC_2006", "邮箱格式不正确");
            u.put("email", email);
            u.put("emailValid", false);
            return ok(obj("email", email, "sent", true));
        });
        s.on("/api/v3/user/account/cancel", r -> {
            JSONObject u = r.need();
            if ("check".equals(r.p("type"))) {
                // the settings ask first: an account with a viewing still ahead can't be closed
                boolean ahead = st.inspects.stream().anyMatch(i -> u.getString("id").equals(i.getString("userId")) && OrderApi.tab(i) == 0);
                JSONObject o = ok(null);
                o.put("canCancel", !ahead);
                return o;
            }
            st.revokeTokens(u.getString("id"));
            st.users.remove(u.getString("id"));
            return ok(obj("cancelReason", r.p("cancelReason")));
        });
        s.on("/api/v3/user/vip_level", r -> {
            JSONObject u = r.need();
            return ok(obj("vip_level", u.getIntValue("vipLevel"), "siVip", u.getIntValue("vipLevel") > 0 ? 1 : 0));
        });
        s.on("/api/v3/user/inspect/notice", r -> {
            JSONObject u = r.need();
            String uid = u.getString("id");
            long used = st.inspects.stream().filter(i -> uid.equals(i.getString("userId")) && !i.getBooleanValue("rent")).count();
            long selling = st.houses.values().stream().filter(h -> uid.equals(h.getString("ownerId")) && h.getIntValue("status") == Store.ONLINE).count();
            return ok(obj("siVip", u.getIntValue("vipLevel") > 0 ? 1 : 0, "surplusNumber", u.getIntValue("surplusReservationNumber"),
                    "usedNumber", used, "freeNumber", 0, "paidUsers", u.getIntValue("paidTimes") > 0 ? 1 : 0,
                    "siSeller", selling > 0 ? 1 : 0, "siCreditUser", 0, "inspectFailedBackNumber", 0,
                    "cgList", goodsList(st)));
        });
        s.on("/api/v3/user/take/surplus", r -> ok(obj("surplusNumber", r.need().getIntValue("surplusReservationNumber"))));
        // WeChat binding: WeChat is not installed, so nothing is or can be bound.
        s.on("/wechat/mp/bind/check", r -> { r.need(); return ok(obj("success", true, "bind", false, "subscribe", false)); });
        s.on("/wechat/mp/bind/mobile/check", r -> ok(obj("bind", false)));
        s.on("/api/v3/register/user/wx/Offical", r -> { r.need(); return ok(obj("bind", false, "subscribe", 0)); });
        s.on("/wechat/app/code/phone/bind/wechat", r -> fail("EC_2201", "微信未安装"));
        s.on("/wechat/account/bind_new", r -> fail("EC_2201", "微信未安装"));
        s.on("/wechat/account/force/bind/", r -> fail("EC_2201", "微信未安装"));
        s.on("/wechat/mp/tempqrcode/ticket", r -> fail("EC_2201", "微信未安装"));
    }

    /** POST /api/login with "Authorization: api base64(client:grant:account:secret)". */
    private static Object login(Store st, Req r) {
        String[] g = grant(r, 4);
        if (g == null) throw badCredentials("Bad credentials");
        String grant = g[1], account = g[2], secret = g[3];
        JSONObject u = st.userByAccount(account);
        if ("1".equals(grant)) {
            if (!st.checkSms(account, secret)) throw badCredentials("Bad credentials");
            if (u == null) u = st.createUser(account, null);   // an SMS log in registers a new phone
        } else if ("2".equals(grant)) {
            if (u == null || u.getString("password") == null || !u.getString("password").equals(secret)) throw badCredentials("Bad credentials");
        } else {
            throw badCredentials("Bad credentials");
        }
        // A blacklisted account may not log in; the app offers an appeal.
        if (u.getBooleanValue("blocked")) throw new HttpError(403, error(403, "Forbidden", "EC_2102", "BUG_BLACKLIST_USER"));
        Resp resp = withTokens(st, u, ok(st.accountInfo(u)));
        u.put("lastLoginDate", System.currentTimeMillis());
        // An account without a password (registered by an SMS log in) is asked to set one.
        if (u.getString("password") == null) resp.header("randomPwdFlag", "true").header("X-Www-UName", u.getString("account"));
        return resp;
    }

    /** POST /api/onceLogin, grant 4 (one-tap token): the one-tap SDK is a stand-in whose tokens are never valid here. */
    private static Object onceLogin(Store st, Req r) {
        throw badCredentials("Bad credentials");
    }

    /** GET /wechat/app/token/refresh with the refresh token as Authorization: new tokens in the body. */
    private static Object refresh(Store st, Req r) {
        String auth = r.header("Authorization");
        Store.Token t = auth == null ? null : st.tokens.get(auth.trim());
        if (t == null || !"refresh".equals(t.kind) || t.expires < System.currentTimeMillis() || !st.users.containsKey(t.userId)) {
            throw new HttpError(401, error(401, "Unauthorized", "EC_2100", "User credentials have expired"));
        }
        st.tokens.remove(auth.trim());
        String[] n = st.issueTokens(t.userId);
        JSONObject body = ok(null);
        body.put("Www-Authenticate", n[0]);
        body.put("X-Www-Authenticate", n[1]);
        return Resp.json(200, body).header("Www-Authenticate", n[0]).header("X-Www-Authenticate", n[1]);
    }

    private static String[] grant(Req r, int parts) {
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("api ")) return null;
        try {
            String plain = new String(Base64.getDecoder().decode(auth.substring(4).trim()), StandardCharsets.UTF_8);
            String[] g = plain.split(":", parts);
            return g.length == parts ? g : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static Resp withTokens(Store st, JSONObject u, JSONObject body) {
        String[] t = st.issueTokens(u.getString("id"));
        return Resp.json(200, body).header("Www-Authenticate", t[0]).header("X-Www-Authenticate", t[1]);
    }

    static HttpError badCredentials(String msg) {
        JSONObject b = error(401, "Unauthorized", "EC_2101", msg);
        return new HttpError(401, b);
    }

    /** The goods on sale, as the pay screen lists them (content.number: the viewings a package gives). */
    static List<JSONObject> goodsList(Store st) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : st.goods.values()) {
            out.add(obj("id", g.getString("id"), "name", g.getString("name"), "explain", g.getString("descriptions"),
                    "price", Double.parseDouble(g.getString("totalFee")), "content", obj("number", g.getIntValue("reserveNumber")).toJSONString(),
                    "can_buy", 1, "maximum_buy_amount", 1, "isAliCredit", false));
        }
        return out;
    }
}
