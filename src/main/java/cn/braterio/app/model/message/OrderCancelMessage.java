/*
 * Request body that cancels an order. Besides the order id it carries the member id and session
 * id, both copied from AppContext once in the constructor.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * Cancels an order. Request 40007.
 */
public class OrderCancelMessage implements MessageBody {
    private long orderId;
    private long memberId;
    private String sessionId;

    public OrderCancelMessage(long orderId) {
        this.orderId = orderId;
        this.memberId = AppContext.getInstance().getMemberId();
        // Both values are captured here, so the message must be built after login; one built
        // earlier keeps the old member and session.
        this.sessionId = AppContext.getInstance().getSessionId();
    }

    public long getOrderId() {
        return orderId;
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
        return 40007;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
