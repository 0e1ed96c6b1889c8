/*
 * Adds the server's contact id and a default flag to the shared order contact fields, and gives
 * the result its own LiteOrm table so saved contacts can be stored apart from order data.
 */
package cn.braterio.app.module.order.info.contact;

import cn.braterio.app.module.order.unpay.detail.ContactBean;

import com.litesuits.orm.db.annotation.Table;

/**
 * A saved contact of GET /f/memberContact/list, cached in FTDB; defaults marks the default
 * contact.
 */
@Table("ContactItemBean")
public class ContactItemBean extends ContactBean {
    private static final long serialVersionUID = 337403067873458672L;
    /**
     * Server id of the saved contact; it is 0 until set, as a long field defaults to 0.
     */
    private long memberContactId;
    private boolean defaults;

    public long getMemberContactId() {
        return memberContactId;
    }

    public void setMemberContactId(long memberContactId) {
        this.memberContactId = memberContactId;
    }

    public boolean isDefaults() {
        return defaults;
    }

    public void setDefaults(boolean defaults) {
        this.defaults = defaults;
    }
}
