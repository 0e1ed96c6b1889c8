package cn.braterio.app.module.order.info.contact;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.Table;

/**
 * A saved contact of GET /f/memberContact/list, cached in FTDB; defaults marks the default
 * contact.
 */
@Table("ContactItemBean")
public class ContactItemBean extends BaseModel {
    private static final long serialVersionUID = 337403067873458672L;
    private long memberContactId;
    private String contactName;
    private String contactPinYin;
    private String contactTel;
    private String contactEmail;
    private String contactWechat;
    private boolean defaults;

    public long getMemberContactId() {
        return memberContactId;
    }

    public void setMemberContactId(long memberContactId) {
        this.memberContactId = memberContactId;
    }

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

    public boolean isDefaults() {
        return defaults;
    }

    public void setDefaults(boolean defaults) {
        this.defaults = defaults;
    }
}
