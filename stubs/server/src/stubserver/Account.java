/* Part of the stand-in for the app's backend, written from the app's callers (see Server.java). */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static stubserver.Server.*;

/** Members and sessions: SMS codes, register, logins, profile, binding, chat credentials, upload tokens. */
class Account {
    final Server s;
    /** mobile -> the code last issued to it */
    final JSONObject codes = new JSONObject();
    /** every SMS sent: {mobile, code, time} */
    final JSONArray outbox = new JSONArray();

    Account(Server s) {
        this.s = s;
        s.route("/f/mobile/code/get", this::sendCode);
        s.route("/f/mobile/code/verify", r -> {
            checkCode(r, false);
            return null;
        });
        s.route("/sms/last", this::lastSms);
        s.route("/f/mobile/regist", r -> {
            checkCode(r, true);
            JSONObject m = byMobile(r.p("mobile"));
            return login(r, m != null ? m : create(r.p("mobile"), null, 8, "旅行者" + r.p("mobile").substring(Math.max(0, r.p("mobile").length() - 4)), ""), 8);
        });
        s.route("/f/mobile/login", r -> {
            JSONObject m = byMobile(r.p("mobile"));
            if (m == null) throw fail("该手机号还没有注册");
            return login(r, m, 8);
        });
        s.route("/f/third/login", this::thirdLogin);
        s.route("/f/member/update", r -> {
            JSONObject m = r.member();
            if (!r.p("nickName", "").isEmpty()) m.put("nickName", r.p("nickName"));
            if (!r.p("img", "").isEmpty()) m.put("img", r.p("img"));
            return null;
        });
        s.route("/f/bind/mobile", r -> {
            JSONObject m = r.member(), other = byMobile(r.p("mobile"));
            if (r.p("mobile", "").isEmpty()) throw fail("请输入手机号");
            if (other != null && other != m) throw fail("该手机号已绑定其他账号");
            m.put("mobile", r.p("mobile"));
            return null;
        });
        s.route("/f/bind/third", r -> {
            JSONObject m = r.member(), other = byThird(r.p("uid"), r.i("type", 0));
            if (other != null && other != m) throw fail("该账号已绑定其他用户");
            m.put("uid", r.p("uid"));
            m.put("thirdType", r.i("type", 0));
            m.put("token", r.p("token"));
            return null;
        });
        // GetInformationMessage: the member's profile and configuration (the data file's defaults; islandPlan once the member posted an island-plan video)
        s.env(2005, r -> {
            JSONObject m = r.member(), conf = s.data.getJSONObject("configuration");
            boolean island = s.videos.videos.stream().anyMatch(v -> ((JSONObject) v).getLongValue("memberId") == m.getLongValue("memberId") && ((JSONObject) v).getIntValue("islandPlan") == 1);
            return o("nickName", m.get("nickName"), "smallUrl", m.get("img"), "mobile", m.get("mobile"), "myCode", m.get("inviteCode"),
                    "bindMobile", m.getString("mobile") == null ? 0 : 1, "bindThird", m.getString("uid") == null ? 0 : 1,
                    "configuration", o("videoConf", conf.get("videoConf"), "commonConfig", o("islandPlan", island ? 1 : 0)));
        });
        s.route("/f/huanxin/get", r -> {
            JSONObject m = r.member();
            return o("userName", s.chat.account(m), "passWord", m.getString("chatPass"), "nickName", m.getString("nickName"));
        });
        // GetUploadQiniuTokenMessage: an upload token in the SDK's format (ak:sign:base64(policy))
        s.env(3001, r -> {
            r.member();
            String key = r.p("key", "");
            String policy = o("scope", "braterio:" + key, "deadline", System.currentTimeMillis() / 1000 + 3600).toJSONString();
            String enc = Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            // The middle part is only the hex hash code of the encoded policy, whereas a Qiniu
            // token carries an HMAC-SHA1 of it under the secret key.
            return o("token", "braterio-ak:" + Integer.toHexString(enc.hashCode()) + ":" + enc, "key", key);
        });
    }

    private Object sendCode(Server.Req r) {
        String mobile = r.p("mobile", "");
        if (!mobile.matches("\\d{5,15}")) throw fail("手机号格式不正确");
        String code = String.format("%04d", s.random.nextInt(10000));
        codes.put(mobile, code);
        outbox.add(o("mobile", mobile, "zone", r.p("zone", "86"), "code", code, "time", now()));
        // No SMS is sent: the code goes only to the outbox and standard output, and /sms/last
        // reads it back.
        System.out.println("SMS " + mobile + ": " + code);
        return null;
    }

    private Object lastSms(Server.Req r) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            JSONObject sms = outbox.getJSONObject(i);
            if (r.p("mobile") == null || sms.getString("mobile").equals(r.p("mobile"))) return sms;
        }
        throw fail("没有发给该号码的短信");
    }

    private void checkCode(Server.Req r, boolean use) {
        String code = codes.getString(r.p("mobile", ""));
        if (code == null || !code.equals(r.p("code"))) throw fail("验证码错误");
        if (use) codes.remove(r.p("mobile"));
    }

    private Object thirdLogin(Server.Req r) {
        String uid = r.p("uid", "");
        int type = r.i("type", 0);
        if (uid.isEmpty()) throw fail("缺少第三方账号");
        JSONObject m = byThird(uid, type);
        if (m == null) m = create(null, uid, type, r.p("nickName", "旅行者"), r.p("img", ""));
        m.put("token", r.p("token"));
        return login(r, m, type);
    }

    JSONObject byMobile(String mobile) {
        for (JSONObject m : s.members.values()) if (mobile != null && mobile.equals(m.getString("mobile"))) return m;
        return null;
    }

    private JSONObject byThird(String uid, int type) {
        for (JSONObject m : s.members.values()) {
            if (uid != null && uid.equals(m.getString("uid")) && m.getIntValue("thirdType") == type) return m;
        }
        return null;
    }

    private JSONObject create(String mobile, String uid, int type, String nick, String img) {
        long id = s.ids.incrementAndGet();
        JSONObject m = o("memberId", id, "mobile", mobile, "uid", uid, "thirdType", uid == null ? null : type,
                "nickName", nick, "img", img, "isNew", true, "inviteCode", "BR" + id);
        // a welcome coupon and message for every new member
        arr(m, "coupons").add(o("couponMemberId", s.ids.incrementAndGet(), "couponId", s.data.getJSONArray("coupons").getJSONObject(0).get("couponId")));
        s.social.message(m, 2, "新人礼包已到账", "送您一张优惠券，下单时可用", "https://m.shopapp.example/fv/coupon/coupon.htm");
        s.members.put(id, m);
        return m;
    }

    /** The login reply: a new session (also set as the JSESSIONID cookie) and the member. */
    private Object login(Server.Req r, JSONObject m, int type) {
        String sid = s.newSession(r, m);
        boolean isNew = m.getBooleanValue("isNew");
        m.put("isNew", false);
        return o("JSESSIONID", sid, "member", o("memberId", m.get("memberId"), "nickName", m.get("nickName"), "img", m.get("img"),
                "mobile", m.get("mobile"), "isNew", isNew, "token", m.getString("token") == null ? "" : m.get("token"),
                "uid", m.getString("uid") == null ? "" : m.get("uid"), "type", type));
    }
}
