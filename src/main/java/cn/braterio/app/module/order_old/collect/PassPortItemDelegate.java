/*
 * Renders PassportBean entries of a mixed list of BaseModelInterface items as passport rows.
 * isForViewType claims a position only when the item there is a PassportBean. onCreateViewHolder
 * inflates the row, and onBindViewHolder hands the bean to ItemViewHolder.bindData. Tapping a row
 * flips the bean's selected flag and updates the radio button, and both the row tap and the edit
 * button report the passport id to an optional ItemActionListener.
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
import cn.braterio.app.model.PassportBean;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.List;

public class PassPortItemDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {

    /**
     * Optional. It is read when a click happens, so a listener set after the rows are bound still
     * receives the clicks.
     */
    private ItemActionListener itemActionListener;


    public PassPortItemDelegate(int itemViewType) {
        super(itemViewType);
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
        // An index outside the list throws; the exception is caught, so that position is simply
        // not claimed.
        try {
            BaseModelInterface checkDataItem = items.get(position);
            return checkDataItem instanceof PassportBean;
        } catch (Exception e) {
            return false;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The row is inflated with a null parent, so the layout params of the layout's root are
        // not applied.
        View view = inflater.inflate(R.layout.old_adapter_passport_list_item_normal,null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof ItemViewHolder) {
            // When checkNull gives null, binding is skipped and the holder keeps its previous
            // content.
            if (ArrayUtil.checkNull(items, position, BaseModelInterface.class) == null) {
                return;
            }
            PassportBean passport = (PassportBean) ArrayUtil.checkNull(items, position, BaseModelInterface.class);
            ((ItemViewHolder) holder).bindData(passport);
        }
    }

    /**
     * Returns this, so the call can be chained after the constructor.
     */
    public PassPortItemDelegate setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
        return this;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.contact_item_checkbox)
        AppCompatRadioButton contactItemCheckbox;
        @Bind(R.id.contact_info_cnname)
        FTTextView contactInfoCnname;
        @Bind(R.id.contact_info_enname)
        FTTextView contactInfoEnname;
        @Bind(R.id.contact_info_sex)
        FTTextView contactInfoSex;
        @Bind(R.id.contact_info_passportcode)
        FTTextView contactInfoPassCode;
        @Bind(R.id.contact_info_birth)
        FTTextView contactInfoBirth;
        @Bind(R.id.contact_item_editbtn)
        FTImageView contactItemEditbtn;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bindData(final PassportBean passport) {
            if (passport == null) return;
            // The radio button only displays the state; selection changes come from taps on the
            // whole row.
            contactItemCheckbox.setEnabled(false);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selection is stored on the bean, not the view, so a recycled holder
                    // shows the right state when bindData later sets the checkbox from isSelected.
                    passport.setSelected(!passport.isSelected());
                    contactItemCheckbox.setChecked(passport.isSelected());
                    if (itemActionListener != null) {
                        itemActionListener.clickItem(passport.getPassportId());
                    }
                }

            });
            contactInfoCnname.setText(passport.getUsername() + "");
            contactInfoEnname.setText(passport.getEnglishName() + "");
            // Gender 1 shows 男; any other value shows 女.
            contactInfoSex.setText("性别: " + (passport.getGender() == 1 ? "男" : "女"));
            contactInfoPassCode.setText("护照号码: " + passport.getPostCode());
            contactInfoBirth.setText("出生日期: " + passport.getBirthday());
            contactItemCheckbox.setChecked(passport.isSelected());
            contactItemEditbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemActionListener != null) {
                        itemActionListener.clickEditBtn(passport.getPassportId());
                    }
                }
            });

        }
    }


    /**
     * Both methods receive the passport id. clickItem is called after the row's selection has
     * already been flipped.
     */
    public interface ItemActionListener {
        void clickItem(long passportId);

        void clickEditBtn(long passportId);
    }
}
