/*
 * Looks up the seven views of a contact list row (radio button, the two name fields, phone, email,
 * WeChat and the edit icon) in the row view and stores them in the holder's fields. unbind sets
 * each of them back to null.
 */
package cn.braterio.app.module.order_old.collect;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class ContactItemDelegate$ItemViewHolder$$ViewBinder<T extends ContactItemDelegate.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the given description when the id is missing, so the row layout
        // must contain all seven views.
        view = finder.findRequiredView(source, R.id.contact_item_checkbox, "field 'contactItemCheckbox'");
        target.contactItemCheckbox = finder.castView(view, R.id.contact_item_checkbox, "field 'contactItemCheckbox'");
        view = finder.findRequiredView(source, R.id.contact_info_cnname, "field 'contactInfoCnname'");
        target.contactInfoCnname = finder.castView(view, R.id.contact_info_cnname, "field 'contactInfoCnname'");
        view = finder.findRequiredView(source, R.id.contact_info_enname, "field 'contactInfoEnname'");
        target.contactInfoEnname = finder.castView(view, R.id.contact_info_enname, "field 'contactInfoEnname'");
        view = finder.findRequiredView(source, R.id.contact_info_phone, "field 'contactInfoPhone'");
        target.contactInfoPhone = finder.castView(view, R.id.contact_info_phone, "field 'contactInfoPhone'");
        view = finder.findRequiredView(source, R.id.contact_info_email, "field 'contactInfoEmail'");
        target.contactInfoEmail = finder.castView(view, R.id.contact_info_email, "field 'contactInfoEmail'");
        view = finder.findRequiredView(source, R.id.contact_info_wechat, "field 'contactInfoWechat'");
        target.contactInfoWechat = finder.castView(view, R.id.contact_info_wechat, "field 'contactInfoWechat'");
        view = finder.findRequiredView(source, R.id.contact_item_editbtn, "field 'contactItemEditbtn'");
        target.contactItemEditbtn = finder.castView(view, R.id.contact_item_editbtn, "field 'contactItemEditbtn'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the views be released; the holder must not be bound to data
        // after this.
        target.contactItemCheckbox = null;
        target.contactInfoCnname = null;
        target.contactInfoEnname = null;
        target.contactInfoPhone = null;
        target.contactInfoEmail = null;
        target.contactInfoWechat = null;
        target.contactItemEditbtn = null;
    }
}
