/*
 * Describes the comment request: the member id and session id are copied from AppContext in the
 * constructor, and orderId, content and score are filled through setters afterwards.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * Posts the member's comment and score on an order. Request 40015.
 */
public class EvaluateGoodsMessage implements MessageBody {
    private long orderId;
    private String content;
    /**
     * score is stored unchecked and stays 0 if setScore is never called; orderId likewise stays 0
     * without setOrderId.
     */
    private int score;
    private long memberId;
    private String sessionId;

    public EvaluateGoodsMessage() {
        this.memberId = AppContext.getInstance().getMemberId();
        // Copied once, so these two values belong to whoever was signed in when the message was
        // built.
        this.sessionId = AppContext.getInstance().getSessionId();
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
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
        return 40015;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
