/*
 * Renders each ContactItemBean as a contact row in a multitype list and forwards taps on the row
 * to a ContactItemActionListener. The two flags given at construction decide, for every row,
 * whether the selection radio button and the edit button are shown. The checked state comes from
 * the item's defaults flag. A tap on the row or on the radio button reports clickItem, and a tap
 * on the edit button reports clickEditBtn, each with the item's member contact id.
 */
package cn.braterio.app.module.order.info.contact;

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
import cn.braterio.app.module.order.unpay.detail.ContactBean;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.utils.logger.Logger;

import me.drakeet.multitype.ItemViewProvider;

/**
 * One provider serves all rows of its adapter, so the flags and the listener are shared by every
 * row it binds.
 */
public class ContactItemViewProvider extends ItemViewProvider<ContactItemBean, ContactItemViewProvider.ViewHolder> {
    private final boolean editable;

    private final boolean chooseable;
    private final ContactBean contactBean;

    public ContactItemViewProvider(boolean chooseable, boolean editable, ContactBean contactBean) {
        this.editable=editable;
        this.chooseable=chooseable;
        this.contactBean = contactBean;
    }

    /**
     * Returns this so the call can be chained onto the constructor. With no listener set, taps do
     * nothing, because each click handler checks for null.
     */
    public ContactItemViewProvider setItemActionListener(ContactItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
        return this;
    }

    private ContactItemActionListener itemActionListener;
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false for attachToRoot leaves it to the RecyclerView to attach the row.
        View root = inflater.inflate(R.layout.adapter_contact_list_item_normal, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ContactItemBean item) {
        holder.bindData(item);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.contact_item_checkbox)
        AppCompatRadioButton contactItemCheckbox;
        @Bind(R.id.contact_info_cnname)
        FTTextView contactInfoCnname;
        @Bind(R.id.contact_info_enname)
        FTTextView contactInfoEnname;
        @Bind(R.id.contact_info_phone)
        FTTextView contactInfoPhone;
        @Bind(R.id.contact_info_email)
        FTTextView contactInfoEmail;
        @Bind(R.id.contact_info_wechat)
        FTTextView contactInfoWechat;
        @Bind(R.id.contact_item_editbtn)
        FTImageView contactItemEditbtn;
        private boolean isChoosed;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind, so it installs the three click listeners anew each time. A recycled
         * row therefore reports the id of the item it shows now.
         */
        public void bindData(ContactItemBean contact) {
            if (contact == null) {
                return;
            }
            // A null field here means the holder's views were unbound, and the row is left
            // unchanged.
            if (contactInfoCnname == null){
                Logger.e("contactInfoCnname is null shift");
                return;
            }
            //设置不同数据
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemActionListener!=null){
                        itemActionListener.clickItem(contact.getMemberContactId());
                    }
                }
            });
            // The names go through replaceNull. The three labelled fields go straight into
            // String.format, which prints a null value as the word null.
            contactInfoCnname.setText(StringUtils.replaceNull(contact.getContactName()));
            contactInfoEnname.setText(StringUtils.replaceNull(contact.getContactPinYin()));
            contactInfoEmail.setText(String.format("邮箱: %s",contact.getContactEmail()));
            contactInfoPhone.setText(String.format("手机号: %s",contact.getContactTel()));
            contactInfoWechat.setText(String.format("微信号: %s",contact.getContactWechat()));
            // The checked state follows isDefaults. A tap only reports clickItem, and the listener
            // decides which item becomes the default and redraws the list.
            contactItemCheckbox.setChecked(contact.isDefaults());
            // GONE rather than INVISIBLE, so a hidden button takes up no space in the row.
            contactItemCheckbox.setVisibility(chooseable?View.VISIBLE:View.GONE);
            // Same action as a tap on the whole row, so both report clickItem.
            contactItemCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemActionListener!=null){
                        itemActionListener.clickItem(contact.getMemberContactId());
                    }
                }
            });

            contactItemEditbtn.setVisibility(editable? View.VISIBLE: View.GONE);
            contactItemEditbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //更新用户
                    if (itemActionListener!=null){
                        itemActionListener.clickEditBtn(contact.getMemberContactId());
                    }
                }
            });

        }
    }
}
