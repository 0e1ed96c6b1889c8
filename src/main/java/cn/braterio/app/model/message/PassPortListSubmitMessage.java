/*
 * Request body that assigns saved passports to the travellers of one order item. The order id,
 * item id and list of passport ids come from the caller, and member and session are taken from
 * AppContext at construction.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.List;
import java.util.Set;

/**
 * Names the passports of the travellers of an order item. Request 50107.
 */
public class PassPortListSubmitMessage implements MessageBody {
    private long orderId;
    private long itemId;
    private List<Long> passportIds;
    private long memberId;
    private String sessionId;

    public PassPortListSubmitMessage(long orderId, long itemId, List<Long> passportIds) {
        this.orderId = orderId;
        this.itemId = itemId;
        // The list reference is stored as given, not copied, so any changes the caller makes to it
        // before sending show up in this message.
        this.passportIds = passportIds;
        this.memberId = AppContext.getInstance().getMemberId();
        this.sessionId = AppContext.getInstance().getSessionId();
    }

    public long getOrderId() {
        return orderId;
    }

    public long getItemId() {
        return itemId;
    }

    public List<Long> getPassportIds() {
        return passportIds;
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
        return 50107;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
