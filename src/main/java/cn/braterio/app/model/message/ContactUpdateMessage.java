package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * Changes a saved contact; contactDefault 1 makes it the default. Request 50007.
 */
public class ContactUpdateMessage implements MessageBody {
    private long contactId;
    private int contactDefault;
    private String contactEmail;
    private String contactEnName;
    private String contactName;
    private String contactTel;
    private String contactWX;
    private long memberId;
    private String sessionId;

    public ContactUpdateMessage(long contactId, int contactDefault, String contactEmail, String contactEnName, String contactName, String contactTel, String contactWX) {
        this.contactId = contactId;
        this.contactDefault = contactDefault;
        this.contactEmail = contactEmail;
        this.contactEnName = contactEnName;
        this.contactName = contactName;
        this.contactTel = contactTel;
        this.contactWX = contactWX;
        this.memberId = AppContext.getInstance().getMemberId();
        this.sessionId = AppContext.getInstance().getSessionId();
    }

    public long getContactId() {
        return contactId;
    }

    public int getContactDefault() {
        return contactDefault;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getContactEnName() {
        return contactEnName;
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
        return 50007;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
