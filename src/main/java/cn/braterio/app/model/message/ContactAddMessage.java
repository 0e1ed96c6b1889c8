/*
 * Request body for adding a contact for the current member. The no-argument constructor captures
 * memberId and sessionId from AppContext, and the six-argument constructor calls it first, so
 * every instance carries both before the contact fields are filled. Plain getters and setters let
 * callers adjust any field before the body is handed on with the json.jspx suffix.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * 联系人添加
 */
public class ContactAddMessage implements MessageBody {
    /**
     * Kept as an int flag rather than a boolean; the class applies no range check to it.
     */
    private int contactDefault;
    private String contactEmail;
    private String contactEnName;
    private String contactName;
    private String contactTel;
    private String contactWX;
    private long memberId;
    private String sessionId;

    public ContactAddMessage() {
        this.memberId = AppContext.getInstance().getMemberId();
        // Read at construction, so a body built before login keeps whatever AppContext held then.
        this.sessionId = AppContext.getInstance().getSessionId();
    }

    public ContactAddMessage(int contactDefault, String contactEmail, String contactEnName, String contactName, String contactTel, String contactWX) {
        // Must stay first: Java requires this() as the first statement, and it fills memberId and
        // sessionId.
        this();
        this.contactDefault = contactDefault;
        this.contactEmail = contactEmail;
        this.contactEnName = contactEnName;
        this.contactName = contactName;
        this.contactTel = contactTel;
        this.contactWX = contactWX;
    }

    public int getContactDefault() {
        return contactDefault;
    }

    public void setContactDefault(int contactDefault) {
        this.contactDefault = contactDefault;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getContactEnName() {
        return contactEnName;
    }

    public void setContactEnName(String contactEnName) {
        this.contactEnName = contactEnName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getContactWX() {
        return contactWX;
    }

    public void setContactWX(String contactWX) {
        this.contactWX = contactWX;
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

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    /**
     * Several bodies in this package share the json.jspx suffix; the request code is what tells
     * them apart.
     */
    @Override
    public int getRequestCode() {
        return 50005;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
