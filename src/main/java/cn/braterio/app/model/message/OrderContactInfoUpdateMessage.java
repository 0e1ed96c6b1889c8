/*
 * Request body that sets the contact person of an order. All seven contact values are passed at
 * once through the constructor and have no setters, so changing one means building a new message.
 * The member id and session id are read from AppContext when the object is created, which ties the
 * request to whoever is signed in at that moment.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * Sets the contact of an order. Request 50009.
 */
public class OrderContactInfoUpdateMessage implements MessageBody {
    private long orderId;
    private long contactId;
    private String contactEnName;
    private String contactEmail;
    private String contactName;
    private String contactTel;
    /**
     * The strings are kept exactly as passed; nothing here checks or trims them, so null or empty
     * values are stored unchanged.
     */
    private String contactWX;
    private long memberId;
    private String sessionId;

    public OrderContactInfoUpdateMessage(long orderId, long contactId, String contactEnName, String contactEmail, String contactName, String contactTel, String contactWX) {
        this.orderId = orderId;
        this.contactId = contactId;
        this.contactEnName = contactEnName;
        this.contactEmail = contactEmail;
        this.contactName = contactName;
        this.contactTel = contactTel;
        this.contactWX = contactWX;
        this.memberId = AppContext.getInstance().getMemberId();
        // Like the member id, this is a one-time copy: a later change of session does not reach
        // this object.
        this.sessionId = AppContext.getInstance().getSessionId();
    }

    public long getOrderId() {
        return orderId;
    }

    public long getContactId() {
        return contactId;
    }

    public String getContactEnName() {
        return contactEnName;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public String getContactWX() {
        return contactWX;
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
        return 50009;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
