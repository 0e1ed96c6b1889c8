/*
 * Connects the seven @Bind fields of PassPortItemDelegate.ItemViewHolder to views inside one list
 * row. bind finds each id in the source, which is the item view passed to ButterKnife.bind, casts
 * the view to the field's declared type and stores it. unbind sets the same seven fields back to
 * null. The holder's constructor calls bind, so every field is set before bindData runs, and each
 * description string names its field in the error raised when an id is missing or the view has the
 * wrong type.
 */
package cn.braterio.app.module.order_old.collect;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;

public class PassPortItemDelegate$ItemViewHolder$$ViewBinder<T extends cn.braterio.app.module.order_old.collect.PassPortItemDelegate.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_item_checkbox, "field 'contactItemCheckbox'");
    target.contactItemCheckbox = (AppCompatRadioButton) finder.castView(view, R.id.contact_item_checkbox, "field 'contactItemCheckbox'");
    view = finder.findRequiredView(source, R.id.contact_info_cnname, "field 'contactInfoCnname'");
    target.contactInfoCnname = (FTTextView) finder.castView(view, R.id.contact_info_cnname, "field 'contactInfoCnname'");
    view = finder.findRequiredView(source, R.id.contact_info_enname, "field 'contactInfoEnname'");
    target.contactInfoEnname = (FTTextView) finder.castView(view, R.id.contact_info_enname, "field 'contactInfoEnname'");
    view = finder.findRequiredView(source, R.id.contact_info_sex, "field 'contactInfoSex'");
    target.contactInfoSex = (FTTextView) finder.castView(view, R.id.contact_info_sex, "field 'contactInfoSex'");
    // The id contact_info_passportcode feeds the field contactInfoPassCode. Renaming the field
    // means changing the description string and the assignment together.
    view = finder.findRequiredView(source, R.id.contact_info_passportcode, "field 'contactInfoPassCode'");
    target.contactInfoPassCode = (FTTextView) finder.castView(view, R.id.contact_info_passportcode, "field 'contactInfoPassCode'");
    view = finder.findRequiredView(source, R.id.contact_info_birth, "field 'contactInfoBirth'");
    target.contactInfoBirth = (FTTextView) finder.castView(view, R.id.contact_info_birth, "field 'contactInfoBirth'");
    view = finder.findRequiredView(source, R.id.contact_item_editbtn, "field 'contactItemEditbtn'");
    target.contactItemEditbtn = (FTImageView) finder.castView(view, R.id.contact_item_editbtn, "field 'contactItemEditbtn'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding drops all of the holder's view references, so bindData must not run on this holder
    // until it is bound again.
    target.contactItemCheckbox = null;
    target.contactInfoCnname = null;
    target.contactInfoEnname = null;
    target.contactInfoSex = null;
    target.contactInfoPassCode = null;
    target.contactInfoBirth = null;
    target.contactItemEditbtn = null;
  }
}
