/*
 * Describes the collection request, taking the member id from AppContext when the message is
 * built.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * Asks for the strategies that the member collected. Request 1043.
 */
public class CollectionMessage implements MessageBody {
    private long memberId;

    public CollectionMessage() {
        // Copied once, so a message built before sign-in or an account change keeps the member id
        // that was current at that moment.
        this.memberId = AppContext.getInstance().getMemberId();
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
        return 1043;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/behavior.jspx";
    }
}
