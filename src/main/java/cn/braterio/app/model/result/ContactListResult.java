/*
 * Holds the list of ContactInfoBean records returned with a ProcessResult. The getter hands back
 * the stored reference itself, and it is null until set.
 */
package cn.braterio.app.model.result;

import cn.braterio.app.model.ContactInfoBean;
import cn.braterio.baseframe.model.ProcessResult;

import java.util.List;

public class ContactListResult extends ProcessResult {

    private List<ContactInfoBean> contactList;

    public List<ContactInfoBean> getContactList() {
        return contactList;
    }

    public void setContactList(List<ContactInfoBean> contactList) {
        this.contactList = contactList;
    }
}
