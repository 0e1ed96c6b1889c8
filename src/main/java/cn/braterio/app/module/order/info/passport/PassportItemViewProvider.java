/*
 * Shows passport records as list rows through the multitype ItemViewProvider. onCreateViewHolder
 * inflates a row, and onBindViewHolder passes each bean to the holder's bindData. bindData fills
 * the text fields, shows or hides the checkbox and edit button from the constructor flags, and
 * wires the clicks. A row tap toggles the bean's selected flag and reports it to the listener.
 */
package cn.braterio.app.module.order.info.passport;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;

import me.drakeet.multitype.ItemViewProvider;

public class PassportItemViewProvider extends ItemViewProvider<PassportItemBean, PassportItemViewProvider.ItemViewHolder> {

	/**
	 * The listener may stay null, and then taps still toggle selection but nothing is reported.
	 */
	private PassportItemActionListener itemActionListener;
	/**
	 * chooseable shows or hides the selection checkbox, and editable does the same for the edit
	 * button.
	 */
	private boolean chooseable;
	private boolean editable;

	public PassportItemViewProvider(boolean chooseable, boolean editable){
		this.chooseable = chooseable;
		this.editable = editable;
	}

	/**
	 * Returning this lets the listener be set in the same expression as the constructor call.
	 */
	public PassportItemViewProvider setItemActionListener(PassportItemActionListener itemActionListener) {
		this.itemActionListener = itemActionListener;
		return this;
	}

	class ItemViewHolder extends RecyclerView.ViewHolder{

		@Bind(R.id.contact_item_checkbox)
		AppCompatRadioButton contactItemCheckbox;
		@Bind(R.id.contact_info_cnname)
		FTTextView contactInfoCnname;
		@Bind(R.id.contact_info_enname)
		FTTextView contactInfoEnname;
		@Bind(R.id.contact_info_sex)
		FTTextView contactInfoSex;
		@Bind(R.id.contact_info_passportcode)
		FTTextView contactInfoPassportcode;
		@Bind(R.id.contact_info_birth)
		FTTextView contactInfoBirth;
		@Bind(R.id.contact_item_editbtn)
		FTImageView contactItemEditbtn;

		public ItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		/**
		 * A null bean leaves the row as it was, along with any listeners from an earlier bind.
		 */
		public void bindData(final PassportItemBean passport){
			if (passport == null)
				return;

			// The checkbox is disabled so that only a tap on the whole row can change the
			// selection.
			contactItemCheckbox.setEnabled(false);

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Selection is stored on the bean itself, so it survives when the row is
					// recycled and bound again.
					passport.setSelected(!passport.isSelected());
					contactItemCheckbox.setChecked(passport.isSelected());
					if (itemActionListener != null) {
						itemActionListener.clickItem(passport.getMemberPassportId());
					}
				}
			});
			contactInfoCnname.setText(""+passport.getName());
			contactInfoEnname.setText(""+passport.getEnglishName());
			// A true gender is shown as male and false as female.
			contactInfoSex.setText("性别: "+(passport.isGender()?"男":"女"));
			contactInfoPassportcode.setText("护照号码: "+passport.getPostCode());
			contactInfoBirth.setText("出生日期: "+passport.getBirthday());
			contactItemCheckbox.setChecked(passport.isSelected());
			// These flags are fixed per provider, so every row in a list shows the same controls.
			contactItemCheckbox.setVisibility(chooseable?View.VISIBLE:View.GONE);
			contactItemEditbtn.setVisibility(editable?View.VISIBLE:View.GONE);
			// A new listener is set on each bind, so it always reports the id of the bean
			// currently shown.
			contactItemEditbtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemActionListener != null) {
						itemActionListener.clickEditBtn(passport.getMemberPassportId());
					}
				}
			});
		}
	}

	@NonNull
	@Override
	protected ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		// Passing false for attachToRoot lets the layout params from parent apply, while the
		// RecyclerView adds the row itself.
		View root = inflater.inflate(R.layout.adapter_passport_list_item_normal, parent, false);
		return new ItemViewHolder(root);
	}

	@Override
	protected void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull PassportItemBean item) {
		holder.bindData(item);
	}
}
