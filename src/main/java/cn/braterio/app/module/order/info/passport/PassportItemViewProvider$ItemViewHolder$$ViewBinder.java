/*
 * Connects each passport list row's seven views to the fields of its view holder. bind looks up
 * each view by resource id in the row's view and casts it into its field. unbind clears those same
 * fields. No click listeners are attached here; the holder's bindData sets them.
 */
package cn.braterio.app.module.order.info.passport;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class PassportItemViewProvider$ItemViewHolder$$ViewBinder<T extends PassportItemViewProvider.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the row layout lacks this id, and its message includes the
		// quoted description.
		view = finder.findRequiredView(source, R.id.contact_item_checkbox, "field 'contactItemCheckbox'");
		target.contactItemCheckbox = finder.castView(view, R.id.contact_item_checkbox, "field 'contactItemCheckbox'");
		view = finder.findRequiredView(source, R.id.contact_info_cnname, "field 'contactInfoCnname'");
		target.contactInfoCnname = finder.castView(view, R.id.contact_info_cnname, "field 'contactInfoCnname'");
		view = finder.findRequiredView(source, R.id.contact_info_enname, "field 'contactInfoEnname'");
		target.contactInfoEnname = finder.castView(view, R.id.contact_info_enname, "field 'contactInfoEnname'");
		view = finder.findRequiredView(source, R.id.contact_info_sex, "field 'contactInfoSex'");
		target.contactInfoSex = finder.castView(view, R.id.contact_info_sex, "field 'contactInfoSex'");
		view = finder.findRequiredView(source, R.id.contact_info_passportcode, "field 'contactInfoPassportcode'");
		target.contactInfoPassportcode = finder.castView(view, R.id.contact_info_passportcode, "field 'contactInfoPassportcode'");
		view = finder.findRequiredView(source, R.id.contact_info_birth, "field 'contactInfoBirth'");
		target.contactInfoBirth = finder.castView(view, R.id.contact_info_birth, "field 'contactInfoBirth'");
		// The edit button is bound only as a field, because its listener is set separately for
		// each record in bindData.
		view = finder.findRequiredView(source, R.id.contact_item_editbtn, "field 'contactItemEditbtn'");
		target.contactItemEditbtn = finder.castView(view, R.id.contact_item_editbtn, "field 'contactItemEditbtn'");
	}

	/**
	 * All seven fields set in bind are nulled here, so none keeps a reference to its view.
	 */
	@Override
	public void unbind(T target) {
		target.contactItemCheckbox = null;
		target.contactInfoCnname = null;
		target.contactInfoEnname = null;
		target.contactInfoSex = null;
		target.contactInfoPassportcode = null;
		target.contactInfoBirth = null;
		target.contactItemEditbtn = null;
	}
}
