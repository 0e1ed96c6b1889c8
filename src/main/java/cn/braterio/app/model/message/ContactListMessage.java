/*
 * Describes the contact-list request, carrying the member id and session id copied from AppContext
 * when the message is built.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * Asks for the member's saved contacts. Request 50001.
 */
public class ContactListMessage implements MessageBody {
    private long memberId;
    private String sessionId;

    public ContactListMessage() {
        // Both values are read in the constructor and have no setters, so a message kept across a
        // sign-in change still sends the old pair.
        this.memberId = AppContext.getInstance().getMemberId();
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
        return 50001;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
