/*
 * Binds the seven views of a contact row to the fields of a ContactItemViewProvider.ViewHolder,
 * and clears them again. bind looks each id up in the given source and casts the view to the
 * field's declared type. unbind sets every field to null, so bind must run before any field is
 * read.
 */
package cn.braterio.app.module.order.info.contact;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;

public class ContactItemViewProvider$ViewHolder$$ViewBinder<T extends ContactItemViewProvider.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, and its message quotes the
    // field name, so each of these ids must exist in the row layout. castView fails when the view
    // is not of the field's type.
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
    // After unbind every field is null, so code running later must check before use, as bindData
    // does with the Chinese name field.
    target.contactItemCheckbox = null;
    target.contactInfoCnname = null;
    target.contactInfoEnname = null;
    target.contactInfoPhone = null;
    target.contactInfoEmail = null;
    target.contactInfoWechat = null;
    target.contactItemEditbtn = null;
  }
}
