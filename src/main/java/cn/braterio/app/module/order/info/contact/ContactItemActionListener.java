/*
 * Callbacks a contact row reports to, each carrying that contact's id.
 */
package cn.braterio.app.module.order.info.contact;

public interface ContactItemActionListener {
    void clickItem(long contactId);
    void clickEditBtn(long contactId);
}
