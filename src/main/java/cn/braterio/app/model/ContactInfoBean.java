/*
 * LiteOrm entity stored in table ContactInfoBean. It holds one contact's id, default flag, name,
 * English name, phone, e-mail and WX strings, each behind a plain getter and setter with no
 * checks.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.Table;

/**
 * Saved contact of the old order screens, cached in FTDB and kept in OrderDetailBean.
 * contactDefault 1 marks the default contact.
 */
@Table("ContactInfoBean")
public class ContactInfoBean extends BaseModel {
    private static final long serialVersionUID = -3004323608339473561L;
    /**
     * contactId is a primitive long and reads 0 until it is set.
     */
    private long contactId;
    /**
     * contactDefault is an int rather than a boolean. Test it with == 1, because the class rule
     * names only 1 as meaning default.
     */
    private int contactDefault;
    private String contactEmail;
    private String contactEnName;
    private String contactName;
    private String contactTel;
    private String contactWX;

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public int getContactDefault() {
        return contactDefault;
    }

    /**
     * The setter stores any int as given, so it does not enforce the 0/1 flag.
     */
    public void setContactDefault(int contactDefault) {
        this.contactDefault = contactDefault;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    /**
     * The contact strings are stored exactly as given, with no trimming or format check on e-mail,
     * phone or WX.
     */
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
}
