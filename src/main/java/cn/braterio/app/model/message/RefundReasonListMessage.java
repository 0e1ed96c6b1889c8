/*
 * Request body for code 40011 that carries only who is asking. Its member id and session id are
 * both read from AppContext when the object is created.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

public class RefundReasonListMessage implements MessageBody {

    // memberId	用户ID	number	用户ID
    //sessionId	session值
    private  long memberId =  AppContext.getInstance().getMemberId();
    /**
     * Null-safe read: with no getUser_2() result, the session id becomes the empty string, not
     * null.
     */
    private String sessionId = AppContext.getInstance().getUser_2()!=null?AppContext.getInstance().getUser_2().getSessionId():"";

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 40011;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
