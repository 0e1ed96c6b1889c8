/*
 * Adapter delegate that claims list positions holding a ContactInfoBean, inflates a contact row
 * for them and fills in the name, English name, email, phone and WeChat fields. A tap on a row
 * reports that contact's ID to the ItemActionListener given through setItemActionListener, if one
 * is set.
 */
package cn.braterio.app.module.order_old.detail;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.adapterdelegates.AbsAdapterDelegate;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.view.FTUIInfoTextView;
import cn.braterio.app.model.ContactInfoBean;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.List;

public class ShowViewContactInfoItemDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {

    public interface ItemActionListener {
        void clickItem(long contactInfoId);
    }

    private ItemActionListener itemActionListener;

    public ShowViewContactInfoItemDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
        // Any exception, such as an index out of range or a null element check failing, is turned
        // into false, so this delegate simply declines the position.
        try {
            return items.get(position) instanceof ContactInfoBean;
        } catch (Exception e) {
            return false;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // With a null parent, the layout_ parameters on the row's root element are not applied
        // against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.old_adapter_showview_contact_list_item_normal, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof ItemViewHolder) {
            // The element found is cast to ContactInfoBean on the assumption that isForViewType
            // already matched this position; a position holding another type would throw
            // ClassCastException.
            if (ArrayUtil.checkNull(items, position, BaseModelInterface.class) != null) {
                ContactInfoBean contact = (ContactInfoBean) ArrayUtil.checkNull(items, position, BaseModelInterface.class);
                ItemViewHolder holder0 = (ItemViewHolder) holder;
                holder0.bindData(contact);
            }
        }
    }

    /**
     * Declared as an inner class, so a click reads the delegate's current itemActionListener, and
     * a listener set after rows exist still takes effect.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.contact_info_cnname)
        TextView contactInfoCnname;
        @Bind(R.id.contact_info_enname)
        FTUIInfoTextView contactInfoEnname;
        @Bind(R.id.contact_info_phone)
        FTUIInfoTextView contactInfoPhone;
        @Bind(R.id.contact_info_email)
        FTUIInfoTextView contactInfoEmail;
        @Bind(R.id.contact_info_wechat)
        FTUIInfoTextView contactInfoWechat;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final ContactInfoBean contact) {
            if (contact == null) {
                return;
            }
            // The listener is replaced on each bind and captures this contact, so a recycled row
            // reports the ID of the contact it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemActionListener != null) {
                        itemActionListener.clickItem(contact.getContactId());
                    }
                }
            });

            // The "" prefix turns null fields into the text "null" rather than leaving the view
            // empty.
            contactInfoCnname.setText("" + contact.getContactName());
            contactInfoEnname.setRightText("" + contact.getContactEnName());
            contactInfoEmail.setRightText("" + contact.getContactEmail());
            contactInfoPhone.setRightText("" + contact.getContactTel());
            contactInfoWechat.setRightText("" + contact.getContactWX());

        }
    }

    /**
     * Returns this so the call can be chained onto the constructor. Passing null switches click
     * reporting off.
     */
    public ShowViewContactInfoItemDelegate setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
        return this;
    }
}
