/* Stand-in for the Easemob chat SDK (com.easemob), written from this project's callers: see EMChatManager. */
package com.easemob.chat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * A text message with optional JSON attributes (a card is a text message with attribute msgtype).
 * On the wire its body is {"type":"txt","text":..,"attrs":{..}}.
 */
public class EMMessage {

    public enum Type {
        TXT
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public Direct direct;
    private String msgId;
    private String from;
    private String to;
    private TextMessageBody body;
    private final JSONObject attrs = new JSONObject(true);

    private EMMessage() {
    }

    /** A text message to send to user to. */
    public static EMMessage createTxtSendMessage(String text, String to) {
        EMMessage m = new EMMessage();
        m.direct = Direct.SEND;
        m.to = to;
        m.body = new TextMessageBody(text);
        return m;
    }

    /** A stored message {msgId, from, to, body} as the chat service gives it, seen by user me. */
    static EMMessage fromWire(JSONObject wire, String me) {
        EMMessage m = new EMMessage();
        m.msgId = wire.getString("msgId");
        m.from = wire.getString("from");
        m.to = wire.getString("to");
        m.direct = me.equals(m.from) ? Direct.SEND : Direct.RECEIVE;
        Object body = wire.get("body");
        if (body instanceof JSONObject) {
            m.body = new TextMessageBody(((JSONObject) body).getString("text"));
            JSONObject attrs = ((JSONObject) body).getJSONObject("attrs");
            if (attrs != null) {
                m.attrs.putAll(attrs);
            }
        } else {
            m.body = new TextMessageBody(String.valueOf(body));
        }
        return m;
    }

    String toWireBody() {
        JSONObject o = new JSONObject(true);
        o.put("type", "txt");
        o.put("text", body.getMessage());
        if (!attrs.isEmpty()) {
            o.put("attrs", attrs);
        }
        return o.toJSONString();
    }

    void sent(String msgId, String from) {
        this.msgId = msgId;
        this.from = from;
    }

    public void setAttribute(String name, org.json.JSONObject value) {
        attrs.put(name, JSON.parseObject(value.toString()));
    }

    public void setAttribute(String name, int value) {
        attrs.put(name, value);
    }

    /** The attribute as a JSON object, or null when the message has none of that name. */
    public org.json.JSONObject getJSONObjectAttribute(String name) {
        // An attribute that is absent or cannot be parsed gives null in this stub, unlike the
        // Easemob SDK, whose getJSONObjectAttribute throws EaseMobException.
        JSONObject value = attrs.getJSONObject(name);
        try {
            return value == null ? null : new org.json.JSONObject(value.toJSONString());
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    public TextMessageBody getBody() {
        return body;
    }

    public Type getType() {
        return Type.TXT;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
