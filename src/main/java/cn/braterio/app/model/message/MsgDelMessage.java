/*
 * Request body that deletes one message of the signed-in member. The message id and its kind come
 * from the caller, and the member id comes from AppContext at construction. Unlike most of these
 * messages it uses the /app/base.jspx path rather than the json one.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * Deletes one of the member's messages; type is the kind of message. Request 1207.
 */
public class MsgDelMessage implements MessageBody {
    private long msgId;
    private int type;
    private long memberId;

    public MsgDelMessage(long msgId, int type) {
        this.msgId = msgId;
        this.type = type;
        this.memberId = AppContext.getInstance().getMemberId();
    }

    public long getMsgId() {
        return msgId;
    }

    public int getType() {
        return type;
    }

    public long getMemberId() {
        return memberId;
    }

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 1207;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/base.jspx";
    }
}
