/*
 * Request body for one order's detail. It is keyed by the order id and tied to the current member
 * and session, which are taken from AppContext when the object is built.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * Asks for the detail of an order. Request 40005.
 */
public class OrderDetailMessage implements MessageBody {
    private long orderId;
    private long memberId;
    private String sessionId;

    public OrderDetailMessage(long orderId) {
        this.orderId = orderId;
        this.memberId = AppContext.getInstance().getMemberId();
        // Read only once. If the session is renewed before sending, this message still holds the
        // old id, so build it right before the request.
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
        return 40005;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
