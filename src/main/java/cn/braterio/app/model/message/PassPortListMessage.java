/*
 * Request body that lists the signed-in member's saved passports. It has no input of its own and
 * carries only the member id and session id, read from AppContext when the object is built.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * Asks for the member's saved passports. Request 50101.
 */
public class PassPortListMessage implements MessageBody {
    private long memberId;
    private String sessionId;

    public PassPortListMessage() {
        this.memberId = AppContext.getInstance().getMemberId();
        // Captured once, so build the message after login for the list to belong to the current
        // member.
        this.sessionId = AppContext.getInstance().getSessionId();
    }

    public long getMemberId() {
        return memberId;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 50101;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
