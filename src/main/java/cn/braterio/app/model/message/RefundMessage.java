/*
 * Refund request body carrying the order id, the chosen reason id and a free-text description. It
 * also carries the member id and session id, which are read from the AppContext singleton when the
 * object is built. It reports request code 40013 and the same JSON suffix used by most messages
 * here.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

public class RefundMessage implements MessageBody {
    /**
     * Field initializers run before either constructor body, so the member and session values are
     * snapshotted at construction. Later login changes are not reflected unless the setters are
     * used.
     */
    private long memberId = AppContext.getInstance().getMemberId();
    private long orderId;
    private long reasonId;
    private String refundDesc;
    /**
     * When getUser_2() returns null, the session id falls back to an empty string rather than
     * null.
     */
    private String sessionId = AppContext.getInstance().getUser_2()!=null?AppContext.getInstance().getUser_2().getSessionId():"";

    public RefundMessage(){

    }

    public RefundMessage(long orderId, long reasonId, String refundDesc) {
        // Delegates to the no-argument constructor. Order, reason and description then replace
        // their defaults of 0, 0 and null.
        this();
        this.orderId = orderId;
        this.reasonId = reasonId;
        this.refundDesc = refundDesc;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getReasonId() {
        return reasonId;
    }

    public void setReasonId(long reasonId) {
        this.reasonId = reasonId;
    }

    public String getRefundDesc() {
        return refundDesc;
    }

    public void setRefundDesc(String refundDesc) {
        this.refundDesc = refundDesc;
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
        return 40013;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
