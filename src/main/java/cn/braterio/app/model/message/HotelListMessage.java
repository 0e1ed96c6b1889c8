/*
 * Request body for a product list filtered by smiId and a keyword. The constructor takes both from
 * the caller and reads memberId and sessionId from AppContext once, so the body carries the
 * session that was current when it was built.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * 产品列表
 */
public class HotelListMessage implements MessageBody {
    private String keyWord;
    private long memberId;
    private String sessionId;
    private long smiId;

    /**
     * keyWord is stored as given, including null; no trimming or length check happens here.
     */
    public HotelListMessage(long smiId, String keyWord) {
        this.smiId = smiId;
        this.keyWord = keyWord;
        this.memberId = AppContext.getInstance().getMemberId();
        this.sessionId = AppContext.getInstance().getSessionId();
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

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

    public long getSmiId() {
        return smiId;
    }

    public void setSmiId(long smiId) {
        this.smiId = smiId;
    }

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 50203;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
