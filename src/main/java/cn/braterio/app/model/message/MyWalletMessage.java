/*
 * Asks for the member's wallet balance. memberId and sessionId are set by field initializers at
 * creation; when AppContext has no user object, sessionId is an empty string rather than null, and
 * getUser_2 is called twice for that check.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * 获取用户钱包余额
 */
public class MyWalletMessage implements MessageBody {
    //验证用户id
    private long memberId = AppContext.getInstance().getMemberId();
    //验证sessionId
    private String sessionId = AppContext.getInstance().getUser_2() != null ? AppContext.getInstance().getUser_2().getSessionId() : "";


    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Replaces the value from construction, including the empty-string fallback.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 40013;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
