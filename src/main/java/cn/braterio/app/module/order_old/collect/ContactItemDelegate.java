/*
 * Renders the ContactInfoBean entries of a mixed RecyclerView list as contact rows, for an adapter
 * that picks a delegate per view type. isForViewType claims positions holding a ContactInfoBean,
 * onCreateViewHolder inflates the row, and onBindViewHolder fills it through
 * ItemViewHolder.bindData. Taps on the row or its radio button report clickItem, and taps on the
 * edit icon report clickEditBtn. Each passes the contact id to the one listener set with
 * setItemActionListener.
 */
package cn.braterio.app.module.order_old.collect;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.adapterdelegates.AbsAdapterDelegate;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.ContactInfoBean;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.List;

public class ContactItemDelegate
        extends AbsAdapterDelegate<List<BaseModelInterface>> {
    /**
     * Being an inner class, its click handlers read the delegate's itemActionListener at click
     * time, so a listener set after binding still receives clicks.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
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

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final ContactInfoBean contact) {
            // A null contact leaves the row's previous text and listeners in place.
            if (null == contact) {
                return;
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, the click is ignored.
                    if (null != itemActionListener) {
                        itemActionListener.clickItem(contact.getContactId());
                    }
                }
            });
            // Concatenating with "" shows a null name as the text "null" rather than throwing.
            contactInfoCnname.setText("" + contact.getContactName());
            contactInfoEnname.setText("" + contact.getContactEnName());
            contactInfoEmail.setText("邮箱: " + contact.getContactEmail());
            contactInfoPhone.setText("手机号: " + contact.getContactTel());
            contactInfoWechat.setText("微信号: " + contact.getContactWX());

            // The button is checked only when getContactDefault is exactly 1, and any other value
            // unchecks it, which resets state left over from a recycled row.
            contactItemCheckbox.setChecked(contact.getContactDefault() == 1);
            contactItemCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != itemActionListener) {
                        itemActionListener.clickItem(contact.getContactId());
                    }
                }
            });
            contactItemEditbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != itemActionListener) {
                        itemActionListener.clickEditBtn(contact.getContactId());
                    }
                }
            });
        }
    }


    public interface ItemActionListener {
        void clickItem(long contactId);
        void clickEditBtn(long contactId);
    }

    private ItemActionListener itemActionListener;

    public ContactItemDelegate(int viewTypeId) {
        super(viewTypeId);
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
        // A null list or an out-of-range position throws here and counts as no match.
        try {
            return items.get(position) instanceof ContactInfoBean;
        } catch (Exception e) {
            return false;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // With a null parent, the row root's layout attributes are not applied by the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.old_adapter_contact_list_item_normal,
                null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        // Holders created by other delegates are skipped; the cast below relies on isForViewType
        // having matched this position.
        if (holder instanceof ItemViewHolder) {
            ContactInfoBean contact = (ContactInfoBean) ArrayUtil.checkNull(items, position, BaseModelInterface.class);
            if (null != contact) {
                ((ItemViewHolder) holder).bindData(contact);
            }
        }
    }

    /**
     * Returns this for chaining after the constructor; all rows of this delegate share the one
     * listener.
     */
    public ContactItemDelegate setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
        return this;
    }
}
