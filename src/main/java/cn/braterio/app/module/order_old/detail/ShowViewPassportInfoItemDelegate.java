/*
 * Renders the PassportBean entries of a mixed model list as rows in a RecyclerView adapter
 * assembled from delegates. isForViewType claims a position when its item is a PassportBean.
 * onCreateViewHolder inflates the row layout into an ItemViewHolder, and onBindViewHolder hands
 * the bean at that position to bindData, which fills the text views and installs the click
 * handler. A tap on a row reports the passport id to the ItemActionListener set through the
 * chained setter, if one is set.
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
import cn.braterio.app.model.PassportBean;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.List;

public class ShowViewPassportInfoItemDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {

    /**
     * Optional, and read when the row is tapped rather than when it is bound, so a listener set
     * after binding still receives clicks.
     */
    private ItemActionListener itemActionListener;

    public ShowViewPassportInfoItemDelegate(int viewType) {
        super(viewType);
    }


    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
        // Out-of-range positions are treated as not matching
        try {
            return items.get(position) instanceof PassportBean;
        } catch (Exception e) {
            return false;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.old_adapter_showview_passport_list_item_normal, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, int position, @NonNull RecyclerView.ViewHolder holder) {

        // A null result from ArrayUtil.checkNull skips binding and leaves the holder showing
        // whatever it held before.
        if ((holder instanceof ItemViewHolder) && (ArrayUtil.checkNull(items, position, BaseModelInterface.class) != null)) {
            // The cast relies on isForViewType having sent only PassportBean positions to this
            // delegate.
            PassportBean bean = (PassportBean) ArrayUtil.checkNull(items, position, BaseModelInterface.class);

            ((ItemViewHolder) holder).bindData(bean);
        }
    }


    /**
     * As an inner class, its click handler can read the enclosing delegate's itemActionListener
     * field.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.passport_info_cnname)
        TextView passportInfoCnname;
        @Bind(R.id.passport_info_enname)
        FTUIInfoTextView passportInfoEnname;
        @Bind(R.id.passport_info_code)
        FTUIInfoTextView passportInfoCode;
        @Bind(R.id.passport_info_birthday)
        FTUIInfoTextView passportInfoBirthday;
        @Bind(R.id.passport_info_sex)
        FTUIInfoTextView passportInfoSex;
        @Bind(R.id.passport_info_nation)
        FTUIInfoTextView passportInfoNation;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the six @Bind fields from itemView; they stay null until this call runs.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final PassportBean passport) {
            // A null bean leaves the row's previous text and click handler unchanged.
            if (passport == null) return;

            // A new listener is attached on every bind and replaces the one for the row's previous
            // bean, so a tap reports the id of the bean bound last.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemActionListener != null) itemActionListener.clickItem(passport.getPassportId());
                }
            });

            // Concatenating with an empty string turns each value, numbers included, into text for
            // the views.
            passportInfoCnname.setText("" + passport.getUsername());
            passportInfoEnname.setRightText("" + passport.getEnglishName());
            passportInfoCode.setRightText("" + passport.getPostCode());
            passportInfoBirthday.setRightText("" + passport.getBirthday());
            // A gender of 1 shows 男; every other value, including 0, shows 女.
            passportInfoSex.setRightText(passport.getGender() == 1 ? "男" : "女");
            passportInfoNation.setRightText("" + passport.getNation());


        }
    }


    public interface ItemActionListener {
        /**
         * Receives the passport id of the tapped row.
         */
        public void clickItem(long passportId);
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public ShowViewPassportInfoItemDelegate setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
        return this;
    }
}
