/*
 * Holds contact fields shared by three types: the contact of an unpaid order,
 * OrderDetailPaidBean.ContactBean, which adds the member's remark, and ContactItemBean, which adds
 * the saved-contact id and default flag. All five fields are plain strings with no validation.
 */
package cn.braterio.app.module.order.unpay.detail;

import cn.braterio.baseframe.model.BaseModel;

/**
 * The contact of an unpaid order; it travels to the contact list as the current choice.
 */
public class ContactBean extends BaseModel {
    private static final long serialVersionUID = 2427488909196084191L;
    /**
     * Each field may be null. No format check is made on phone, email or any other value, so
     * callers must handle blank or null fields.
     */
    private String contactName;
    private String contactPinYin;
    private String contactTel;
    private String contactEmail;
    private String contactWechat;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPinYin() {
        return contactPinYin;
    }

    public void setContactPinYin(String contactPinYin) {
        this.contactPinYin = contactPinYin;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getContactWechat() {
        return contactWechat;
    }

    public void setContactWechat(String contactWechat) {
        this.contactWechat = contactWechat;
    }
}
