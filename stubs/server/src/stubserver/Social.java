/* Part of the stand-in for the app's backend, written from the app's callers (see Server.java). */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Server.*;

/** Likes, collections and search words, comments, messages, feedback, custom-trip requests, wallet. */
class Social {
    final Server s;
    final JSONArray comments;
    final JSONArray feedback = new JSONArray();
    final Map<String, Integer> keywords = new HashMap<>();

    Social(Server s) {
        this.s = s;
        comments = s.data.getJSONArray("comments");
        s.env(1041, this::behavior);
        s.env(1043, r -> {
            JSONObject m = r.member();
            List<Object> list = new ArrayList<>();
            for (Object o : arr(m, "collections")) {
                JSONObject c = (JSONObject) o;
                JSONObject st = find(s.data.getJSONArray("strategies"), "contentId", c.getLongValue("contentId"));
                JSONObject tp = find(s.data.getJSONArray("topics"), "topicId", c.getLongValue("contentId"));
                if (c.getIntValue("contentType") != 2 && st != null) list.add(0, s.catalog.strategy(st, m, 0, 0));
                if (c.getIntValue("contentType") == 2 && tp != null) list.add(0, s.catalog.topic(tp));
            }
            return o("list", list);
        });
        s.env(1051, this::comment);
        s.env(1053, r -> {
            long id = r.p("videoId") != null ? r.l("videoId") : r.l("contentId");
            return o("list", r.page(comments(id), 50));
        });
        s.env(1203, r -> o("list", r.page(messages(r.member(), r.i("msgType", 0)), 50)));
        s.env(1205, r -> o("list", r.page(messages(r.member(), 4), 50)));
        s.env(1201, r -> {
            JSONObject m = r.member();
            String after = r.p("lastViewTime", "");
            int[] n = new int[5];
            for (int t = 1; t <= 4; t++) for (JSONObject msg : messages(m, t)) if (msg.getString("date").compareTo(after) > 0) n[t]++;
            return o("shopNotifyNum", n[1], "couponNotifyNum", n[2], "activityNotifyNum", n[3], "commentNotifyNum", n[4]);
        });
        s.env(1207, r -> {
            JSONObject m = r.member();
            arr(m, "deletedMsgs").add(r.l("msgId"));
            arr(m, "msgs").removeIf(x -> ((JSONObject) x).getLongValue("msgId") == r.l("msgId"));
            return null;
        });
        s.env(3031, r -> {
            if (r.p("content", "").trim().isEmpty()) throw fail("请填写反馈内容");
            JSONObject m = s.memberOf(r);
            feedback.add(o("memberId", m == null ? 0 : m.get("memberId"), "content", r.p("content"), "contact", r.p("contact"), "date", now()));
            return o("tip", "感谢您的反馈，我们会尽快处理");
        });
        s.route("/f/lightCustomization/save", r -> {
            String dest = r.p("destination", "").replaceAll("^,+|,+$", "");
            if (dest.isEmpty() || r.p("phone", "").isEmpty() && r.p("wxNum", "").isEmpty()) throw fail("请填写目的地和微信或手机号");
            JSONObject m = r.member();
            arr(m, "lightMade").add(0, o("lightMadeId", s.ids.incrementAndGet(), "title", "定制行程：" + dest.replace(",", "、"),
                    "destination", dest, "detail", (r.p("demandDes", "") + " " + r.p("expand", "")).trim(), "date", now(),
                    "phone", r.p("phone"), "wxNum", r.p("wxNum")));
            return null;
        });
        s.route("/f/lightCustomization/list", r -> r.page(arr(r.member(), "lightMade"), 120));
        s.route("/f/lightCustomization/delete/*", r -> {
            if (!arr(r.member(), "lightMade").removeIf(x -> ((JSONObject) x).getString("lightMadeId").equals(r.tail))) throw fail("该定制需求不存在");
            return null;
        });
        s.route("/f/drawMoney/wallet/get", r -> {
            JSONObject w = wallet(r.member());
            return o("inviteCount", arr(w, "invitees").size(), "recordedPrice", earned(w),
                    "total", drawn(w), "tradePrice", earned(w), "inviteeTradeList", w.get("invitees"));
        });
        s.route("/f/drawMoney/wallet/canDraw/get", r -> canDraw(wallet(r.member())));
        s.route("/f/drawMoney/list", r -> arr(wallet(r.member()), "draws"));
        s.route("/f/drawMoney/apply", r -> {
            JSONObject w = wallet(r.member());
            double money = r.d("money");
            if (r.p("zfbName", "").isEmpty() || r.p("zfbNum", "").isEmpty()) throw fail("请填写支付宝姓名和账号");
            if (money <= 0 || money > canDraw(w) + 1e-9) throw fail("可提现金额不足");
            arr(w, "draws").add(0, o("money", money, "time", now(), "status", 1, "zfbNum", r.p("zfbNum"), "phone", r.p("phone")));
            return null;
        });
    }

    private Object behavior(Server.Req r) {
        JSONObject m = s.memberOf(r);
        int type = r.i("type", 0), id = r.i("contentId", 0);
        JSONObject st = find(s.data.getJSONArray("strategies"), "contentId", id);
        if (type == 14) {
            String w = r.p("keyValue", "").trim();
            if (!w.isEmpty()) keywords.merge(w, 1, Integer::sum);
        } else if (type == 1 || type == 9) {
            boolean changed = m == null || (type == 1 ? !arr(m, "likes").contains(id) && arr(m, "likes").add(id) : arr(m, "likes").remove((Object) id));
            if (st != null && changed) st.put("like", Math.max(0, st.getIntValue("like") + (type == 1 ? 1 : -1)));
        } else if (type == 2 || type == 8) {
            JSONArray c = arr(r.member(), "collections");
            boolean had = c.removeIf(x -> ((JSONObject) x).getIntValue("contentId") == id);
            if (type == 2) c.add(o("contentId", id, "contentType", r.i("contentType", 1)));
            if (st != null && had != (type == 2)) st.put("collect", Math.max(0, st.getIntValue("collect") + (type == 2 ? 1 : -1)));
        } else if (type == 6 && st != null) {
            st.put("read", st.getIntValue("read") + 1);
        }
        return null;
    }

    List<String> topKeywords(int n) {
        List<String> words = new ArrayList<>(keywords.keySet());
        words.sort(Comparator.comparing(w -> -keywords.get(w)));
        return page(words, 1, n);
    }

    /** The comments on a video or strategy, newest first. */
    List<JSONObject> comments(long contentId) {
        List<JSONObject> list = new ArrayList<>();
        for (Object c : comments) if (((JSONObject) c).getLongValue("contentId") == contentId) list.add(0, (JSONObject) c);
        return list;
    }

    private Object comment(Server.Req r) {
        JSONObject m = r.member();
        if (r.p("content", "").trim().isEmpty()) throw fail("评论内容不能为空");
        long id = s.ids.incrementAndGet();
        JSONObject c = o("commentId", id, "contentId", r.l("contentId"), "memberId", m.get("memberId"), "comment", r.p("content").trim(),
                "nickName", m.get("nickName"), "imgUrl", m.get("img"), "date", now(), "parentId", r.l("parentId"), "replyId", r.l("replyId"));
        JSONObject to = find(comments, "commentId", r.l("replyId") > 0 ? r.l("replyId") : r.l("parentId"));
        if (to != null) {
            c.put("nickNameRe", to.get("nickName"));
            c.put("imgUrlRe", to.get("imgUrl"));
            c.put("showNickNameRe", 1);
            c.put("replyTo", to.get("commentId"));
            if (c.getLongValue("parentId") == 0) c.put("parentId", to.getLongValue("parentId") > 0 ? to.get("parentId") : to.get("commentId"));
        }
        comments.add(c);
        return o("cmsCommentId", id);
    }

    /** Adds a message to a member's box. */
    void message(JSONObject m, int type, String title, String desc, String url) {
        arr(m, "msgs").add(o("msgId", s.ids.incrementAndGet(), "msgType", type, "title", title, "desc", desc, "url", url, "date", now(),
                "smallUrl", "http://imgs.travelapp.example/msg/" + type + ".png"));
    }

    /** A member's messages of a type (0 = all but comments), newest first; type 4 = replies to the member's comments (comment = the member's, replyComment = the reply). */
    List<JSONObject> messages(JSONObject m, int type) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray deleted = arr(m, "deletedMsgs");
        if (type == 4) {
            for (Object o : comments) {
                JSONObject c = (JSONObject) o, to = find(comments, "commentId", c.getLongValue("replyTo"));
                if (to == null || to.getLongValue("memberId") != m.getLongValue("memberId") || deleted.contains(c.getLongValue("commentId"))) continue;
                JSONObject v = s.videos.video(c.getLongValue("contentId"));
                JSONObject st = find(s.data.getJSONArray("strategies"), "contentId", c.getLongValue("contentId"));
                JSONObject content = v != null ? v : st != null ? s.catalog.strategy(st, m, 0, 0) : new JSONObject();
                list.add(o("msgId", c.get("commentId"), "contentId", c.get("contentId"), "parentId", c.get("parentId"), "replyId", c.get("commentId"),
                        "url", content.get(v != null ? "videoUrl" : "url"), "contentTitle", content.get("title"),
                        "contentImgUrl", content.get(v != null ? "videoThumbnail" : "imgUrl"), "comment", to.get("comment"), "date", c.get("date"),
                        "replyComment", c.get("comment"), "replyName", c.get("nickName"), "replySmallUrl", c.get("imgUrl")));
            }
        } else {
            List<Object> all = new ArrayList<>(arr(m, "msgs"));
            all.addAll(s.data.getJSONArray("notices"));
            for (Object o : all) {
                JSONObject msg = (JSONObject) o;
                if ((type == 0 || msg.getIntValue("msgType") == type) && !deleted.contains(msg.getLongValue("msgId"))) {
                    // the app reads desc as lines (String[])
                    JSONObject copy = msg.clone();
                    if (msg.get("desc") instanceof String) copy.put("desc", a(msg.get("desc")));
                    list.add(copy);
                }
            }
        }
        list.sort(Comparator.comparing((JSONObject x) -> x.getString("date")).reversed());
        return list;
    }

    private static JSONObject wallet(JSONObject m) {
        if (m.getJSONObject("wallet") == null) m.put("wallet", o());
        return m.getJSONObject("wallet");
    }

    /** The rewards of the member's invitees. */
    private static double earned(JSONObject w) {
        return arr(w, "invitees").stream().mapToDouble(o -> ((JSONObject) o).getDoubleValue("countMoney")).sum();
    }

    private static double drawn(JSONObject w) {
        double sum = 0;
        for (Object o : arr(w, "draws")) if (((JSONObject) o).getIntValue("status") != -1) sum += ((JSONObject) o).getDoubleValue("money");
        return sum;
    }

    private static double canDraw(JSONObject w) {
        return Math.round((earned(w) - drawn(w)) * 100) / 100.0;
    }
}
