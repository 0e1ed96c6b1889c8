/*
 * Reuses ContactAddMessage for the contact fields and adds the contactId. It overrides only the
 * request code, so the url suffix and ignore list come from ContactAddMessage.
 */
package cn.braterio.app.model.message;

/**
 * Changes a saved contact: the fields of a new one and its contactId; contactDefault 1 makes it the
 * default. Request 50007.
 */
public class ContactUpdateMessage extends ContactAddMessage {
    private long contactId;

    /**
     * contactId comes first; the remaining arguments pass to the parent constructor in the same
     * order.
     */
    public ContactUpdateMessage(long contactId, int contactDefault, String contactEmail, String contactEnName, String contactName, String contactTel, String contactWX) {
        super(contactDefault, contactEmail, contactEnName, contactName, contactTel, contactWX);
        this.contactId = contactId;
    }

    public long getContactId() {
        return contactId;
    }

    @Override
    public int getRequestCode() {
        return 50007;
    }
}
