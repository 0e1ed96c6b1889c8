/* Part of the stand-in for the app's backend, written from the app's callers (see Server.java). */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Server.*;

/** A small chat service between members and customer service (plain JSON, for the chat SDK stand-in in stubs/lib/com/easemob). */
class Chat {
    static final String SERVICE = "service";
    final Server s;
    /** every message: {msgId, from, to, body} */
    final JSONArray messages = new JSONArray();
    /** token -> user name */
    final Map<String, String> tokens = new HashMap<>();
    /** ids of the messages a poll has handed out */
    final Set<Long> delivered = new HashSet<>();

    Chat(Server s) {
        this.s = s;
        s.route("/im/login", r -> {
            for (JSONObject m : s.members.values()) {
                if (r.p("username", "").equals(m.getString("chatUser")) && r.p("password", "").equals(m.getString("chatPass"))) {
                    String token = Shop.md5(r.p("username") + s.random.nextLong());
                    // one connection per account: a new login ends the older ones
                    tokens.values().removeIf(r.p("username")::equals);
                    tokens.put(token, r.p("username"));
                    return o("ok", true, "token", token, "userName", r.p("username"));
                }
            }
            throw fail("用户名或密码错误");
        });
        s.route("/im/send", r -> o("ok", true, "msgId", send(user(r), r.p("to", SERVICE), r.p("body", ""))));
        // Clients fetch their messages by polling this route, where Easemob's service pushes them
        // over a held connection.
        s.route("/im/poll", r -> {
            String me = user(r);
            List<Object> list = new ArrayList<>();
            for (Object m : messages) {
                JSONObject msg = (JSONObject) m;
                // each message is delivered once: the first poll after a login brings what came while offline
                if (me.equals(msg.getString("to")) && msg.getLongValue("msgId") > r.l("after") && !delivered.contains(msg.getLong("msgId"))) list.add(msg);
            }
            for (Object m : list) delivered.add(((JSONObject) m).getLong("msgId"));
            return o("ok", true, "messages", list);
        });
        s.route("/im/history", r -> o("ok", true, "messages", conversation(user(r))));
        // the service desk reads a member's conversation: ?user=<chat user name>
        s.route("/im/service/history", r -> o("ok", true, "messages", conversation(r.p("user", ""))));
        s.route("/im/service/send", r -> {
            if (r.p("to", "").isEmpty() || r.p("text", "").isEmpty()) throw fail("缺少收件人或内容");
            JSONObject body = o("type", "txt", "text", r.p("text"), "attrs", r.p("attrs") == null ? null : JSON.parse(r.p("attrs")));
            return o("ok", true, "msgId", send(SERVICE, r.p("to"), body.toJSONString()));
        });
    }

    /** The messages between user me and the service, oldest first. */
    private List<Object> conversation(String me) {
        List<Object> list = new ArrayList<>();
        for (Object m : messages) {
            JSONObject msg = (JSONObject) m;
            if (me.equals(msg.getString("to")) && SERVICE.equals(msg.getString("from")) || me.equals(msg.getString("from")) && SERVICE.equals(msg.getString("to"))) list.add(msg);
        }
        return list;
    }

    /** The member's chat user name (made on first use, with a password). */
    String account(JSONObject m) {
        if (m.getString("chatUser") == null) {
            m.put("chatUser", "m" + m.get("memberId"));
            m.put("chatPass", Long.toHexString(s.random.nextLong() & Long.MAX_VALUE));
        }
        return m.getString("chatUser");
    }

    private String user(Server.Req r) {
        String u = tokens.get(r.p("token"));
        if (u == null) throw fail("请先登录聊天服务");
        return u;
    }

    private long send(String from, String to, String body) {
        long id = s.ids.incrementAndGet();
        Object parsed;
        try {
            parsed = JSON.parse(body);
        } catch (Exception e) {
            parsed = body;
        }
        messages.add(o("msgId", id, "from", from, "to", to, "body", parsed));
        return id;
    }
}
